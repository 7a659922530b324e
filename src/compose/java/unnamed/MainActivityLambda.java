/*
 * Content for a navigation destination. It reads the activity's helper and renders MainScreen with
 * the helper's screen state and the navigation host.
 */
package unnamed;

import com.mellaren.gpswidget.activities.MainActivity;

public final class MainActivityLambda implements Function4 {
    public final MainActivity activity;
    public final NavigationHost host;

    public MainActivityLambda(MainActivity activity, NavigationHost host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        ContainerScope containerScope = (ContainerScope) scope;
        NavEntry navEntry = (NavEntry) entry;
        UiComposer uiComposer = (UiComposer) composer;
        // scope and entry are only checked for null; neither is used afterwards.
        containerScope.getClass();
        navEntry.getClass();
        MainHelper helper = this.activity.helper;
        // The helper must be assigned before this content composes; otherwise an
        // uninitialized-property error is thrown.
        if (helper == null) {
            ObjectUtils.throwUninitialized("helper");
            throw null;
        }
        MainScreen.content(helper.screenState(), this.host, uiComposer, 0);
        return Unit.INSTANCE;
    }
}

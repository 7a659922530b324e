/*
 * Composable body that builds the main screen as a scaffold. It reads two content lambdas from the
 * activity's state holders. It wraps a top bar built from the navigation callbacks and a screen
 * body built from the nav controller, key and activity. It then hands all of these, with the
 * current composer, to Scaffolds.scaffold.
 */
package unnamed;

import com.mellaren.gpswidget.activities.MainActivity;

public final class MainContentLambda implements Lambda2 {

    /** The navigation callbacks. */
    public final NavCallbacks callbacks;

    /** The nav controller. */
    public final NavigationController navController;

    /** The key. */
    public final Object key;

    /**
     * Source of two scaffold slots: its contentState and fallbackState are read again on every
     * execution of the body.
     */
    public final MainActivity activity;

    /**
     * Instantiates a new main content lambda.
     *
     * @param activity the activity
     * @param callbacks the navigation callbacks
     * @param navController the nav controller
     * @param key the key
     */
    public MainContentLambda(
        final MainActivity activity,
        final NavCallbacks callbacks,
        final NavigationController navController,
        final Object key)
    {
        super();

        this.activity = activity;

        this.callbacks = callbacks;
        this.navController = navController;
        this.key = key;
    }

    /**
     * Invoke.
     *
     * @param p1 the composer
     * @param p2 the changed flags
     * @return the unit
     */
    @Override
    public
    final
    Object
    invoke(
        final
        Object p1,
        final
        Object p2
    )
    {
        final UiComposer $composer = (UiComposer)p1;
        final int $changed = (Integer)p2;

        // The body runs only when the composer allows it, given the low bit of the change flags
        // and whether bits 0 and 1 differ from 2. Otherwise the group is skipped with
        // skipToGroupEnd.
        if ($composer.shouldExecute(
            $changed & 1,
            (($changed & 3) != 2)))
        {
            // Both state values are cast to Lambda2, so each must hold a two-argument lambda or
            // null. The top bar and screen body are wrapped with the current composer before being
            // passed in.
            Scaffolds.scaffold(
                    null,
                    (Lambda2)this.activity
                        .contentState
                        .getValue(),
                    null,
                    ComposeUtils.composableLambda(
                            1432134311,
                            new TopBarContent(
                                    this.callbacks),
                            $composer),
                    (Lambda2)this.activity
                        .fallbackState
                        .getValue(),
                    0L,
                    0L,
                    null,
                ComposeUtils.composableLambda(
                        566721264,
                        new ScreenContent(
                                this.navController,
                                this.key,
                                this.activity),
                        $composer),
                $composer,
            805309440);


        }
        else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of ScreenContent.render so the composition can run it again. invoke
 * re-renders with the saved state, modifier, callbacks, key and content, and ignores the changed
 * value passed in.
 */
package unnamed;

public final class ScreenContentLambda extends LambdaBase implements Function2 {
    public final ScreenState state;
    public final UiModifier modifier;
    public final Function1 onChange;
    public final NodeKey key;
    public final Function1 onAction;
    public final ContentLambda content;
    public final int changed;

    public ScreenContentLambda(ScreenState state, UiModifier modifier, Function1 onChange, NodeKey key, Function1 onAction, ContentLambda content, int changed) {
        super(2);
        this.state = state;
        this.modifier = modifier;
        this.onChange = onChange;
        this.key = key;
        this.onAction = onAction;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        UiComposer uiComposer = (UiComposer) composer;
        ((Number) changedArg).intValue();
        // Takes the saved changed flags, sets the bit with value 1, and passes the result through
        // updateChangedFlags instead of using the flags passed to invoke.
        int flags = ComposeFlags.updateChangedFlags(this.changed | 1);
        ScreenContent.render(this.state, this.modifier, this.onChange, this.key, this.onAction, this.content, uiComposer, flags);
        return Unit.INSTANCE;
    }
}

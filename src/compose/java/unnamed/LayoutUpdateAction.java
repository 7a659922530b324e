/*
 * Captures a placement request and runs it later. invoke forwards the owner, layout node,
 * constraints, alignment, size flags, visibility, scale and clip flag to owner.placeNode.
 */
package unnamed;

public final class LayoutUpdateAction extends ArityLambda implements Function0 {

    public final Owner owner;
    public final ModifierNode modifier;
    public final LayoutNode layoutNode;
    public final long constraints;
    public final Alignment alignment;
    public final int sizeFlags;
    public final boolean visible;
    public final float scale;
    public final boolean clipToBounds;

    public LayoutUpdateAction(
            Owner owner,
            ModifierNode modifier,
            LayoutNode layoutNode,
            long constraints,
            Alignment alignment,
            int sizeFlags,
            boolean visible,
            float scale,
            boolean clipToBounds
    ) {
        super(0);
        this.owner = owner;
        this.modifier = modifier;
        this.layoutNode = layoutNode;
        this.constraints = constraints;
        this.alignment = alignment;
        this.sizeFlags = sizeFlags;
        this.visible = visible;
        this.scale = scale;
        this.clipToBounds = clipToBounds;
    }

    @Override
    public Object invoke() {
        int index = layoutNode.getPlaceIndex();
        // The modifier node is looked up from the layout node's place index when invoke runs, not
        // when the action is built, so a change to that index in between is picked up.
        ModifierNode target = ModifierUtils.nodeAt(modifier, index);
        float scale = this.scale;
        boolean clipToBounds = this.clipToBounds;
        owner.placeNode(
                target,
                layoutNode,
                constraints,
                alignment,
                sizeFlags,
                visible,
                scale,
                clipToBounds
        );
        // Unit is returned because Function0 needs an object result.
        return Unit.INSTANCE;
    }
}

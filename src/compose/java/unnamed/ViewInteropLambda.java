/*
 * A callback for an interop view holder and its layout node, with behaviour chosen by mode. Mode 0
 * attaches the holder to a root view's views handler and maps holder and node in both directions.
 * Mode 1 resyncs the holder with the node. Any other mode also resyncs and marks the owner node
 * for update. It then re-dispatches window insets when the view has moved on screen or changed
 * size.
 */
package unnamed;

import android.view.WindowInsets;

public final class ViewInteropLambda extends LambdaBase implements Function1 {
    public final int mode;
    public final InteropViewHolder holder;
    public final UiNode node;

    public ViewInteropLambda(InteropViewHolder holder, UiNode node, int mode) {
        super(1);
        this.mode = mode;
        this.holder = holder;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        UiNode node = this.node;
        InteropViewHolder holder = this.holder;
        switch (mode) {
            case 0: {
                ComposeRootView rootView = (ComposeRootView) obj;
                // An owner that is not a ComposeRootView is skipped, but the holder still gets its
                // view attached below.
                if (!(rootView instanceof ComposeRootView)) {
                    rootView = null;
                }
                if (rootView != null) {
                    // Filling both maps lets lookups go from holder to node and from node to
                    // holder. The holder is then marked important for accessibility, with a
                    // delegate tied to this root and node.
                    rootView.getAndroidViewsHandler$ui().getHolderToLayoutNode().put(holder, node);
                    rootView.getAndroidViewsHandler$ui().addView(holder);
                    rootView.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(node, holder);
                    holder.setImportantForAccessibility(1);
                    AccessibilityHelper.setDelegate(holder, new HolderAccessibilityDelegate(rootView, node, rootView));
                }
                // The wrapped view is added only when it is not already a child, because Android
                // rejects adding a view that already has a parent.
                if (holder.getView().getParent() != holder) {
                    holder.addView(holder.getView());
                }
                return unit;
            }
            case 1:
                LayoutHelpers.syncHolder(holder, node);
                return unit;
            default: {
                Coordinates coordinates = (Coordinates) obj;
                LayoutHelpers.syncHolder(holder, node);
                holder.ownerNode.needsUpdate = true;
                int[] location = holder.locationBuffer;
                // The old screen position is saved before getLocationOnScreen overwrites the
                // shared buffer in place.
                int oldX = location[0];
                int oldY = location[1];
                holder.getView().getLocationOnScreen(location);
                long oldSize = holder.lastSize;
                long newSize = coordinates.getSize();
                holder.lastSize = newSize;
                InsetsCompat insetsCompat = holder.insets;
                // Insets are recomputed only when insets exist and the position or size has
                // changed; a null WindowInsets result is not dispatched.
                if (insetsCompat != null && (oldX != location[0] || oldY != location[1] || !IntSizeUtils.equal(oldSize, newSize))) {
                    WindowInsets insets = holder.applyInsets(insetsCompat).toWindowInsets();
                    if (insets != null) {
                        holder.getView().dispatchApplyWindowInsets(insets);
                    }
                }
                return unit;
            }
        }
    }
}

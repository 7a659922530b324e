/*
 * Answers measurement queries for a layout node's lookahead pass. The four intrinsic size queries
 * go to the measure policy from the node's intrinsics policy, passing the node chain's inner
 * coordinator and the child measurables. measure stores the constraints, marks each child's
 * lookahead pass as not used by the parent, then records the measure policy's result.
 * Alignment-line queries record how the lines are used, run a shallow child layout to refresh
 * them, and return the stored value or Integer.MIN_VALUE.
 */
package unnamed;

public final class LookaheadPassDelegate extends LookaheadMeasureDelegate {
    @Override
    public final int minIntrinsicHeight(int i) {
        // The same lookup is repeated in all four intrinsic methods, and the height or width
        // argument is passed through unchanged.
        IntrinsicsPolicy intrinsicsPolicy = coordinator.layoutNode.getIntrinsicsPolicy();
        LayoutMeasurePolicy measurePolicy = intrinsicsPolicy.getMeasurePolicy();
        LayoutTreeNode layoutNode = (LayoutTreeNode) intrinsicsPolicy.layoutNode;
        return measurePolicy.minIntrinsicHeight((LayoutCoordinator) layoutNode.nodeChain.innerCoordinator, layoutNode.getChildMeasurables(), i);
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        IntrinsicsPolicy intrinsicsPolicy = coordinator.layoutNode.getIntrinsicsPolicy();
        LayoutMeasurePolicy measurePolicy = intrinsicsPolicy.getMeasurePolicy();
        LayoutTreeNode layoutNode = (LayoutTreeNode) intrinsicsPolicy.layoutNode;
        return measurePolicy.minIntrinsicWidth((LayoutCoordinator) layoutNode.nodeChain.innerCoordinator, layoutNode.getChildMeasurables(), i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        IntrinsicsPolicy intrinsicsPolicy = coordinator.layoutNode.getIntrinsicsPolicy();
        LayoutMeasurePolicy measurePolicy = intrinsicsPolicy.getMeasurePolicy();
        LayoutTreeNode layoutNode = (LayoutTreeNode) intrinsicsPolicy.layoutNode;
        return measurePolicy.maxIntrinsicHeight((LayoutCoordinator) layoutNode.nodeChain.innerCoordinator, layoutNode.getChildMeasurables(), i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        IntrinsicsPolicy intrinsicsPolicy = coordinator.layoutNode.getIntrinsicsPolicy();
        LayoutMeasurePolicy measurePolicy = intrinsicsPolicy.getMeasurePolicy();
        LayoutTreeNode layoutNode = (LayoutTreeNode) intrinsicsPolicy.layoutNode;
        return measurePolicy.maxIntrinsicWidth((LayoutCoordinator) layoutNode.nodeChain.innerCoordinator, layoutNode.getChildMeasurables(), i);
    }

    @Override
    public final PlaceableItem measure(long j) {
        // The packed constraints j are stored first, and the same value is then given to the
        // measure policy.
        setMeasurementConstraints(j);
        LayoutCoordinator coordinator = this.coordinator;
        NodeVector children = coordinator.layoutNode.getChildren();
        Object[] content = children.content;
        int size = children.size;
        // Each child's measuredByParent is reset to NotUsed before the measure policy runs, so a
        // value set in an earlier pass does not carry into this one.
        for (int i2 = 0; i2 < size; i2++) {
            LookaheadMeasurePass pass = ((LayoutTreeNode) content[i2]).layoutDelegate.lookaheadPass;
            // Throws NullPointerException if a child has no lookahead pass.
            pass.getClass();
            pass.measuredByParent = UsageByParent.NotUsed;
        }
        LayoutTreeNode layoutNode = coordinator.layoutNode;
        // This delegate is passed as the measure scope and is also returned as the placeable.
        LookaheadMeasureDelegate.setMeasureResult(this, layoutNode.measurePolicy.measure(this, layoutNode.getChildMeasurables(), j));
        return this;
    }

    @Override
    public final void placeChildren() {
        LayoutCoordinator coordinator = this.coordinator;
        LookaheadMeasurePass pass = coordinator.layoutNode.layoutDelegate.lookaheadPass;
        pass.getClass();
        // Placing the children is handed to this node's own lookahead pass.
        pass.placeLookaheadChildren();
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        LayoutCoordinator coordinator = this.coordinator;
        LayoutTreeNode layoutNode = coordinator.layoutNode;
        LookaheadMeasurePass pass = layoutNode.layoutDelegate.lookaheadPass;
        pass.getClass();
        AlignmentLineState alignmentLines = pass.alignmentLines;
        // Usage is recorded only when this query is not nested inside another alignment-lines
        // query.
        if (!pass.duringAlignmentLinesQuery) {
            NodeLayoutState layoutState = pass.layoutState;
            // While lookahead measuring, the lines count as used by the parent's measurement, and
            // dirty lines request a lookahead layout flagged as being for alignment; in any other
            // phase they count as used during the parent's layout.
            if (layoutState.phase == LayoutPhase.LookaheadMeasuring) {
                alignmentLines.usedDuringParentMeasurement = true;
                if (alignmentLines.dirty) {
                    layoutState.lookaheadLayoutPending = true;
                    layoutState.lookaheadLayoutPendingForAlignment = true;
                }
            } else {
                alignmentLines.usedDuringParentLayout = true;
            }
        }
        // Lay out the children with shallow placement so the alignment lines are up to date.
        LookaheadPlacementState placement = pass.getInnerCoordinator().lookaheadDelegate;
        if (placement != null) {
            placement.shallowPlacing = true;
        }
        pass.layoutChildren();
        // The inner coordinator is read again after layout, so the flag is cleared on whatever
        // lookahead delegate is present by then.
        LookaheadPlacementState placementAfter = pass.getInnerCoordinator().lookaheadDelegate;
        if (placementAfter != null) {
            placementAfter.shallowPlacing = false;
        }
        Integer num = (Integer) alignmentLines.values.get(alignmentLine);
        // A line the children did not report yields Integer.MIN_VALUE, and that same value is
        // recorded and returned.
        int n = num != null ? num.intValue() : Integer.MIN_VALUE;
        AlignmentLineRecorder.record(n, alignmentLine);
        return n;
    }

    public LookaheadPassDelegate(LayoutCoordinator coordinator) {
        super(coordinator);
    }
}

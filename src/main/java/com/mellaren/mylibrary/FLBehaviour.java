/*
 * A CoordinatorLayout behaviour that keeps a FrameLayout child clear of a Snackbar. It declares a
 * dependency on any Snackbar layout, lifts the child by the snackbar's visible height as it
 * slides, and realigns the child's bottom once the snackbar goes away. Every callback casts the
 * child to FrameLayout, so attaching this behaviour to another view type throws
 * ClassCastException.
 */
package com.mellaren.mylibrary;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

@SuppressWarnings("unused")
public class FLBehaviour extends CoordinatorLayout.Behavior {

    @SuppressWarnings("unused")
    public FLBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isSnackbar(parent, (FrameLayout) child, dependency);
    }

    public boolean isSnackbar(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return moveAboveSnackbar(parent, (FrameLayout) child, dependency);
    }

    public boolean moveAboveSnackbar(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // The offset is the part of the snackbar still on screen, shown as a negative lift. Height
        // 120 at rest gives -120; while half slid in, translation 60 gives -60. Math.min keeps the
        // child from being pushed down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        alignBottom(parent, (FrameLayout) child, dependency);
    }

    public void alignBottom(CoordinatorLayout parent, FrameLayout child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Sets the child's translation to the gap between the parent's bottom and its own, capped
        // at zero so it never moves below its laid-out place.
        child.setTranslationY(Math.min(0, parent.getBottom() - child.getBottom()));
    }
}

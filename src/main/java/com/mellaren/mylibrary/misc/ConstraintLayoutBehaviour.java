/*
 * Tells an OffsetListener how far a Snackbar rises over the bottom of a CoordinatorLayout, so that
 * a ConstraintLayout child can be moved clear of it. The coordinator uses layoutDependsOn to pair
 * the child with any SnackbarLayout, then calls the two callbacks as the bar moves or leaves. The
 * listener has to move the child itself.
 */
package com.mellaren.mylibrary.misc;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class ConstraintLayoutBehaviour extends CoordinatorLayout.Behavior<ConstraintLayout> {

    private final OffsetListener listener;

    public ConstraintLayoutBehaviour(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        // A shown bar of height 120 at translation 0 gives -120, and one sliding in at translation
        // 60 gives -60. Any result above 0 is capped at 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Math.min(0, height) is 0 for any non-negative height, so removing the bar resets the
        // offset to 0.
        float translationY = Math.min(0, dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
    }
}

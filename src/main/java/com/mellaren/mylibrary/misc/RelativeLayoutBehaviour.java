/*
 * Lets a RelativeLayout child follow a Snackbar in a CoordinatorLayout by passing the bar's
 * visible height to an OffsetListener as a negative offset. That offset is reported whenever the
 * coordinator sees the SnackbarLayout move, and it returns to 0 when the bar is removed. The child
 * itself is not moved here.
 */
package com.mellaren.mylibrary.misc;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class RelativeLayoutBehaviour extends CoordinatorLayout.Behavior<RelativeLayout> {

    private final OffsetListener listener;

    public RelativeLayoutBehaviour(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // The offset is the translation minus the height. A 120-high bar at translation 20 gives
        // -100.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // For a non-negative height this evaluates to 0, which restores the child's resting
        // offset.
        float translationY = Math.min(0, dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
    }
}

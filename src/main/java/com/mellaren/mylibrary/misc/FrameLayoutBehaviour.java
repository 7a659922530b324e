/*
 * Reports a non-positive offset equal to the part of a Snackbar that sits above the bottom of the
 * CoordinatorLayout, for a FrameLayout child. The coordinator links the two through
 * layoutDependsOn and then drives the change and removal callbacks. Moving the child is left to
 * the optional OffsetListener.
 */
package com.mellaren.mylibrary.misc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class FrameLayoutBehaviour extends CoordinatorLayout.Behavior<FrameLayout> {

    private final OffsetListener listener;

    public FrameLayoutBehaviour(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // For example, a bar 100 high and translated down by 30 gives -70.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
        // Returning true reports to the coordinator that the child changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, FrameLayout child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // This yields 0 whenever the height is 0 or more.
        float translationY = Math.min(0, dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
    }
}

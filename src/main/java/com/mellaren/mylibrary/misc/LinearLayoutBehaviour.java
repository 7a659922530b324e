/*
 * Forwards Snackbar movement to an OffsetListener on behalf of a LinearLayout held in a
 * CoordinatorLayout. While a SnackbarLayout is present, each change reports the bar's visible rise
 * as a negative offset. Removing the bar reports 0.
 */
package com.mellaren.mylibrary.misc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class LinearLayoutBehaviour extends CoordinatorLayout.Behavior<LinearLayout> {

    private final OffsetListener listener;

    public LinearLayoutBehaviour(OffsetListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // A 150-high bar fully in view (translation 0) gives -150. Once its translation reaches
        // 150 or more, the result is 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, LinearLayout child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Because of the min with 0, the listener receives 0 here.
        float translationY = Math.min(0, dependency.getHeight());
        if (listener != null)
            listener.onOffsetChanged(translationY);
    }
}

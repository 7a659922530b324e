/*
 * Makes a ViewPager in a CoordinatorLayout depend on snackbars and passes a vertical offset to an
 * OffsetListener. It does not move the pager itself. While a snackbar moves, the offset is minus
 * its visible height; when it is removed, the offset goes back to zero.
 */
package com.mellaren.gpswidget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.mellaren.mylibrary.misc.OffsetListener;

public class ViewPagerBehaviour extends CoordinatorLayout.Behavior {

    /**
     * May be null; each callback checks it first.
     */
    private OffsetListener listener;

    public ViewPagerBehaviour(OffsetListener listener) {
        super();
        this.listener = listener;
    }

    public boolean isSnackbarLayout(CoordinatorLayout parent, ViewPager view, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout);
    }

    // Reports the upward offset needed to keep the pager clear of the snackbar.
    public boolean translateForSnackbar(CoordinatorLayout parent, ViewPager view, View dependency) {
        // A 120px snackbar fully shown (translation 0) gives -120; slid fully down (translation
        // 120) gives 0; clamping keeps the value from going positive.
        float target = Math.min(0,  (dependency.getTranslationY()-dependency.getHeight()));
        if(listener!=null)listener.onOffsetChanged(target);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behaviour to be attached only to a ViewPager child.
        return isSnackbarLayout(parent, (ViewPager) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return translateForSnackbar(parent, (ViewPager) child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        applyHeightOffset(parent, (ViewPager) child, dependency);

    }

    public void applyHeightOffset(CoordinatorLayout parent, ViewPager view, View dependency) {
        super.onDependentViewRemoved(parent, view, dependency);
        // Height is never negative, so this reports 0.
        float target = Math.min(0,  (dependency.getHeight()));
        if(listener!=null)listener.onOffsetChanged(target);
    }
}

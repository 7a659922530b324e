/*
 * Reports how far a showing snackbar intrudes from the bottom of a CoordinatorLayout, so the owner
 * of a ConstraintLayout can react. The coordinator calls layoutDependsOn to pick out snackbar
 * views. It then calls onDependentViewChanged on every move and onDependentViewRemoved at
 * dismissal, and each passes a non-positive offset to the optional listener.
 */
package com.mellaren.gpswidget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

class ConstraintLayoutBehaviour(private val listener: OffsetListener?) :
    CoordinatorLayout.Behavior<ConstraintLayout>() {
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        // Offset by the part of the snackbar that is currently shown
        val translationY = min(0f, dependency.translationY-dependency.height)
        listener?.onSnackbarOffset(translationY)
        return true
    }

    override fun onDependentViewRemoved(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ) {
        super.onDependentViewRemoved(parent, child, dependency)
        val translationY = min(0, dependency.height).toFloat()
        listener?.onSnackbarOffset(translationY)
    }
}

/*
 * The callback through which a layout behaviour reports a snackbar's vertical offset.
 */
package com.mellaren.gpswidget

/** Told by [ConstraintLayoutBehaviour] how far a snackbar pushes the screen up (never positive). */
interface OffsetListener {
    fun onSnackbarOffset(offset: Float)
}

/*
 * Adds a label text colour to Material Colors; @file:JvmName makes Java see it on class
 * ThemeColors.
 */
@file:JvmName("ThemeColors")

package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text on the surface: the greys of the widget's label. */
val Colors.textColor: Color
    @Composable get() = if (isLight) Color(0xFF444444) else Color(0xFFD3D3D3)

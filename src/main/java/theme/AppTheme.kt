/*
 * Wraps content in MaterialTheme with the light or dark default palette that themeMode picks; with
 * mode 2 and the system in dark mode, content gets darkColors().
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** [themeMode]: 1 dark, 0 light, any other value (the default 2) follows the system. */
@Composable
fun AppTheme(themeMode: Int, content: @Composable () -> Unit) {
    val dark = when (themeMode) {
        1 -> true
        0 -> false
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colors = if (dark) darkColors() else lightColors(), content = content)
}

/*
 * The two button labels held as composable lambdas with a RowScope receiver, which matches
 * Button's content parameter, so WidgetActivity passes them in directly. Each reads its string
 * resource when it is composed.
 */
package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mellaren.gpswidget.R

/** The buttons' contents on the widget's start screen. */
object WidgetActivityContents {
    val cancelContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.widget_cancel)) }
    val startContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.widget_start)) }
}

/*
 * Builds a Compose screen inside AppTheme, using the stored "app_dark_theme" value: a title above
 * a row of two buttons whose labels come from WidgetActivityContents. The Start click runs a fixed
 * order of steps. It reads the widget id from the launching intent and sends GPSService an intent
 * with the action_widget_start action and that id. It then asks for notification permission if it
 * is missing, and finishes.
 */
package com.mellaren.gpswidget.widget

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.mellaren.gpswidget.GPSService
import com.mellaren.gpswidget.R
import composables.WidgetActivityContents
import theme.AppTheme
import theme.textColor
import utils.AppUtils

/**
 * This confirmation screen is opened by a widget tap while the service is not running. Cancel only
 * closes it. Start launches GPSService for that widget, asks for notification permission where
 * needed, and closes it.
 */
class WidgetActivity : ComponentActivity() {
    /**
     * Result launchers must be registered before the activity is started. Registering during
     * construction meets that rule; registering inside a click handler would throw.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    // The outcome of the notification permission request is not used
    private fun onPermissionResult(isGranted: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, since ComponentActivity restores its saved state there
        // and Android throws if it is skipped.
        super.onCreate(savedInstanceState)
        // The theme is read once per onCreate and captured by the content below, so a later change
        // to the preference shows only when the activity is recreated. The default of 2 matches
        // the one GPSWidget uses.
        val themeMode = AppUtils.getPreferences(this).getInt("app_dark_theme", 2)
        // Inside the row's content below, "this" is the RowScope, so the activity is captured
        // under its own name.
        val activity = this
        // setContent composes this tree as the activity's content view.
        setContent {
            AppTheme(themeMode) {
                // Surface paints the background behind the column, using the surface color of the
                // surrounding MaterialTheme.
                Surface {
                    // Column holding the title and a row with the two buttons
                    // These 10 dp pad the column and the title's start,
                    // end and bottom.
                    val padding = 10
                    // The title's own start padding adds to the column's, so the text begins 10 +
                    // 10 = 20 dp in from the surface's start edge.
                    Column(Modifier.padding(padding.dp)) {
                        // These 30 dp are reused as the top gap above the
                        // button row.
                        val topPadding = 30
                        // Worked spacing: the text's top sits 10 + 30 = 40 dp below the surface's
                        // top. Its 10 dp bottom padding plus the row's 30 dp top leaves 40 dp
                        // above the buttons.
                        Text(
                            stringResource(R.string.start_widget),
                            Modifier.padding(start = padding.dp, top = topPadding.dp, end = padding.dp, bottom = padding.dp),
                            color = MaterialTheme.colors.textColor,
                            fontSize = 16.sp
                        )
                        // fillMaxWidth makes the row as wide as the column, so Arrangement.End can
                        // push both buttons to the end edge (the right in left-to-right layouts),
                        // with Cancel before Start.
                        Row(
                            Modifier.fillMaxWidth().padding(top = topPadding.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Cancel closes the screen without starting or
                            // stopping anything.
                            Button(onClick = { activity.finish() }, content = WidgetActivityContents.cancelContent)
                            // The 20 dp start padding on this button is the gap between Cancel and
                            // Start.
                            Button(onClick = {
                                // A missing extra gives 0, the id that
                                // GPSWidget.updateWidget treats as no widget.
                                val appWidgetId = activity.intent.getIntExtra("appWidgetId", 0)
                                val intent = Intent(activity, GPSService::class.java)
                                intent.action = "com.mellaren.widget." +
                                        "action_widget_start"
                                intent.putExtra("appWidgetId", appWidgetId)
                                // The service is started before the permission
                                // request and regardless of its outcome.
                                // ContextCompat falls back to a plain service start
                                // on releases without foreground-service starts.
                                ContextCompat.startForegroundService(activity, intent)
                                // The notification permission is a runtime
                                // permission only from API 33, so older releases
                                // skip the request.
                                if (Build.VERSION.SDK_INT >= 33 && !AppUtils.hasNotificationPermission(activity)) {
                                    // Launching inside the click handler is allowed because the
                                    // launcher was registered at construction. The string is the
                                    // value of Manifest.permission.POST_NOTIFICATIONS.
                                    activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                }

                                // The screen closes right after the request is
                                // launched; the result callback ignores the answer.
                                activity.finish()
                            }, modifier = Modifier.padding(start = 20.dp), content = WidgetActivityContents.startContent)
                        }
                    }
                }
            }
        }
    }
}

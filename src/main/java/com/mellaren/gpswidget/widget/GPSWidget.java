/*
 * Draws a GPS home-screen widget in one of three layout sizes, with a themed card and an accuracy
 * bar, and turns a tap into either a stop request to the GPS service or a launch of the widget
 * activity. Settings and size thresholds live in static fields that refreshSettings fills and
 * updateWidget reads; updateWidget calls refreshSettings itself when no manager is cached yet.
 * onUpdate refreshes and then redraws every id, and onAppWidgetOptionsChanged redraws one id. The
 * click PendingIntent set in updateWidget sends the kick broadcast that onReceive handles.
 */
package com.mellaren.gpswidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.mellaren.gpswidget.GPSService;
import com.mellaren.gpswidget.R;

import utils.AppUtils;
import utils.LocationEvent;
import utils.ServiceState;

public final class GPSWidget extends AppWidgetProvider {
    /**
     * Static, so every widget instance shares them; cellWidth and cellHeight are overwritten on
     * each updateWidget call before the layout choice reads them.
     */
    private static int cellWidth, cellHeight, widthSize2, widthSize3, heightSize2, heightSize3;
    private static boolean dark;
    private static float density = 1.0f;
    private static AppWidgetManager appWidgetManager;
    private static boolean metric = true, nautical;
    /**
     * Single holder through which this provider and other classes, such as the configure activity,
     * reach the shared static state.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() { }
        public final boolean getDark() {
            return dark;
        }

        public final float getDensity() {
            return density;
        }

        public final int getCellHeight() {
            return cellHeight;
        }

        public final AppWidgetManager getAppWidgetManager() {
            return appWidgetManager;
        }

        public final int getHeightSize2() {
            return heightSize2;
        }

        public final int getHeightSize3() {
            return heightSize3;
        }

        public final int getWidthSize2() {
            return widthSize2;
        }

        public final int getCellWidth() {
            return cellWidth;
        }

        public final void setDark(boolean value) {
            dark = value;
        }

        public final void setDensity(float value) {
            density = value;
        }

        public final void setCellHeight(int value) {
            cellHeight = value;
        }

        public final void setAppWidgetManager(AppWidgetManager value) {
            appWidgetManager = value;
        }

        public final void setMetric(boolean value) {
            metric = value;
        }

        public final void setNautical(boolean value) {
            nautical = value;
        }

        public final void setHeightSize2(int value) {
            heightSize2 = value;
        }

        public final void setHeightSize3(int value) {
            heightSize3 = value;
        }

        public final void setWidthSize2(int value) {
            widthSize2 = value;
        }

        public final void setWidthSize3(int value) {
            widthSize3 = value;
        }

        public final void setCellWidth(int value) {
            cellWidth = value;
        }

        public final void refreshSettings(Context context) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            setAppWidgetManager(manager);
            SharedPreferences preferences = AppUtils.getPreferences(context);
            setMetric(preferences.getBoolean(context.getString(R.string.metric_system_key), true));
            setNautical(preferences.getBoolean(context.getString(R.string.nautical_system_key), false));
            // Dark only when the stored int is exactly 1; the default 2, or any other value, gives
            // the light card.
            setDark(AppUtils.getPreferences(context).getInt("app_dark_theme", 2) == 1);
            Resources resources = context.getResources();
            // Density must be stored before the four thresholds below, which divide pixel
            // dimensions by it; for example 240px at density 2.0 gives 120dp, and the int cast
            // drops any fraction.
            setDensity(resources.getDisplayMetrics().density);
            // Size thresholds in dp
            setHeightSize2((int)(resources.getDimension(R.dimen.widget_height2) / getDensity()));
            setHeightSize3((int)(resources.getDimension(R.dimen.widget_height3) / getDensity()));
            setWidthSize2((int)(resources.getDimension(R.dimen.widget_width2) / getDensity()));
            setWidthSize3((int)(resources.getDimension(R.dimen.widget_width3) / getDensity()));
        }

        /**
         * Returns false only for id 0, which is the fallback when no widget id was supplied; any
         * other id returns true, even when the host rejects the update.
         */
        public final boolean updateWidget(Context context, int appWidgetId, LocationEvent locationEvent, boolean isScanning) {
            if (getAppWidgetManager() == null) {
                this.refreshSettings(context);
            }

            if (appWidgetId == 0) {
                return false;
            } else {
                AppWidgetManager manager = getAppWidgetManager();
                Bundle options = manager.getAppWidgetOptions(appWidgetId);
                // Portrait takes the min width and max height, landscape the max width and min
                // height; these option values are in dp, the same unit as the thresholds.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setCellWidth(options.getInt("appWidgetMinWidth"));
                    setCellHeight(options.getInt("appWidgetMaxHeight"));
                } else {
                    setCellWidth(options.getInt("appWidgetMaxWidth"));
                    setCellHeight(options.getInt("appWidgetMinHeight"));
                }

                // Pick the largest layout that fits the current widget size
                int layoutId;
                // Both dimensions must reach a tier: if heightSize2 is 100, widthSize2 is 200 and
                // heightSize3 is 180, a 250 x 110 dp widget gets size 2, while a 400 x 90 dp one
                // falls to size 1.
                if (cellHeight >= heightSize3 && cellWidth >= widthSize3) {
                    layoutId = R.layout.widget_size_3;
                } else if (cellHeight >= heightSize2 && cellWidth >= widthSize2) {
                    layoutId = R.layout.widget_size_2;
                } else {
                    layoutId = R.layout.widget_size_1;
                }

                RemoteViews rem = new RemoteViews(context.getPackageName(), layoutId);
                // Targets this provider class so the tap comes back to onReceive as the kick
                // action.
                Intent intent = new Intent(context.getApplicationContext(), GPSWidget.class);
                intent.setAction("com.mellaren.widget.action_widget_kick");
                intent.putExtra("appWidgetId", appWidgetId);
                // The widget id is the request code, which keeps one PendingIntent per widget;
                // PendingIntents that differ only in extras would otherwise match, and
                // FLAG_UPDATE_CURRENT would then overwrite one shared appWidgetId extra.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                rem.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
                rem.setInt(R.id.widget_layout, "setBackgroundResource", dark ? R.drawable.selector_widget_dark_card : R.drawable.selector_widget_light_card);
                rem.setImageViewResource(R.id.accuracy_icon, isScanning ? R.drawable.ic_24_widget_accuracy_active : R.drawable.ic_24_widget_accuracy);
                // Not scanning hides the bar and resets it to 0, so a later scan starts from an
                // empty bar.
                if (!isScanning)  {
                    rem.setViewVisibility(R.id.accuracy_progress, View.GONE);
                    rem.setProgressBar(R.id.accuracy_progress, 100, 0, false);
                } else if (locationEvent.getAccuracy() >= 0.0f) {
                    rem.setViewVisibility(R.id.accuracy_progress, View.VISIBLE);
                    // Map the accuracy to a progress level: the smaller the value, the fuller the bar
                    float accuracy = locationEvent.getAccuracy();
                    // Levels are: up to 1 → 100, up to 5 → 80, up to 20 → 60, up to 50 → 40, up to
                    // 100 → 20, above 100 → 10. Each band is tested before the next wider one, so
                    // boundaries take the better level: 5.0 gives 80, 20.0 gives 60.
                    if (0.0f <= accuracy && accuracy <= 1.0f) {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 100, false);
                    } else if (1.0f <= accuracy && accuracy <= 5.0f) {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 80, false);
                    } else if (5.0f <= accuracy && accuracy <= 20.0f) {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 60, false);
                    } else if (20.0f <= accuracy && accuracy <= 50.0f) {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 40, false);
                    } else if (50.0f <= accuracy && accuracy <= 100.0f) {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 20, false);
                    } else {
                        rem.setProgressBar(R.id.accuracy_progress, 100, 10, false);
                    }
                } else {
                    // No fix yet: show an indeterminate bar
                    rem.setViewVisibility(R.id.accuracy_progress, View.VISIBLE);
                    rem.setProgressBar(R.id.accuracy_progress, 100, 0, true);
                }

                // The label color follows the same dark flag as the card background.
                rem.setTextColor(R.id.accuracy_label, dark ? -2894893 : Color.DKGRAY);

                // Runtime errors from the host are swallowed and true is still returned, so
                // callers can't tell whether the update was shown.
                try {
                    getAppWidgetManager().updateAppWidget(appWidgetId, rem);
                } catch (RuntimeException ignored) {
                    return true;
                }

                return true;
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        if (context != null) {
            companion.updateWidget(context, appWidgetId, new LocationEvent(), false);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action and goes to super like any other non-kick broadcast.
        String intentAction = intent != null ? intent.getAction() : null;
        // All actions but the kick go to super, which dispatches onUpdate and the other callbacks.
        if (intentAction != null && intentAction.equals("com.mellaren.widget.action_widget_kick")) {
                // A tap does anything only when the app has location permission and location is
                // switched on; otherwise it just shows a toast.
                if (AppUtils.hasLocationPermission(context) && AppUtils.isLocationEnabled(context)) {
                    // A tap toggles tracking: a running service gets the stop action; otherwise
                    // the activity opens to start things.
                    if (ServiceState.isRunning()) {
                        Intent gpsService = new Intent(context, GPSService.class);
                        gpsService.setAction("com.mellaren.widget.action_widget_stop");
                        context.startService(gpsService);
                    } else {
                        // Falls back to 0 when the extra is missing, which updateWidget treats as
                        // no widget.
                        int appWidgetId = intent.getIntExtra("appWidgetId", 0);
                        try {
                            Intent newIntent = new Intent(context, WidgetActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            newIntent.putExtra("appWidgetId", appWidgetId);
                            context.getApplicationContext().startActivity(newIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(context, R.string.check_red_flag, Toast.LENGTH_LONG).show();
                }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (context != null) {
            // Settings are reread on every update pass, so a changed theme or display density
            // shows on the next redraw.
            companion.refreshSettings(context);
            if (appWidgetIds != null) {
                for (int appWidgetId : appWidgetIds) {
                    // Each widget is drawn in the idle state; live accuracy only appears when
                    // another caller passes a real event with isScanning set.
                    companion.updateWidget(context, appWidgetId, new LocationEvent(), false);
                }

            }
        }
    }
}

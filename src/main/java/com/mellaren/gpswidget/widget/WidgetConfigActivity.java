package com.mellaren.gpswidget.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import utils.LocationEvent;

public final class WidgetConfigActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appWidgetId = 0;
        Intent config = this.getIntent();
        if (config != null) {
            Bundle extras = config.getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt("appWidgetId", 0);
            }
        }

        // The host sends no first onUpdate to a widget that has a configure activity, so this
        // draws it, echoes the widget id back and finishes at once. Id 0 is sent when the
        // launching intent carries none.
        GPSWidget.companion.updateWidget(this, appWidgetId, new LocationEvent(), false);
        Intent data = new Intent();
        data.putExtra("appWidgetId", appWidgetId);
        this.setResult(RESULT_OK, data);
        this.finish();
    }
}

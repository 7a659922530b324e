package com.mellaren.gpswidget.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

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

        // This echoes the widget id back and finishes at once. Id 0 is sent when the launching
        // intent carries none.
        Intent data = new Intent();
        data.putExtra("appWidgetId", appWidgetId);
        this.setResult(-1, data);
        this.finish();
    }
}

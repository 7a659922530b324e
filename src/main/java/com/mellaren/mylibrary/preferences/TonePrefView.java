/*
 * Shows a settings row whose title, summary and icon are read from the same XML attributes as the
 * number row, and passes a click on the row to an optional PrefClickListener together with the
 * row's key. The two-argument constructor checks the attributes and inflates the layout. bindViews
 * must run before clicks, setEnabled or the setters can work, because it finds the child views
 * they use. Unlike the number row, a click opens no dialog and writes nothing to preferences.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mellaren.mylibrary.R;

/**
 * A preference row that reports clicks to its listener.
 */
public class TonePrefView extends FrameLayout implements View.OnClickListener {

    RelativeLayout prefLayout;
    TextView titleView;
    TextView summaryView;
    ImageView iconView;

    String key;
    String title;
    String summary;
    int iconRes;
    PrefClickListener clickListener;
    SharedPreferences prefs;

    private AppCompatActivity activity;

    public TonePrefView(Context context) {
        super(context);
    }

    public TonePrefView(Context context, AttributeSet attrs) {
        super(context, attrs);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable
                .LIBPREF);
        key = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_key);
        title = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_title);
        summary = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_summary);
        iconRes = obtainStyledAttributes.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
        obtainStyledAttributes.recycle();

        // All four attributes are required, and an icon id of 0 counts as missing, so a row
        // without them fails during inflation.
        if (key == null || title == null || summary == null || iconRes == 0) {
            throw new RuntimeException();
        }
        LayoutInflater.from(context).inflate(R.layout.ml_pref_layout, this);
    }

    public void bindViews(Context ctxt) {
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) ctxt;

        prefLayout = (RelativeLayout) findViewById(R.id.ml_pref_layout);
        titleView = (TextView) findViewById(R.id.ml_pref_title);
        summaryView = (TextView) findViewById(R.id.ml_pref_summary);
        iconView = (ImageView) findViewById(R.id.ml_pref_icon);

        // Clicks are taken on the inner layout rather than on this frame, so only the inflated row
        // area responds.
        prefLayout.setOnClickListener(this);
        setPref_title(title);
        setPref_summary(summary);
        setPref_icon(iconRes);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing.
        if (clickListener != null)
            clickListener.onPrefClicked(key);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each child is enabled or disabled one by one, and the frame itself keeps its own enabled
        // state.
        prefLayout.setEnabled(enabled);
        titleView.setEnabled(enabled);
        summaryView.setEnabled(enabled);
        iconView.setEnabled(enabled);
    }

    public void setMyPrefClickListener(PrefClickListener listener) {
        this.clickListener = listener;
    }

    public void setPref_icon(int iconRes) {
        this.iconRes = iconRes;
        // An id of 0 leaves the current image in place.
        if (iconRes != 0)
            iconView.setImageResource(iconRes);
    }

    public void setPref_summary(String summary) {
        this.summary = summary;
        summaryView.setText(summary);
    }

    public void setPref_title(String title) {
        this.title = title;
        titleView.setText(title);
    }
}

/*
 * Shows a settings row whose title, summary and icon come from XML attributes, and lets the user
 * pick an integer within an XML-given range that is stored as an int under the row's key in the
 * default shared preferences. The two-argument constructor reads and checks the attributes and
 * inflates the row layout. bindViews must then be called with an AppCompatActivity to find the
 * child views, load the stored value and hook up clicks. A click notifies the optional
 * PrefClickListener, then opens a NumberPrefDlgFragment seeded with the title, range and current
 * value. onIntSelected saves the number the dialog reports.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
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

public class NumberPrefView extends FrameLayout implements View.OnClickListener,
        IntSelectionListener {

    RelativeLayout prefLayout;
    TextView titleView;
    TextView summaryView;
    ImageView iconView;

    String key;
    String title;
    String summary;
    int iconRes;
    int startNum;
    int endNum;
    int defaultValue;
    int value;
    PrefClickListener clickListener;
    SharedPreferences prefs;
    private AppCompatActivity activity;

    public NumberPrefView(Context context) {
        super(context);
    }

    public NumberPrefView(Context context, AttributeSet attrs) {
        super(context, attrs);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable
                .LIBPREF);
        key = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_key);
        title = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_title);
        summary = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_summary);
        iconRes = obtainStyledAttributes.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
        String start_num = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_start_num);
        String end_num = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_end_num);
        String default_value = obtainStyledAttributes.getString(R.styleable.LIBPREF_pref_default_value);
        obtainStyledAttributes.recycle();

        // All seven attributes are required, and an icon id of 0 counts as missing, so a row
        // declared in XML without any of them fails while the layout is being inflated.
        if (key == null || title == null || summary == null || iconRes == 0
                || default_value == null || start_num == null || end_num == null) {
            throw new RuntimeException();
        }
        // parseInt throws NumberFormatException if the start, end or default text is not a whole
        // number, for example "5.0".
        startNum = Integer.parseInt(start_num);
        endNum = Integer.parseInt(end_num);
        defaultValue = Integer.parseInt(default_value);
        // The row layout is inflated into this frame, but its child views are only looked up
        // later, in bindViews.
        LayoutInflater.from(context).inflate(R.layout.ml_pref_layout, this);
    }

    @Override
    public void onIntSelected(int selection) {
        value = selection;
        // The field is updated too, so the next dialog opens at the chosen number; apply writes
        // the preference in the background.
        prefs.edit().putInt(key, value).apply();
    }

    public void bindViews(Context ctxt) {
        // The cast fails unless the context is an AppCompatActivity, whose fragment manager
        // onClick needs.
        this.activity = (AppCompatActivity) ctxt;
        // If nothing is stored under the key yet, the value from pref_default_value is used.
        value = prefs.getInt(key, defaultValue);

        prefLayout = (RelativeLayout) findViewById(R.id.ml_pref_layout);
        titleView = (TextView) findViewById(R.id.ml_pref_title);
        summaryView = (TextView) findViewById(R.id.ml_pref_summary);
        iconView = (ImageView) findViewById(R.id.ml_pref_icon);

        prefLayout.setOnClickListener(this);
        setPref_title(title);
        setPref_summary(summary);
        setPref_icon(iconRes);
    }

    @Override
    public void onClick(View v) {
        // The listener runs first, and the dialog opens whether or not a listener is set.
        if (clickListener != null)
            clickListener.onPrefClicked(key);
        final NumberPrefDlgFragment newFragment = new NumberPrefDlgFragment();
        final Bundle args = new Bundle();
        args.putString("pref_title", title);
        args.putInt("pref_start_num", startNum);
        args.putInt("pref_end_num", endNum);
        args.putInt("number", value);
        newFragment.setArguments(args);
        // Passing this view as the selection listener routes the dialog's choice to onIntSelected.
        newFragment.setSelectionListener(this);
        newFragment.show(activity.getSupportFragmentManager(), "NumberPrefDlgFragment");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Throws if called before bindViews, because the view fields are still null until then.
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
        // With 0 the image view keeps whatever image it already had.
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

/*
 * A preference row that opens an AppPickerDialogFragment when tapped, registers itself as that
 * dialog's callback, and has persistValue write the string it is given under the row's key in
 * default shared preferences. The XML constructor reads key, title, summary, icon and extra key
 * from LIBPREF attributes and inflates the row layout. attach must then be called with the hosting
 * AppCompatActivity before clicks or setters are used, since it finds the child views, wires the
 * click listener and fills in title, summary and icon.
 */
package com.mellaren.gpswidget.status;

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

import com.mellaren.gpswidget.R;
import com.mellaren.mylibrary.preferences.PrefClickListener;

public class AppPickerPrefView extends FrameLayout implements View.OnClickListener, PrefValueCallback {
	private AppCompatActivity activity;
	String extraKey;
	RelativeLayout layout;
	String key, title, summary;
	int iconResId;
	ImageView iconView;
	TextView titleView, summaryView;
	PrefClickListener clickListener;
	SharedPreferences prefs;

	// Constructor called from xml file before attach()
	public AppPickerPrefView(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
			com.mellaren.mylibrary.R.styleable.LIBPREF);
		key = styledAttrs.getString(com.mellaren.mylibrary.R.styleable.LIBPREF_pref_key);
		title = styledAttrs.getString(com.mellaren.mylibrary.R.styleable.LIBPREF_pref_title);
		summary = styledAttrs.getString(com.mellaren.mylibrary.R.styleable.LIBPREF_pref_summary);
		iconResId = styledAttrs.getResourceId(com.mellaren.mylibrary.R.styleable.LIBPREF_pref_icon, 0);
		extraKey = styledAttrs.getString(com.mellaren.mylibrary.R.styleable.LIBPREF_pref_extra_key);
		styledAttrs.recycle();
		// All five attributes are required; if any string is missing or the icon id is 0,
		// inflation fails with a RuntimeException, so every XML use must set them.
		if (key == null || title == null || summary == null || iconResId == 0
			|| extraKey == null)
			throw new RuntimeException();
		LayoutInflater.from(context).inflate(R.layout.ml_pref_layout, this);
	}

	/**
	 * Reads no attributes and inflates no layout, so prefs, key and the child views stay null for
	 * instances made this way.
	 */
	public AppPickerPrefView(Context context) {
		super(context);
	}

	public void attach(Context context) {
		// The cast requires an AppCompatActivity; onClick later uses its support fragment manager
		// to show the dialog.
		activity = (AppCompatActivity) context;
		layout = (RelativeLayout) findViewById(R.id.ml_pref_layout);
		titleView = (TextView) findViewById(R.id.ml_pref_title);
		summaryView = (TextView) findViewById(R.id.ml_pref_summary);
		iconView = (ImageView) findViewById(R.id.ml_pref_icon);
		layout.setOnClickListener(this);
		setPref_title(title);
		setPref_summary(summary);
		setPref_icon(iconResId);
	}

	@Override
	public void persistValue(String value) {
		prefs.edit().putString(key, value).apply();
	}

	@Override
	public void onClick(View view) {
		// The optional listener is told of the click first, then the dialog opens whether or not a
		// listener is set.
		if (null != clickListener)
			clickListener.onPrefClicked(key);
		AppPickerDialogFragment fragment = new AppPickerDialogFragment();
		// Pass the preference title to the dialog.
		Bundle args = new Bundle();
		args.putString("pref_title", title);
		fragment.setArguments(args);
		fragment.setCallback(this);
		fragment.show(activity.getSupportFragmentManager(), "AppPickerDlgFragment");
	}

	/**
	 * Enables or disables the row and its three children together; it relies on attach having run,
	 * because the views are null before that.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		layout.setEnabled(enabled);
		titleView.setEnabled(enabled);
		summaryView.setEnabled(enabled);
		iconView.setEnabled(enabled);
	}

	public void setMyPrefClickListener(PrefClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * A zero id only updates the field and leaves the image currently shown in place.
	 */
	public void setPref_icon(int resId) {
		iconResId = resId;
		if (0 != resId)
			iconView.setImageResource(resId);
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

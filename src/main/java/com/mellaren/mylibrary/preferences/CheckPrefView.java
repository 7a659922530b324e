/*
 * A checkbox preference row backed by the default SharedPreferences. The XML constructor reads
 * key, title, summary, icon and default, rejects any that are missing and inflates the layout.
 * attach must run after that to bind the child views, load the stored value and install the click
 * handler. Each click then flips the box and saves the new value under the key.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellaren.mylibrary.R;

public class CheckPrefView extends FrameLayout implements View.OnClickListener {

	String key, title, summary;
	int iconId;
	boolean defaultValue;
	PrefClickListener clickListener;
	AppCompatActivity activity;
	RelativeLayout layout;
	TextView titleView;
	TextView summaryView;
	CheckBox checkBox;
	ImageView iconView;
	SharedPreferences prefs;
	Boolean checked;

	public CheckPrefView(final Context context) {
		super(context);
	}

	public CheckPrefView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LIBPREF);
		key = a.getString(R.styleable.LIBPREF_pref_key);
		title = a.getString(R.styleable.LIBPREF_pref_title);
		summary = a.getString(R.styleable.LIBPREF_pref_summary);
		iconId = a.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
		final String defValue = a.getString(R.styleable.LIBPREF_pref_default_value);
		a.recycle();

		//noinspection ConstantConditions
		if(key == null || title == null || summary == null || iconId == 0 || defValue == null) {
			// Every attribute is required; a layout that omits one fails during inflation.
			throw new RuntimeException();
		}
		
		// parseBoolean gives true only for "true", in any case; every other string gives false.
		defaultValue = Boolean.parseBoolean(defValue);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ml_checkbox_pref_layout, this);
	}
	
	/**
	 * Must run before setEnabled or the setters, since the child views they use are looked up
	 * here. The context must be an AppCompatActivity for the cast to work, and the view is
	 * returned for chaining.
	 */
	public CheckPrefView attach(final Context context) {
		activity = (AppCompatActivity)context;
		checked = prefs.getBoolean(key, defaultValue);
		layout = (RelativeLayout)findViewById(R.id.ml_pref_layout);
		titleView = (TextView)findViewById(R.id.ml_pref_title);
		summaryView = (TextView)findViewById(R.id.ml_pref_summary);
		checkBox = (CheckBox)findViewById(R.id.ml_pref_check);
		iconView = (ImageView)findViewById(R.id.ml_pref_icon);

		layout.setOnClickListener(this);
		setPref_title(title);
		setPref_summary(summary);
		setPref_icon(iconId);
		checkBox.setChecked(checked);
		
		return this;
	}
	
	@Override
	public void onClick(View view) {
		// The listener hears the key before the value changes.
		if(clickListener != null) {
			clickListener.onPrefClicked(key);
		}
		// The new state is the inverse of what the box shows; apply writes it asynchronously.
		checked = !checkBox.isChecked();
		checkBox.setChecked(checked);
		prefs.edit().putBoolean(key, checked).apply();
	}
	
	@Override
	public void setEnabled(boolean b) {
		layout.setEnabled(b);
		titleView.setEnabled(b);
		summaryView.setEnabled(b);
		iconView.setEnabled(b);
		checkBox.setEnabled(b);
	}
	
	public void setMyPrefClickListener(PrefClickListener listener) {
		this.clickListener = listener;
	}
	
	/**
	 * Updates only the field and the box; nothing is written to preferences.
	 */
	public void setPref_checked(boolean checked) {
		this.checked = checked;
		this.checkBox.setChecked(checked);
	}
	
	public void setPref_icon(int id) {
		iconId = id;
		// An id of 0 leaves the current image in place.
		if(id != 0) iconView.setImageResource(id);
	}
	
	public void setPref_summary(String summary) {
		this.summary = summary;
		this.summaryView.setText(summary);
	}
	
	public void setPref_title(String title) {
		this.title = title;
		this.titleView.setText(title);
	}
}

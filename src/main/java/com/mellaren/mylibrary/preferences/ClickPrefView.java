/*
 * A tappable preference row that stores no value. The XML constructor requires key, title, summary
 * and icon and inflates ml_pref_layout. attach then binds the child views, fills them and installs
 * the click handler, and each click only passes the key to the registered PrefClickListener, if
 * any.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellaren.mylibrary.R;

public class ClickPrefView extends FrameLayout implements View.OnClickListener {

	String key, title, summary;
	int iconId;
	PrefClickListener clickListener;
	AppCompatActivity activity;
	RelativeLayout layout;
	TextView titleView;
	TextView summaryView;
	ImageView iconView;

	public ClickPrefView(final Context context) {
		super(context);
	}

	public ClickPrefView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LIBPREF);
		key = a.getString(R.styleable.LIBPREF_pref_key);
		title = a.getString(R.styleable.LIBPREF_pref_title);
		summary = a.getString(R.styleable.LIBPREF_pref_summary);
		iconId = a.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
		a.recycle();

		//noinspection ConstantConditions
		if(key == null || title == null || summary == null || iconId == 0) {
			// All four attributes are required; a layout missing one fails during inflation.
			throw new RuntimeException();
		}

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ml_pref_layout, this);
	}
	
	/**
	 * Must run before setEnabled or the setters, which use the views found here; the context has
	 * to be an AppCompatActivity for the cast.
	 */
	public void attach(final Context context) {
		
		activity = (AppCompatActivity)context;
		layout = (RelativeLayout)findViewById(R.id.ml_pref_layout);
		titleView = (TextView)findViewById(R.id.ml_pref_title);
		summaryView = (TextView)findViewById(R.id.ml_pref_summary);
		iconView = (ImageView)findViewById(R.id.ml_pref_icon);

		layout.setOnClickListener(this);
		setPref_title(title);
		setPref_summary(summary);
		setPref_icon(iconId);
	}
	
	@Override
	public void onClick(View view) {
		// With no listener set, a click does nothing.
		if(clickListener != null) {
			clickListener.onPrefClicked(key);
		}
	}
	
	@Override
	public void setEnabled(boolean b) {
		layout.setEnabled(b);
		titleView.setEnabled(b);
		summaryView.setEnabled(b);
		iconView.setEnabled(b);
	}
	
	public void setMyPrefClickListener(PrefClickListener listener) {
		this.clickListener = listener;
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

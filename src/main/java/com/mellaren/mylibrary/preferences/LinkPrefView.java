/*
 * A preference row that opens a web address. The constructor reads key, title, summary, icon and
 * URL, and rejects any that are missing. attach keeps the context as the activity and fills the
 * row. Each click notifies the listener and then asks the system to view the URL through that
 * activity.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellaren.mylibrary.R;

public class LinkPrefView extends FrameLayout implements View.OnClickListener {

	String key, title, summary, url;
	int iconId;
	PrefClickListener clickListener;
	private AppCompatActivity activity;
	RelativeLayout layout;
	TextView titleView;
	TextView summaryView;
	ImageView iconView;
	SharedPreferences prefs;

	public LinkPrefView(final Context context) {
		super(context);
	}

	/**
	 * The XML constructor requires key, title, summary, icon and a URL string, and inflates
	 * ml_pref_layout; attach must run next to bind the views and set the click handler.
	 */
	public LinkPrefView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LIBPREF);
		key = a.getString(R.styleable.LIBPREF_pref_key);
		title = a.getString(R.styleable.LIBPREF_pref_title);
		summary = a.getString(R.styleable.LIBPREF_pref_summary);
		iconId = a.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
		url = a.getString(R.styleable.LIBPREF_pref_url);
		a.recycle();
		
		//noinspection ConstantConditions
		if(key == null || title == null || summary == null || iconId == 0 || url == null) {
			// All five attributes are required; a layout missing one fails during inflation.
			throw new RuntimeException();
		}

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ml_pref_layout, this);
	}
	
	/**
	 * The context must be an AppCompatActivity; onClick later uses it to start the viewer, so
	 * attach has to run first.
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
		if(clickListener != null) {
			clickListener.onPrefClicked(key);
		}
		
		final Intent i = new Intent(Intent.ACTION_VIEW);
		// Uri.parse does not validate the string; a malformed URL surfaces only when startActivity
		// finds no handler.
		i.setData(Uri.parse(url));
		// startActivity throws ActivityNotFoundException when no app can handle the intent; it is
		// caught and printed, so the click has no further effect.
		try {
			activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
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

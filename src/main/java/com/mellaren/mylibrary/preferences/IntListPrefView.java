/*
 * An integer list preference. The XML constructor reads the usual attributes plus two parallel
 * arrays of names and integer values, and requires both to be non-empty and the same length.
 * attach loads the stored int. A click finds that value's position and shows
 * ListPreferencelDlgFragment with the names. The dialog reports the chosen position to
 * onIntSelected, which maps it to a value and stores it under the key.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Arrays;

public class IntListPrefView extends FrameLayout implements View.OnClickListener, IntSelectionListener {
	
	String key, title, summary;
	int iconId, defaultValue, value;
	PrefClickListener clickListener;
	ArrayList<String> entryNames;
	ArrayList<Integer> entryValues;
	private AppCompatActivity activity;
	RelativeLayout layout;
	TextView titleView;
	TextView summaryView;
	ImageView iconView;
	SharedPreferences prefs;

	public IntListPrefView(final Context context) {
		super(context);
	}

	public IntListPrefView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LIBPREF);
		key = a.getString(R.styleable.LIBPREF_pref_key);
		title = a.getString(R.styleable.LIBPREF_pref_title);
		summary = a.getString(R.styleable.LIBPREF_pref_summary);
		iconId = a.getResourceId(R.styleable.LIBPREF_pref_icon, 0);
		final int namesId = a.getResourceId(R.styleable.LIBPREF_pref_array_names, 0);
		final int valuesId = a.getResourceId(R.styleable.LIBPREF_pref_array_values, 0);
		final String defValue = a.getString(R.styleable.LIBPREF_pref_default_value);
		a.recycle();
		
		//noinspection ConstantConditions
		if(key == null || title == null || summary == null || iconId == 0 || namesId == 0 || valuesId == 0 || defValue == null) {
			// All seven attributes are required; any one missing fails during inflation.
			throw new RuntimeException();
		}

		// parseInt throws NumberFormatException if the default is not a whole number.
		defaultValue = Integer.parseInt(defValue);
		
		final String[] names = getResources().getStringArray(namesId);
		entryNames = new ArrayList<>(Arrays.asList(names));
		final int[] vals = getResources().getIntArray(valuesId);
		entryValues = new ArrayList<>();
		for(int val : vals) entryValues.add(val);
		
		// Name i labels value i, so a position chosen from the names is valid in entryValues only
		// when both arrays are the same length.
		if(entryNames.size() <= 0 || entryValues.size() <= 0 || entryNames.size() != entryValues.size()) {
			throw new RuntimeException();
		}

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ml_pref_layout, this);
	}
	
	public IntListPrefView attach(final Context context) {
		
		activity = (AppCompatActivity)context;
		// Must run before a click or setEnabled; the context has to be an AppCompatActivity, since
		// the dialog is shown through its fragment manager.
		value = prefs.getInt(key, defaultValue);
		layout = (RelativeLayout)findViewById(R.id.ml_pref_layout);
		titleView = (TextView)findViewById(R.id.ml_pref_title);
		summaryView = (TextView)findViewById(R.id.ml_pref_summary);
		iconView = (ImageView)findViewById(R.id.ml_pref_icon);

		layout.setOnClickListener(this);
		setPref_title(title);
		setPref_summary(summary);
		setPref_icon(iconId);
		
		return this;
	}
	
	@Override
	public void onIntSelected(int selected) {
		// selected is a position in the names list and must lie from 0 to size - 1; the summary
		// text is not changed.
		value = entryValues.get(selected);
		prefs.edit().putInt(key, value).apply();
	}
	
	@Override
	public void onClick(View view) {
		if(clickListener != null) {
			clickListener.onPrefClicked(key);
		}

		// Stays -1 when the stored value is not in the array: a stored 7 with values {1, 5, 10}
		// sends index -1 to the dialog.
		int index = -1;
		for(int i = 0; i < entryValues.size(); i++) {
			// The Integer is unboxed, so this compares numbers rather than object identity.
			if(value == entryValues.get(i)) {
				index = i;
				break;
			}
		}

		final ListPreferencelDlgFragment fragment = new ListPreferencelDlgFragment();
		final Bundle args = new Bundle();
		args.putString("pref_title", title);
		args.putInt("index", index);
		args.putStringArrayList("pref_array_names", entryNames);
		fragment.setArguments(args);
		// The dialog calls back into this view's onIntSelected.
		fragment.setSelectionListener(this);
		fragment.show(activity.getSupportFragmentManager(), "ListPreferenceDlgFragment");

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

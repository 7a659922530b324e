/*
 * A header row that is not interactive. The XML constructor reads a title and a text-colour
 * resource, throws if either is missing, inflates ml_category_pref_layout into this view and
 * applies both to its title TextView. The context-only constructor inflates nothing.
 */
package com.mellaren.mylibrary.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellaren.mylibrary.R;

public class CategoryPrefView extends FrameLayout {

	public CategoryPrefView(final Context context) {
		super(context);
	}

	public CategoryPrefView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LIBPREF);
		final String title = a.getString(R.styleable.LIBPREF_pref_title);
		final int colorId = a.getResourceId(R.styleable.LIBPREF_pref_text_color, 0);
		a.recycle();
		
		// Both attributes are required, so a layout that omits either one fails during inflation.
		if(title == null || colorId == 0) {
			//noinspection ConstantConditions
			throw new RuntimeException();
		}

		// colorId is a colour resource id, resolved here to an ARGB value for setTextColor.
		final int color = ContextCompat.getColor(context, colorId);
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.ml_category_pref_layout, this);
		final TextView titleView = (TextView)view.findViewById(R.id.ml_pref_title);
		titleView.setText(title);
		titleView.setTextColor(color);
	}
}

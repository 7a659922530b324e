/*
 * A LinearLayout that acts as a checkable list row and shows its checked state with a radio-button
 * image in its child with id icon_check.
 */
package com.mellaren.gpswidget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellaren.gpswidget.R;

public class SingleChoiceLayout extends LinearLayout implements Checkable {
	private boolean checked = false;
	private ImageView iv;

	public SingleChoiceLayout(Context context) {
		super(context);
	}

	public SingleChoiceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iv = (ImageView) findViewById(R.id.icon_check);
	}

	/**
	 * This needs onFinishInflate to have found icon_check. When that image is not visible, the
	 * flag still changes but the drawable does not, so the image reflects the last state set while
	 * it was visible.
	 */
	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (iv.getVisibility() == VISIBLE)
			iv.setImageResource(checked ? R.drawable.ic_toggle_radio_button_on
				: R.drawable.ic_toggle_radio_button_off);
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}

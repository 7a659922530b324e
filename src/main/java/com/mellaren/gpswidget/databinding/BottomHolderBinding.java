/*
 * Looks up the three bottom-bar TextViews once, so callers use fields instead of findViewById.
 * bind checks each id in order and throws NullPointerException naming the first one missing. The
 * root must be a LinearLayout, or the cast throws ClassCastException.
 */
package com.mellaren.gpswidget.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellaren.gpswidget.R;

/** View binding of layout bottom_holder, written the way view binding generates it. */
public final class BottomHolderBinding {
    private final LinearLayout rootView;
    public final TextView compassHolder;
    public final TextView signalHolder;
    public final TextView widgetHolder;

    private BottomHolderBinding(LinearLayout rootView, TextView compassHolder, TextView signalHolder,
                                TextView widgetHolder) {
        this.rootView = rootView;
        this.compassHolder = compassHolder;
        this.signalHolder = signalHolder;
        this.widgetHolder = widgetHolder;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomHolderBinding bind(View rootView) {
        // id is updated before each lookup so the error names the view that failed, e.g. a missing
        // signal_holder is reported by that name.
        int id = R.id.compass_holder;
        TextView compassHolder = rootView.findViewById(id);
        if (compassHolder != null) {
            id = R.id.signal_holder;
            TextView signalHolder = rootView.findViewById(id);
            if (signalHolder != null) {
                id = R.id.widget_holder;
                TextView widgetHolder = rootView.findViewById(id);
                if (widgetHolder != null) {
                    return new BottomHolderBinding((LinearLayout) rootView, compassHolder, signalHolder, widgetHolder);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Gathers the four location TextViews from the view the merge layout was inflated into. A merge
 * has no root of its own, so this binding keeps no root and has no getRoot.
 */
package com.mellaren.gpswidget.databinding;

import android.view.View;
import android.widget.TextView;

import com.mellaren.gpswidget.R;

/**
 * View binding of layout loc_view_layout (a merge: bound on the view it was inflated into),
 * written the way view binding generates it, under the name LocView imports.
 */
public final class LocViewBinding {
    public final TextView accuracyValue;
    public final TextView gpsTimeValue;
    public final TextView latValue;
    public final TextView longValue;

    private LocViewBinding(TextView accuracyValue, TextView gpsTimeValue, TextView latValue, TextView longValue) {
        this.accuracyValue = accuracyValue;
        this.gpsTimeValue = gpsTimeValue;
        this.latValue = latValue;
        this.longValue = longValue;
    }

    /**
     * rootView may be any View; findViewById searches that view and its descendants.
     */
    public static LocViewBinding bind(View rootView) {
        // id tracks the lookup in progress, so the NullPointerException names the first missing
        // view. The checks run in order: accuracy, time, latitude, longitude.
        int id = R.id.accuracy_value;
        TextView accuracyValue = rootView.findViewById(id);
        if (accuracyValue != null) {
            id = R.id.gps_time_value;
            TextView gpsTimeValue = rootView.findViewById(id);
            if (gpsTimeValue != null) {
                id = R.id.lat_value;
                TextView latValue = rootView.findViewById(id);
                if (latValue != null) {
                    id = R.id.long_value;
                    TextView longValue = rootView.findViewById(id);
                    if (longValue != null) {
                        return new LocViewBinding(accuracyValue, gpsTimeValue, latValue, longValue);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

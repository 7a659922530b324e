/*
 * Binds the compass layout's views into typed fields. inflate always inflates with attachToParent
 * false and adds the root itself, so parent must be non-null when attachToParent is true. bind
 * then looks up each required view. The root must be a CoordinatorLayout; rootView stays private
 * and is reached through getRoot.
 */
package com.mellaren.gpswidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.comp.CompView;
import com.mellaren.gpswidget.comp.PositionView;

/** View binding of layout compass, written the way view binding generates it. */
public final class CompassBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout rootLayout;
    public final CompView ivCompass;
    public final TextView valueHeading;
    public final TextView valueSpeed;
    public final TextView labelSpeed;
    public final TextView valueCourse;
    public final TextView valueAlt;
    public final TextView labelAlt;
    public final PositionView positionView;

    private CompassBinding(CoordinatorLayout rootView, ConstraintLayout rootLayout, CompView ivCompass,
                           TextView valueHeading, TextView valueSpeed, TextView labelSpeed, TextView valueCourse,
                           TextView valueAlt, TextView labelAlt, PositionView positionView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivCompass = ivCompass;
        this.valueHeading = valueHeading;
        this.valueSpeed = valueSpeed;
        this.labelSpeed = labelSpeed;
        this.valueCourse = valueCourse;
        this.valueAlt = valueAlt;
        this.labelAlt = labelAlt;
        this.positionView = positionView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CompassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's own root
        // rather than parent; the attaching is done on the next line.
        View root = inflater.inflate(R.layout.compass, parent, false);
        if (attachToParent) {
            // With a null parent, addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CompassBinding bind(View rootView) {
        int id;
        // A labelled block: any missing view breaks out to the throw below with id still holding
        // the id that failed. The order of the lookups decides which view is reported when several
        // are missing.
        missingId: {
            id = R.id.root_layout;
            ConstraintLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.iv_compass;
            CompView ivCompass = rootView.findViewById(id);
            if (ivCompass == null) {
                break missingId;
            }
            id = R.id.value_heading;
            TextView valueHeading = rootView.findViewById(id);
            if (valueHeading == null) {
                break missingId;
            }
            id = R.id.value_speed;
            TextView valueSpeed = rootView.findViewById(id);
            if (valueSpeed == null) {
                break missingId;
            }
            id = R.id.label_speed;
            TextView labelSpeed = rootView.findViewById(id);
            if (labelSpeed == null) {
                break missingId;
            }
            id = R.id.value_course;
            TextView valueCourse = rootView.findViewById(id);
            if (valueCourse == null) {
                break missingId;
            }
            id = R.id.value_alt;
            TextView valueAlt = rootView.findViewById(id);
            if (valueAlt == null) {
                break missingId;
            }
            id = R.id.label_alt;
            TextView labelAlt = rootView.findViewById(id);
            if (labelAlt == null) {
                break missingId;
            }
            id = R.id.position_view;
            PositionView positionView = rootView.findViewById(id);
            if (positionView == null) {
                break missingId;
            }
            // Reached only when all nine views were found; the cast throws ClassCastException if
            // the layout root is not a CoordinatorLayout.
            return new CompassBinding((CoordinatorLayout) rootView, rootLayout, ivCompass, valueHeading, valueSpeed,
                    labelSpeed, valueCourse, valueAlt, labelAlt, positionView);
        }
        // E.g. if value_alt is missing, the message ends in that view's resource name, because id
        // was set just before its lookup.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Binds the sig layout's views to typed fields. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and either returns a binding holding all of them or
 * throws, naming the first id it could not find. The CoordinatorLayout root is kept apart from the
 * children and returned by getRoot.
 */
package com.mellaren.gpswidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.accuracy.AccuracySweepView;
import com.mellaren.gpswidget.sig.AzView;
import com.mellaren.gpswidget.sig.BarView;
import com.mellaren.gpswidget.sig.LocView;
import com.mellaren.gpswidget.sig.SignalView;

/** View binding of layout sig, written the way view binding generates it. */
public final class SigBinding {
    /**
     * The top view of the inflated layout. bind casts the view it is given to this type, so
     * binding any other kind of root throws ClassCastException.
     */
    private final CoordinatorLayout rootView;
    public final AzView azView;
    public final BarView barView;
    public final LocView locView;
    public final ConstraintLayout rootLayout;
    public final SignalView signalView;
    public final AccuracySweepView sweepView;
    public final TabLayout tabLayout;

    private SigBinding(CoordinatorLayout rootView, AzView azView, BarView barView, LocView locView,
                       ConstraintLayout rootLayout, SignalView signalView, AccuracySweepView sweepView,
                       TabLayout tabLayout) {
        this.rootView = rootView;
        this.azView = azView;
        this.barView = barView;
        this.locView = locView;
        this.rootLayout = rootLayout;
        this.signalView = signalView;
        this.sweepView = sweepView;
        this.tabLayout = tabLayout;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach false and then added by hand, so bind always gets the
     * inflated root rather than parent. With attachToParent true, parent must not be null, or
     * addView throws.
     */
    public static SigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sig, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SigBinding bind(View rootView) {
        // id is set before each lookup, so a null result leaves it naming exactly the missing
        // view. The lookups run in a fixed order and the first miss ends the search; a layout
        // without bar_view fails with bar_view's resource name even if later views are missing
        // too.
        int id = R.id.az_view;
        AzView azView = rootView.findViewById(id);
        if (azView != null) {
            id = R.id.bar_view;
            BarView barView = rootView.findViewById(id);
            if (barView != null) {
                id = R.id.loc_view;
                LocView locView = rootView.findViewById(id);
                if (locView != null) {
                    id = R.id.root_layout;
                    ConstraintLayout rootLayout = rootView.findViewById(id);
                    if (rootLayout != null) {
                        id = R.id.signal_view;
                        SignalView signalView = rootView.findViewById(id);
                        if (signalView != null) {
                            id = R.id.sweep_view;
                            AccuracySweepView sweepView = rootView.findViewById(id);
                            if (sweepView != null) {
                                id = R.id.tab_layout;
                                TabLayout tabLayout = rootView.findViewById(id);
                                if (tabLayout != null) {
                                    return new SigBinding((CoordinatorLayout) rootView, azView, barView, locView,
                                            rootLayout, signalView, sweepView, tabLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

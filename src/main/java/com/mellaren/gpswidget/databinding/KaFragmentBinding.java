/*
 * Binds the ka_fragment layout. It has no views with ids to look up, so the binding holds only its
 * FrameLayout root.
 */
package com.mellaren.gpswidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellaren.gpswidget.R;

/** View binding of layout ka_fragment, written the way view binding generates it. */
public final class KaFragmentBinding {
    private final FrameLayout rootView;

    private KaFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static KaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the layout's own root is returned. When
        // attachToParent is true, that root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.ka_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KaFragmentBinding((FrameLayout) root);
    }
}

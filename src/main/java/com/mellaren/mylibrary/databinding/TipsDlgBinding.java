/*
 * Binds the tips_dlg layout, whose root is itself the tips list. inflate builds it without a
 * parent and bind casts that root, so one ListView serves as both the root and mlTipsList.
 */
package com.mellaren.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mellaren.mylibrary.R;

/** View binding of layout tips_dlg, written the way view binding generates it. */
public final class TipsDlgBinding {
    private final ListView rootView;
    public final ListView mlTipsList;

    private TipsDlgBinding(ListView rootView, ListView mlTipsList) {
        this.rootView = rootView;
        this.mlTipsList = mlTipsList;
    }

    public ListView getRoot() {
        return rootView;
    }

    public static TipsDlgBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.tips_dlg, null, false));
    }

    /**
     * The layout holds only the list, so no child lookups are needed. A null root throws here with
     * "rootView", and a root that is not a ListView throws ClassCastException on the cast.
     */
    public static TipsDlgBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ListView mlTipsList = (ListView) rootView;
        return new TipsDlgBinding(mlTipsList, mlTipsList);
    }
}

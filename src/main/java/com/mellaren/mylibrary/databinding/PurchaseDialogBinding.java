/*
 * Binds the purchase_dialog layout. inflate builds the tree with no parent, and bind looks up six
 * required children in order. It returns a binding holding all of them, or throws with the
 * resource name of the first one missing. getRoot returns the LinearLayout root.
 */
package com.mellaren.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellaren.mylibrary.R;

/** View binding of layout purchase_dialog, written the way view binding generates it. */
public final class PurchaseDialogBinding {
    private final LinearLayout rootView;
    public final FrameLayout frameAds;
    public final FrameLayout frameInapp;
    public final CheckBox mlAdsCb;
    public final TextView mlAppName;
    public final CheckBox mlInappCb;
    public final TextView mlPrivacyLink;

    private PurchaseDialogBinding(LinearLayout rootView, FrameLayout frameAds, FrameLayout frameInapp, CheckBox mlAdsCb,
                                  TextView mlAppName, CheckBox mlInappCb, TextView mlPrivacyLink) {
        this.rootView = rootView;
        this.frameAds = frameAds;
        this.frameInapp = frameInapp;
        this.mlAdsCb = mlAdsCb;
        this.mlAppName = mlAppName;
        this.mlInappCb = mlInappCb;
        this.mlPrivacyLink = mlPrivacyLink;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // the container that later holds the root decides its size.
        return bind(inflater.inflate(R.layout.purchase_dialog, null, false));
    }

    public static PurchaseDialogBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so on leaving the block by break it
        // names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, and only a full
        // run reaches the return. If ml_ads_cb is missing, frame_ads and frame_inapp are found, id
        // holds ml_ads_cb, and the message names it.
        missingId: {
            id = R.id.frame_ads;
            FrameLayout frameAds = rootView.findViewById(id);
            if (frameAds == null) {
                break missingId;
            }
            id = R.id.frame_inapp;
            FrameLayout frameInapp = rootView.findViewById(id);
            if (frameInapp == null) {
                break missingId;
            }
            id = R.id.ml_ads_cb;
            CheckBox mlAdsCb = rootView.findViewById(id);
            if (mlAdsCb == null) {
                break missingId;
            }
            id = R.id.ml_app_name;
            TextView mlAppName = rootView.findViewById(id);
            if (mlAppName == null) {
                break missingId;
            }
            id = R.id.ml_inapp_cb;
            CheckBox mlInappCb = rootView.findViewById(id);
            if (mlInappCb == null) {
                break missingId;
            }
            id = R.id.ml_privacy_link;
            TextView mlPrivacyLink = rootView.findViewById(id);
            if (mlPrivacyLink == null) {
                break missingId;
            }
            // The cast makes a root that is not a LinearLayout throw ClassCastException.
            return new PurchaseDialogBinding((LinearLayout) rootView, frameAds, frameInapp, mlAdsCb, mlAppName,
                    mlInappCb, mlPrivacyLink);
        }
        // Reached only through a break.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Shows a screen with a bottom bar whose compass and signal holders, when tapped, ask the hosting
 * MainActivity to navigate to the matching section. onCreateView inflates the layout and binds the
 * bottom bar inside it. onActivityCreated then sets the action bar title, runs ViewUtils.setupView
 * and registers this fragment as the click listener. onClick maps the tapped view's id to a
 * navigateTo call, and onDestroyView drops the main binding.
 */
package com.mellaren.gpswidget.ka;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.activities.MainActivity;
import com.mellaren.gpswidget.FragmentUtils;
import com.mellaren.gpswidget.ViewUtils;
import com.mellaren.gpswidget.databinding.BottomHolderBinding;
import com.mellaren.gpswidget.databinding.KaFragmentBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class KAFragment extends Fragment implements View.OnClickListener {

    private KaFragmentBinding binding;
    /**
     * Set in onCreateView from the bottom_layout subtree of the main binding; onActivityCreated
     * throws if it is still unset.
     */
    private BottomHolderBinding bottomBinding;
    private HashMap _$_findViewCache;

    /**
     * binding is set only between inflation in onCreateView and the reset in onDestroyView, so
     * calling this outside that span throws instead of returning null.
     */
    private KaFragmentBinding getBinding() {
        KaFragmentBinding kaFragmentBinding = binding;
        if (kaFragmentBinding != null) {
            return kaFragmentBinding;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity activity = getActivity();
        // The cast happens only when the host is a MainActivity; under any other host the title,
        // view setup and click listeners are all skipped.
        AppCompatActivity mainActivity = (MainActivity) (activity instanceof MainActivity ? activity : null);
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.gps_signal_widget);
            }
            View view = getView();
            if (view != null) {
                // Listeners are registered only when the fragment has both a view and a tag, and
                // the tag is passed on to setupView.
                String tag = getTag();
                if (tag != null) {
                    ViewUtils.INSTANCE.setupView(view, tag);
                    BottomHolderBinding bottom = bottomBinding;
                    if (bottom == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomBinding");
                        throw null;
                    }
                    bottom.compassHolder.setOnClickListener(this);
                    bottom.signalHolder.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = KaFragmentBinding.inflate(inflater, container, false);
        // The bottom bar is a child of the inflated root, so it is looked up by id and bound
        // separately to reach compass_holder and signal_holder.
        BottomHolderBinding bottom = BottomHolderBinding.bind(getBinding().getRoot().findViewById(R.id.bottom_layout));
        Intrinsics.checkNotNullExpressionValue(bottom, "BottomHolderBinding.bind\u2026ById(R.id.bottom_layout))");
        bottomBinding = bottom;
        // Passing false to inflate leaves attaching the returned root to the fragment framework.
        return getBinding().getRoot();
    }

    @Override
    public void onClick(View v) {
        Integer id;
        if (v != null) {
            id = Integer.valueOf(v.getId());
        } else {
            id = null;
        }
        // Ids are tested in order: compass, then signal, then widget. For example, a tap on
        // signal_holder fails the compass test, passes the signal test and calls
        // navigateTo(R.id.signal_holder). A null view or any other id does nothing.
        if (id == null || id.intValue() != R.id.compass_holder) {
            if (id == null || id.intValue() != R.id.signal_holder) {
                if (id != null && id.intValue() == R.id.widget_holder) {
                    // If FragmentUtils returns no MainActivity, the tap is ignored without error.
                    MainActivity activity = FragmentUtils.getMainActivity(this);
                    if (activity != null) {
                        activity.navigateTo(R.id.widget_holder);
                    }
                }
            } else {
                MainActivity activity = FragmentUtils.getMainActivity(this);
                if (activity != null) {
                    activity.navigateTo(R.id.signal_holder);
                }
            }
        } else {
            MainActivity activity = FragmentUtils.getMainActivity(this);
            if (activity != null) {
                activity.navigateTo(R.id.compass_holder);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until onCreateView inflates again.
        binding = null;
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}

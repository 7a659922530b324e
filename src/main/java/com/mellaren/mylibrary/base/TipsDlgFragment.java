/*
 * Builds a modal dialog listing tips read from a JSON string in the fragment arguments and shows
 * them in a ListView through TipsAdapter. onCreateDialog parses the JSON, fills the tips list,
 * wires the adapter and creates an AlertDialog with an OK button. An OnShowListener then closes
 * the dialog at once if no tips were parsed. Any exception during creation, including JSON errors,
 * is rethrown unchanged.
 */
package com.mellaren.mylibrary.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mellaren.mylibrary.PrefsHelperKt;
import com.mellaren.mylibrary.databinding.TipsDlgBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TipsDlgFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private AlertDialog alertDialog;
    private TipsDlgBinding binding;
    /**
     * Filled only in onCreateDialog; an empty list makes the dialog dismiss itself right after it
     * appears.
     */
    private ArrayList<TipItem> tips = new ArrayList<>();

    /**
     * Invoked from the dialog's OnShowListener, so the empty check runs once the dialog is
     * showing, not while it is being built.
     */
    public static final void onShown(TipsDlgFragment tipsDlgFragment) {
        tipsDlgFragment.dismissIfEmpty();
    }

    private final TipsDlgBinding getBinding() {
        TipsDlgBinding tipsDlgBinding = this.binding;
        if (tipsDlgBinding != null) {
            return tipsDlgBinding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void dismissIfEmpty() {
        if (this.tips.size() == 0) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        try {
            FragmentActivity activity = requireActivity();
            PrefsHelperKt.applyTheme(activity);
            this.binding = TipsDlgBinding.inflate(LayoutInflater.from(activity));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(getBinding().getRoot());
            builder.setPositiveButton(android.R.string.ok, this);
            Bundle args = getArguments();
            if (args != null) {
                // The expected shape is {"tips_list":[{"res":1,"hdr":"Title","msg":"Text"}]}.
                // Missing arguments or a missing key leave tips empty, while a missing field
                // throws JSONException.
                String tipsJson = args.getString("tips_object");
                if (tipsJson != null) {
                    JSONArray tipsList = new JSONObject(tipsJson).getJSONArray("tips_list");
                    int length = tipsList.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject row = tipsList.getJSONObject(i);
                        int res = row.getInt("res");
                        String hdr = row.getString("hdr");
                        String msg = row.getString("msg");
                        this.tips.add(new TipItem(res, hdr, msg));
                    }
                }
            }
            // The adapter is given the same list instance that was just filled.
            ArrayAdapter<TipItem> tipsAdapter = new TipsAdapter(activity, this.tips);
            ListView listView = getBinding().mlTipsList;
            listView.setAdapter(tipsAdapter);
            tipsAdapter.notifyDataSetChanged();
            AlertDialog dialog = builder.create();
            this.alertDialog = dialog;
            if (dialog != null) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public final void onShow(DialogInterface dialogInterface) {
                        TipsDlgFragment.onShown(TipsDlgFragment.this);
                    }
                });
                AlertDialog result = this.alertDialog;
                if (result != null) {
                    return result;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        } catch (Throwable thrown) {
            // onCreateDialog cannot declare checked exceptions such as JSONException, so they
            // propagate through rethrow without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * No extra action; pressing OK only triggers AlertDialog's default dismissal.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding; getBinding throws afterwards.
        this.binding = null;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure this cast is unchecked, so the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}

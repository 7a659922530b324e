/*
 * Builds a single-choice dialog of launchable activities sorted by label, titled from the
 * "pref_title" argument. A tap passes the chosen entry's package name to the callback and closes
 * the dialog. The callback is set from outside and is not saved with the fragment.
 */
package com.mellaren.gpswidget.status;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mellaren.gpswidget.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists the installed apps (launcher entries) and reports the package name picked. */
public class AppPickerDialogFragment extends DialogFragment {
	private PrefValueCallback callback;

	public void setCallback(PrefValueCallback callback) {
		this.callback = callback;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		PackageManager pm = requireContext().getPackageManager();
		// Only activities that appear in a launcher are listed. An app with two launcher entries
		// shows twice, and both rows report the same package name.
		List<ResolveInfo> apps = pm.queryIntentActivities(
			new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
		// Sorting before the labels are built keeps labels and apps aligned by index, which the
		// click handler relies on through apps.get(which).
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		List<CharSequence> labels = new ArrayList<>();
		for (ResolveInfo app : apps)
			labels.add(app.loadLabel(pm));
		// The checked index of -1 leaves no row selected at first.
		return new AlertDialog.Builder(requireContext())
			.setTitle(requireArguments().getString("pref_title"))
			.setSingleChoiceItems(new ArrayAdapter<>(requireContext(), R.layout.app_picker_row,
				R.id.app_label, labels), -1, (dialog, which) -> {
				// A dialog restored by the system has no callback
				if (callback != null)
					callback.persistValue(apps.get(which).activityInfo.packageName);
				// Dismisses whether or not a callback was set.
				dismiss();
			})
			.create();
	}
}

/*
 * Runs a tracking session on its own looper. A message with arg1 0 starts GPS updates after
 * checking for a GPS provider and fine-location permission, arg1 3 ends with the disable state,
 * and any other value ends with the stop state. Each outcome is reported through
 * StatusRx.notifyStatus with mode 1 and to the reply handler. finish then quits the looper, and
 * location callbacks arrive on that same looper to refresh the status time.
 */
package com.mellaren.gpswidget.status;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.mellaren.gpswidget.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * StatusService's tracking work on its own thread. arg1 0 starts GPS updates, 2 stops and 3 disables
 * tracking. It answers on reply with arg1 4 once tracking runs and 5 once it has finished, and then
 * quits its looper.
 */
class TrackingHandler extends Handler implements LocationListener {
	private final Context context;
	private final Handler reply;

	TrackingHandler(Looper looper, Context context, Handler reply) {
		super(looper);
		this.context = context;
		this.reply = reply;
	}

	@Override
	public void handleMessage(Message msg) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (msg.arg1 == 0) {
			// Checked first, so a device without a GPS provider ends with that message before the
			// permission is looked at.
			if (!lm.getAllProviders().contains(LocationManager.GPS_PROVIDER))
				finish(R.string.on_stop, context.getString(R.string.sto_gps_no));
			else if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				finish(R.string.on_stop, context.getString(R.string.sto_loc_no));
			else {
				// Read at each start, so a changed preference applies from the next start; the
				// default 5 gives 5 * 60000 = 300000 ms between updates.
				int refresh = PreferenceManager.getDefaultSharedPreferences(context)
					.getInt(context.getString(R.string.pref_refresh_key), 5); // minutes
				// A minimum distance of 0 leaves the time interval as the only throttle. Passing
				// getLooper() delivers onLocationChanged on this handler's thread, and passing
				// this lets removeUpdates(this) unregister the same listener later.
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, refresh * 60000L, 0.0F,
					this, getLooper());
				StatusRx.notifyStatus(context, 1, context.getString(R.string.on_start),
					context.getString(R.string.gps_list) + "...");
				// what 0, arg1 4, arg2 0: arg1 4 tells the reply handler that tracking is running.
				reply.sendMessage(reply.obtainMessage(0, 4, 0));
			}
		} else {
			// Any updates requested by an earlier arg1 0 are removed before the final state is
			// reported, for both stop and disable.
			lm.removeUpdates(this);
			if (msg.arg1 == 3)
				finish(R.string.on_disable, "");
			else
				finish(R.string.on_stop, context.getString(R.string.stopped));
		}
	}

	/**
	 * Reports the final state, tells reply with arg1 5, then quits the looper. After the quit,
	 * messages sent to this handler are no longer delivered.
	 */
	private void finish(int state, String extra) {
		StatusRx.notifyStatus(context, 1, context.getString(state), extra);
		reply.sendMessage(reply.obtainMessage(0, 5, 0));
		// quitSafely still handles messages that are already due but drops later ones, so the
		// thread ends once the current work is done.
		getLooper().quitSafely();
	}

	@Override
	public void onLocationChanged(Location location) {
		// "HH:mm" with Locale.US gives 24-hour time such as 14:05 in the device's time zone.
		StatusRx.notifyStatus(context, 1, context.getString(R.string.on_location),
			"Updated " + new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
	}
}

/*
 * Starts, stops and reports GPS tracking in one of two modes read from the pref_mode_key
 * preference. Mode 1 hands commands to StatusService, while mode 0 has LocationManager deliver GPS
 * fixes straight to this receiver as on_location broadcasts. startTracking enables the receiver
 * component, begins updates and arms a one-shot wake-up alarm that arrives as on_runtime_over and
 * leads to stopTracking. notifyStatus updates the status notification and, on stop or disable,
 * cancels that alarm and tells the UI over a local broadcast to switch its buttons off. The
 * location and alarm PendingIntents are matched by action and request code 0, so start, stop and
 * lookups must build them the same way.
 */
package com.mellaren.gpswidget.status;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mellaren.gpswidget.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class StatusRx extends BroadcastReceiver {
	/**
	 * Reassigned on every onReceive and only used there to read the mode.
	 */
	SharedPreferences prefs;

	/**
	 * When GPS is off this only opens the location settings screen and starts nothing, so the user
	 * has to start again after turning it on. Mode 1 uses the service; any other value uses
	 * receiver mode.
	 */
	public static void startTracking(Context context, int mode) {
		Context cont = context.getApplicationContext();
		LocationManager lm = (LocationManager) cont
			.getSystemService(Context.LOCATION_SERVICE);
		// GPS is off: open the location settings
		if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Intent intent = new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// Caught because the settings activity may fail to start; the failure is only
				// logged.
				cont.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Ok, GPS enabled, enable receiver & start location monitoring
			SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(cont);
			// Enabled before updates begin so the location and alarm broadcasts can reach this
			// receiver; the on_disable path in notifyStatus turns it off again.
			setReceiverEnabled(cont, true);
			Intent locIntent = null;
			Intent svcIntent = null;
			if (mode == 1) {
				// 1 = Start with the tracking service
				svcIntent = new Intent(cont, StatusService.class);
				svcIntent.setAction(cont.getString(R.string.on_start));
				cont.startService(svcIntent);
			} else {
				// 0 = Start with broadcast receiver
				locIntent = new Intent(cont, StatusRx.class);
				locIntent.setAction(cont.getString(R.string.on_location));
				// FLAG_CANCEL_CURRENT replaces an earlier intent with the same action, so a
				// repeated start leaves a single target. FLAG_MUTABLE lets LocationManager attach
				// each fix to the broadcast.
				PendingIntent pi = PendingIntent.getBroadcast(cont, 0, locIntent,
					PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
				int refresh = prefs.getInt(cont.getString(R.string.pref_refresh_key),
					5); // Default is 5 minutes
				// Example: the default 5 becomes 5 × 60 000 = 300 000 ms as the minimum time
				// between GPS updates; the distance filter is 0, so distance never holds an update
				// back.
				refresh *= 60 * 1000; // Minutes to milliseconds
				List<String> pl = lm.getAllProviders();
				if (pl.contains(LocationManager.GPS_PROVIDER)) {
					if (ContextCompat.checkSelfPermission(cont,
						android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, refresh,
							0.0F, pi);
						notifyStatus(cont, 0, cont.getString(R.string.on_start), cont
							.getString(R.string.gps_list) + "...");
					} else {
						notifyStatus(cont, 0, cont.getString(R.string.on_stop), cont
							.getString(R.string.sto_loc_no));
						// Without fine-location permission, or without a GPS provider, it reports
						// a stop and returns before the run-time alarm is set; the receiver
						// component stays enabled.
						return;
					}
				} else {
					notifyStatus(cont, 0, cont.getString(R.string.on_stop), cont
						.getString(R.string.sto_gps_no));
					return;
				}
			}
			// If we're here we are on, set the run-time alarm
			locIntent = new Intent(cont.getApplicationContext(), StatusRx.class);
			locIntent.setAction(cont.getString(R.string.on_runtime_over));
			AlarmManager am = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
			int run_time = prefs.getInt(cont.getString(R.string.pref_runtime_key), 15); // in minutes
			// Example: the default 15 minutes gives 900 000 ms. The alarm counts elapsed real
			// time, so wall-clock changes don't move it, and it wakes the device.
			run_time *= (60 * 1000);
			// Request code 0 with FLAG_CANCEL_CURRENT makes a new start replace the previous alarm
			// intent; isRuntimeAlarmSet and cancelRuntimeAlarm find it again by the same action.
			PendingIntent alarm_pi = PendingIntent.getBroadcast(
				cont.getApplicationContext(), 0, locIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + run_time, alarm_pi);
			// Tweak the buttons to On states
			LocalBroadcastManager.getInstance(cont).sendBroadcast(new Intent(cont.getString(R.string.action_btn_start)));
		}
	}

	/**
	 * Any mode other than 1 is passed to StatusNotifier as 0. on_start and unrecognised states
	 * both get the same plain update; on_location calls update with its second flag set; on_stop
	 * sets the first flag.
	 */
	public static void notifyStatus(Context context, int mode, String state,
		String extra) {
		Context cont = context.getApplicationContext();
		StatusNotifier snf = new StatusNotifier(cont, mode == 1 ? 1 : 0);
		// Disable is the full teardown: dismiss the notification, cancel the run-time alarm, turn
		// this receiver component off and signal the buttons off. Stop keeps the receiver enabled
		// and the notification shown.
		if (state.equals(cont.getString(R.string.on_disable))) {
			snf.dismiss();
			cancelRuntimeAlarm(cont);
			setReceiverEnabled(cont, false);
			LocalBroadcastManager.getInstance(cont).sendBroadcast(new Intent(cont.getString(R.string.action_btn_stop)));
		} else if (state.equals(cont.getString(R.string.on_start)))
			snf.update(false, false, extra);
		else if (state.equals(cont.getString(R.string.on_stop))) {
			snf.update(true, false, extra);
			cancelRuntimeAlarm(cont);
			LocalBroadcastManager.getInstance(cont).sendBroadcast(new Intent(cont.getString(R.string.action_btn_stop)));
		} else if (state.equals(cont.getString(R.string.on_location))) {
			snf.update(false, true, extra);
		} else
			snf.update(false, false, extra);
	}

	/**
	 * validate flips which mode goes to the service. With validate false only mode 1 does; with
	 * validate true every mode except 1 does. Example: mode 0 with validate true sends on_disable
	 * to StatusService.
	 */
	public static void haltTracking(Context context, int mode, boolean validate) {
		Context cont = context.getApplicationContext();
		if (!validate ? mode == 1 : mode != 1) {
			// Service mode: let the service disable tracking
			Intent intent = new Intent(cont, StatusService.class);
			intent.setAction(cont.getString(R.string.on_disable));
			cont.startService(intent);
		} else {
			// Receiver mode: remove location updates and disable tracking here
			LocationManager lm = (LocationManager) cont
				.getSystemService(Context.LOCATION_SERVICE);
			Intent intent = new Intent(cont, StatusRx.class);
			intent.setAction(cont.getString(R.string.on_location));
			// FLAG_NO_CREATE only looks up the intent registered by startTracking. A null result
			// means receiver-mode updates were never started or were already removed, so nothing
			// is unregistered.
			PendingIntent pi = PendingIntent.getBroadcast(cont, 0, intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
			if (pi != null) {
				lm.removeUpdates(pi);
				pi.cancel();
			}
			notifyStatus(cont, 0, cont.getString(R.string.on_disable), "");
		}
	}

	private static void setReceiverEnabled(Context context, boolean enable) {
		ComponentName name = new ComponentName(context, StatusRx.class);
		context.getPackageManager().setComponentEnabledSetting(
			name,
			enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP);
	}

	/**
	 * Looks up the alarm intent without creating one; it stays found until cancelRuntimeAlarm
	 * cancels it, even after the alarm has fired.
	 */
	public static boolean isRuntimeAlarmSet(Context context) {
		Context cont = context.getApplicationContext();
		Intent intent = new Intent(cont.getApplicationContext(), StatusRx.class);
		intent.setAction(cont.getString(R.string.on_runtime_over));
		PendingIntent apend_pi = PendingIntent.getBroadcast(
			cont.getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		return (apend_pi != null);
	}

	private static void cancelRuntimeAlarm(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), StatusRx.class);
		intent.setAction(context.getString(R.string.on_runtime_over));
		PendingIntent apend_pi = PendingIntent.getBroadcast(
			context.getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (apend_pi != null) {
			AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
			am.cancel(apend_pi);
			// Cancelling the PendingIntent as well makes later FLAG_NO_CREATE lookups return null,
			// so isRuntimeAlarmSet then reports false.
			apend_pi.cancel();
		}
	}

	/**
	 * Unlike haltTracking, this ends in on_stop, so the receiver stays enabled and the
	 * notification shows the stopped state instead of being dismissed.
	 */
	public static void stopTracking(Context context, int mode) {
		Context cont = context.getApplicationContext();
		if (mode == 1) {
			Intent svcIntent = new Intent(cont, StatusService.class);
			svcIntent.setAction(cont.getString(R.string.on_stop));
			cont.startService(svcIntent);
		} else {
			LocationManager lm = (LocationManager) cont
				.getSystemService(Context.LOCATION_SERVICE);
			Intent intent = new Intent(cont, StatusRx.class);
			intent.setAction(cont.getString(R.string.on_location));
			PendingIntent pi = PendingIntent.getBroadcast(cont, 0, intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
			if (pi != null) {
				lm.removeUpdates(pi);
				pi.cancel();
			}
			notifyStatus(cont, 0, cont.getString(R.string.on_stop), cont
				.getString(R.string.stopped));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The mode is reread on every broadcast, so a stop, alarm or app update
		// (ACTION_MY_PACKAGE_REPLACED) is routed by the current setting, not the one used at
		// start.
		if (intent == null || intent.getAction() == null)
			return;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int mode = prefs.getInt(context.getString(R.string.pref_mode_key), 0);
		if (intent.getAction().equals(context.getString(R.string.on_start)))
			startTracking(context, mode);
		else if (intent.getAction().equals(
			context.getString(R.string.on_runtime_over)))
			stopTracking(context, mode);
		else if (intent.getAction().equals(context.getString(R.string.on_stop)))
			stopTracking(context, mode);
		else if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
			LocationManager lm = (LocationManager) context.getSystemService
				(Context.LOCATION_SERVICE);
			// Only GPS being turned off stops tracking; other provider changes are ignored.
			if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				stopTracking(context, mode);
				LocalBroadcastManager.getInstance(context).sendBroadcast(
					new Intent(context.getString(R.string.action_btn_stop)));
			}
		} else if (intent.getAction().equals(context.getString(R.string.on_location))) {
			GregorianCalendar now = new GregorianCalendar();
			SimpleDateFormat sdf = new
				SimpleDateFormat("HH:mm", Locale.US);
			// Example: a fix at 14:05 produces "Updated 14:05"; the 24-hour pattern with Locale.US
			// keeps the digits ASCII.
			String extra = "Updated " + sdf.format(now.getTime());
			notifyStatus(context, mode, context.getString(R.string.on_location), extra);
		} else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED))
			stopTracking(context, mode);
	}
}

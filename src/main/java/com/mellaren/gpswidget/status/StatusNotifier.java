/*
 * Posts and removes the single status notification of a tracking run. update makes sure the
 * channel exists and builds a broadcast PendingIntent for the start or stop action. It then posts
 * under a fixed id, so each call replaces the last one. dismiss removes the notification by that
 * same id.
 */
package com.mellaren.gpswidget.status;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.mellaren.gpswidget.R;

/**
 * The status notification of a tracking run (mode 1: StatusService, else StatusRx). Its button sends
 * on_start (when stopped) or on_stop to StatusRx.
 */
class StatusNotifier {
	private static final String CHANNEL_ID = "status";
	/**
	 * With one fixed id there is at most one status notification: update replaces it and dismiss
	 * cancels it.
	 */
	private static final int NOTIFICATION_ID = 1;
	private final Context context;
	private final int mode;
	private final NotificationManager nm;

	StatusNotifier(Context context, int mode) {
		this.context = context;
		this.mode = mode;
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	void update(boolean stopped, boolean located, String extra) {
		// Runs on every update. Creating a channel that already exists with this id leaves the
		// channel as it is, so only the first call has an effect.
		nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
			context.getString(R.string.status_channel), NotificationManager.IMPORTANCE_LOW));
		Intent intent = new Intent(context, StatusRx.class)
			.setAction(context.getString(stopped ? R.string.on_start : R.string.on_stop));
		// FLAG_IMMUTABLE stops the notification's holder from altering the intent.
		// FLAG_UPDATE_CURRENT refreshes any existing PendingIntent that matches this one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
			PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
			.setSmallIcon(R.drawable.ic_stat_status)
			.setContentTitle(context.getString(stopped ? R.string.status_off
				: located ? R.string.status_located : R.string.status_tracking))
			.setContentText(extra)
			.setSubText(context.getString(mode == 1 ? R.string.status_by_service
				: R.string.status_by_receiver))
			.setOngoing(!stopped)
			.addAction(0, context.getString(stopped ? R.string.status_start : R.string.status_stop), pi)
			.build());
	}

	void dismiss() {
		nm.cancel(NOTIFICATION_ID);
	}
}

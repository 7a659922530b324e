/*
 * Runs a foreground service that streams GPS state from GpsManager into a home-screen widget. A
 * widget start action puts the service in the foreground with the notification built in onCreate,
 * then launches one coroutine that collects the manager's state flow and pushes each state to that
 * widget. Collection ends when a widget update returns false or the scope is cancelled, and its
 * finally block stops the manager and the service. onDestroy clears the running flag, cancels the
 * scope and resets each widget.
 */
package com.mellaren.gpswidget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.mellaren.gpswidget.widget.GPSWidget
import gps.GpsManager
import gps.ServiceState
import gps.WidgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Suppress("unused")
class GPSService: Service() {

	/**
	 * Parent of every coroutine launched in serviceScope, so cancelling it stops the collector,
	 * and its children are checked to see whether one is still active.
	 */
	private val serviceJob = Job()
	private val serviceScope = CoroutineScope(Dispatchers.Default + serviceJob)
	private lateinit var notificationBuilder: NotificationCompat.Builder
	private lateinit var notification: Notification
	private lateinit var notificationManager: NotificationManager
	/**
	 * Set only while a collector runs; the finally block resets it to null.
	 */
	private var gpsManager: GpsManager? = null

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onCreate() {
		ServiceState.setRunning(true)
		notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Tapping the notification sends the all-stop action back to onStartCommand, which stops
		// the service.
		val allStopPendingIntent = PendingIntent.getService(
			this, 0, Intent(applicationContext, GPSService::class.java).apply { action = "com.mellaren.gpswidget.action_all_stop" },
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
		// An existing channel is reused as is; a new one is created with lights, vibration and
		// sound off.
		if (notificationManager.getNotificationChannel("gps_service") == null) {
			val notificationChannel = NotificationChannel(
				"gps_service", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
			)
			notificationChannel.enableLights(false)
			notificationChannel.enableVibration(false)
			notificationChannel.setSound(null, null)
			notificationManager.createNotificationChannel(notificationChannel)
		}
		notificationBuilder = NotificationCompat.Builder(this, "gps_service")
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setContentTitle(getString(R.string.app_name))
				.setSmallIcon(R.drawable.ic_24_stat_gps)
				.setContentIntent(allStopPendingIntent)
				.setOngoing(false)
				.setContentText(getString(R.string.moni_sat))
				.setSubText(getString(R.string.touch_to_stop))
		notification = notificationBuilder.build()
	}

	override fun onDestroy() {
		super.onDestroy()
		ServiceState.setRunning(false)
		serviceJob.cancel()
		val manager = AppWidgetManager.getInstance(this)
		val ids = manager.getAppWidgetIds(ComponentName(this, GPSWidget::class.java.name))
		// Redraws each instance of this widget provider with a default WidgetState once tracking
		// has ended.
		for (id in ids) GPSWidget.companion.updateWidget(this, id, WidgetState(), false)
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// A null intent, which START_STICKY restarts deliver, is handled like a stop request.
		when (intent?.action) {
			"com.mellaren.gpswidget.action_all_stop", "com.mellaren.widget.action_widget_stop", null -> {
				stopForeground(STOP_FOREGROUND_REMOVE)
				stopSelf()
			}
			"com.mellaren.widget.action_widget_start" -> {
				val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
				startForeground(1, notification)
				// only one collector runs at a time
				val busy = serviceJob.children.any { t -> t.isActive }
				if (!busy) {
					gpsManager = GpsManager.getInstance(this)
					serviceScope.launch {
						try {
							// Collection stops when updateWidget returns false, by cancelling this
							// coroutine.
							gpsManager?.stateFlow()?.collect { state ->
								if (!GPSWidget.companion.updateWidget(this@GPSService, appWidgetId, state, true)) {
									this.cancel()
								}
							}
						} finally {
							// Runs after completion, failure or cancellation, so the manager is
							// stopped and the service shuts itself down.
							gpsManager?.stop()
							gpsManager = null
							stopForeground(STOP_FOREGROUND_REMOVE)
							stopSelf()
						}
					}
				}
			}
		}
		return START_STICKY
	}

}

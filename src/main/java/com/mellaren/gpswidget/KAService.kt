/*
 * Keeps the device's GPS receiver active by running as a foreground service that asks the GPS
 * provider for a fix every 3 seconds and holds a partial wake lock, while it discards the fixes
 * themselves. onCreate prepares the notification channel and the ongoing notification once.
 * onStartCommand then acts on the intent action: start acquires the lock, enters the foreground
 * and registers for updates, while stop stops the service. onDestroy undoes each of these steps.
 * The wake lock lives in the companion object, so every instance of the service shares it.
 */
package com.mellaren.gpswidget

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.text.format.DateUtils
import android.util.Log

class KAService : Service(), LocationListener {

    companion object {
        private val channelId = "ka_service"
        private var isRunning = false
        @Volatile
        private var wakeLock: PowerManager.WakeLock? = null

        // Lazily creates the shared partial wake lock; it is not acquired here.
        private fun getWakeLock(context: Context): PowerManager.WakeLock? {
            return synchronized(this) {
                if (wakeLock == null) {
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ml_tag:gs:wakeLock")
                }
                wakeLock
            }
        }
    }
    private lateinit var notificationManager: NotificationManager
    private lateinit var builder: NotificationCompat.Builder
    private lateinit var notification: Notification
    /**
     * The same id is used by startForeground and by cancel in onDestroy, so both act on one
     * notification.
     */
    private val notificationId = 1
    override fun onBind(intent: Intent): IBinder? = null
    override fun onCreate() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tapping the notification sends the stop action back to onStartCommand;
        // FLAG_CANCEL_CURRENT replaces any earlier intent, FLAG_IMMUTABLE is required from Android 12.
        val stopIntent = PendingIntent.getService(this,
                0,
                Intent(applicationContext, KAService::class.java).apply { action = getString(R.string.action_auto_stop) },
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Notification channels exist only from API 26, and the channel is created only when it is
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager.getNotificationChannel(channelId)) {
                val notificationChannel = NotificationChannel(channelId, getString(R.string.gps_keepalive), NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // setPriority only takes effect below API 26, where there are no channels; from API 26 the
        // channel's IMPORTANCE_DEFAULT applies instead.
        builder = NotificationCompat.Builder(this, channelId)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_stat_ka)
                .setContentIntent(stopIntent)
                .setOngoing(true)
                .setContentText(getString(R.string.gps_locked_awake))
                .setSubText(getString(R.string.touch_to_stop))
        notification = builder.build()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent stops the service, and an action that matches neither branch is ignored.
        intent?.let {
            when (it.action) {
                getString(R.string.action_auto_start) -> {
                    getWakeLock(applicationContext)?.let {
                        // The timeout is 30 × 60,000 = 1,800,000 ms. The isHeld check stops a
                        // repeated start from acquiring again, so the timeout keeps counting from
                        // the first start.
                        if (!it.isHeld) it.acquire(DateUtils.MINUTE_IN_MILLIS * 30)
                    }
                    startForeground(notificationId, notification)
                    // Without the fine location permission, the service still runs in the
                    // foreground and holds the lock, but it never registers for GPS updates.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0F, this)
                    }
                }
                getString(R.string.action_auto_stop) -> stopSelf()
            }
        } ?: stopSelf()
        // With START_STICKY, the system may restart the service with a null intent, and the branch
        // above then stops it again.
        return Service.START_STICKY
    }
    override fun onDestroy() {
        super.onDestroy()
        notificationManager.cancel(notificationId)
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        isRunning = false
        getWakeLock(applicationContext)?.let {
            // The lock may already have been released by its 30-minute timeout, so release is
            // called only while it is held, and any exception is logged instead of being thrown.
            if (it.isHeld) try {
                it.release()
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Exception when releasing wakelock", e) }
        }
    }
    /**
     * These callbacks are empty because registering for updates is only meant to keep the GPS
     * running.
     */
    override fun onLocationChanged(location: Location?) {}
    override fun onProviderDisabled(provider: String?) {}
    override fun onProviderEnabled(provider: String?) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}

/*
 * Runs tracking commands on a background HandlerThread. onStartCommand turns on_start, on_stop and
 * on_disable intents into command codes 0, 2 and 3, posting each as arg1 to a TrackingHandler
 * created when first needed. Messages reaching this service's own handler with arg1 4 mark it
 * running, and 5 clears the TrackingHandler and stops the service.
 */
package com.mellaren.gpswidget.status;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.mellaren.gpswidget.R;

public class StatusService extends Service implements Handler.Callback {
	private final IBinder binder = new LocalBinder();
	TrackingHandler trackingHandler;

	Boolean running = false;
	private Handler handler = new Handler(this);

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
			case 4:
				// Tracking thread is running
				running = true;
				break;
			case 5:
				// Tracking thread has finished
				running = false;
				trackingHandler = null;
				stopSelf();
				break;
		}
		return true;
	}

	@Override
	public IBinder onBind(Intent i) {
		return binder;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
		// A still-running thread gets command 2 (stop) when the service is destroyed.
		if (null != trackingHandler && running) {
			Message msg = trackingHandler.obtainMessage(0, 2, 0);
			trackingHandler.sendMessage(msg);
		}
	}

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		String action = null;
		// Commands: 0 = start, 2 = stop, 3 = disable, -1 = none
		int command = -1;
		if (i != null)
			action = i.getAction();
		if (action != null && (action.equals(getString(R.string.on_start)))) {
			// A start while already running maps to no command, so a second start never reaches
			// the thread.
			command = !running ? 0 : -1;
		} else if (action != null && (action.equals(getString(R.string.on_stop)))) {
			command = 2;
		} else if (action != null && (action.equals(getString(R.string.on_disable)))) {
			command = 3;
		}
		if (command != -1) {
			if (trackingHandler == null) {
				HandlerThread thread = new HandlerThread("GPSHandler");
				thread.start();
				trackingHandler = new TrackingHandler(thread.getLooper(), this, handler);
			}
			Message msg = trackingHandler.obtainMessage(0, command, 0);
			trackingHandler.sendMessage(msg);
		}
		// With START_STICKY a restart may deliver a null intent, which maps to no command.
		return START_STICKY;
	}

	public class LocalBinder extends Binder {
	}
}

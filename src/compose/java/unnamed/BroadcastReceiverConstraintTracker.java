/*
 * Base class for constraint trackers driven by broadcasts. startTracking registers one receiver on
 * the context with the IntentFilter a subclass supplies, and stopTracking unregisters that same
 * receiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {

    public final BroadcastCallback receiver;
    public static final String TAG = Logger.tagFor("BrdcstRcvrCnstrntTrckr");

    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // A single receiver is built per tracker, so stopTracking removes exactly what
        // startTracking added. The two calls must be paired, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        this.receiver = new BroadcastCallback(0, this);
    }

    public abstract void onBroadcastReceived(Intent intent);

    @Override
    public void startTracking() {
        Logger logger = Logger.get();
        String message = this.getClass().getSimpleName() + ": registering receiver";
        logger.debug(TAG, message, new Throwable[0]);

        BroadcastCallback callback = this.receiver;
        IntentFilter filter = getIntentFilter();
        this.context.registerReceiver(callback, filter);
    }

    @Override
    public void stopTracking() {
        Logger logger = Logger.get();
        String message = this.getClass().getSimpleName() + ": unregistering receiver";
        logger.debug(TAG, message, new Throwable[0]);
        this.context.unregisterReceiver(this.receiver);
    }

    public abstract IntentFilter getIntentFilter();
}

/*
 * A binder stub for initialization callbacks. onTransact decodes transaction code 1 into a list of
 * adapter status parcels and passes it to onInitializationComplete. That method switches the
 * manager from initializing to initialized and drains its pending callbacks under the manager's
 * lock. It then processes the statuses and completes each drained callback with true, outside the
 * lock.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class InitializationCallbackStub extends BinderStub implements InitializationCallback {
    public final InitializationManager callbackHolder;

    public InitializationCallbackStub(InitializationManager callbackHolder) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onInitializationComplete(List list) {
        InitializationManager holder = this.callbackHolder;
        ArrayList pending;
        synchronized (holder.lock) {
            holder.initializing = false;
            holder.initialized = true;
            // The callbacks are copied and the queue is cleared while the lock is held, so
            // completing them happens after the lock is released.
            pending = new ArrayList(holder.pendingCallbacks);
            holder.pendingCallbacks.clear();
        }
        InitializationManager.processStatuses(list);
        int size = pending.size();
        for (int i = 0; i < size; i++) {
            Completer callback = ((PendingCallback) pending.get(i)).completer;
            Boolean value = Boolean.TRUE;
            // An IllegalStateException from one completer is swallowed, so the remaining callbacks
            // still complete.
            try {
                callback.complete(value);
            } catch (IllegalStateException e) {
                // ignore
            }
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            ArrayList statuses = data.createTypedArrayList(AdapterStatusParcel.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onInitializationComplete(statuses);
            reply.writeNoException();
            return true;
        }
        // Any other transaction code is reported as not handled.
        return false;
    }
}

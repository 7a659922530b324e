/*
 * Abstract base for transports. Subclasses must create requests and calls, handle stream holders
 * through close, dispose, release and session binding, and report enabled, active, ready and
 * closed status, state, deadline and settings, and must accept tags. The cancel, schedule, start
 * and reset hooks do nothing unless overridden, and getDefaultState returns the shared
 * TransportDefaults.STATUS.
 */
package unnamed;

import java.util.Set;

public abstract class Transport {

    public abstract RequestHandle createRequest(RequestSpec request);

    public abstract CallHandle newCall(CallRequest request);

    public void onCancel(TransportCall call) {
    }

    public void onSchedule(TransportCall call) {
    }

    public void onStart() {

    }

    public void onReset() {
    }

    public abstract void close(StreamHolder holder);

    public abstract void dispose(StreamHolder holder);

    public abstract void release(StreamHolder holder);

    public TransportStatus getDefaultState() {
        return TransportDefaults.STATUS;
    }

    public abstract boolean isEnabled();

    public abstract void setTags(Set tags);

    public abstract boolean isActive();

    public abstract boolean isReady();

    public abstract TransportState getState();

    public abstract boolean isClosed();

    public abstract long getDeadline();

    public abstract void bindSession(StreamHolder holder, TransportSession session);

    public abstract TransportSettings getSettings();
}

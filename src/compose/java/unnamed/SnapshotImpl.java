/*
 * The base for snapshots. It holds an id, a set of invalid ids used as read state, and a pinning
 * slot. A non-zero id pins one id in the shared pinning table under Snapshots.sync; releaseSlot
 * gives that pin back once. dispatchDispose removes the id from the open set and releases the pin
 * under the same lock. restorePrevious and the static dispose swap the thread's current snapshot.
 * Subclasses supply apply, commit, close, cancel, observers and nested snapshots.
 */
package unnamed;

public abstract class SnapshotImpl {
    public int slot;
    public InvalidIdSet readObserverState;
    public long id;
    public boolean applied;

    public SnapshotImpl(long snapshotId, InvalidIdSet invalid) {
        this.readObserverState = invalid;
        this.id = snapshotId;
        SnapshotLock lock = Snapshots.defaultLock;
        if (snapshotId != 0) {
            InvalidIdSet snapshotInvalid = getReadObserverState();
            long invalids = snapshotInvalid.lowerBound;
            long[] overflowInvalid = snapshotInvalid.belowBound;
            // Picks the id to pin. It uses the first belowBound entry if there is one. Otherwise
            // it uses the lowest set bit of lowerBits offset from lowerBound, or failing that of
            // upperBits offset by a further 64. If no bit is set, it pins the snapshot's own id.
            // Example: lowerBound 100 with lowerBits 0b1000 pins 103.
            if (overflowInvalid != null) {
                snapshotId = overflowInvalid[0];
            } else {
                long first = snapshotInvalid.lowerBits;
                int bitCount;
                if (first != 0) {
                    bitCount = Long.numberOfTrailingZeros(first);
                    snapshotId = invalids + bitCount;
                } else {
                    long second = snapshotInvalid.upperBits;
                    if (second != 0) {
                        bitCount = Long.numberOfTrailingZeros(second);
                        // Example: lowerBound 100, lowerBits 0 and upperBits 0b10 give 100 + 64 +
                        // 1 = 165.
                        snapshotId = invalids + 64 + bitCount;
                    }
                }
            }
            // The pinning table is shared, so the add happens under Snapshots.sync; the slot it
            // returns is kept for releaseSlot.
            synchronized (Snapshots.sync) {
                int slotBefore = Snapshots.pinningTable.add(snapshotId);
                this.slot = slotBefore;
            }
        } else {
            // Id 0 pins nothing, and a slot of -1 tells releaseSlot that there is nothing to
            // release.
            this.slot = -1;
        }
    }

    public static void dispose(SnapshotImpl snapshotImpl) {
        Snapshots.currentSnapshot.set(snapshotImpl);
    }

    public final void dispatchDispose() {
        synchronized (Snapshots.sync) {
            // Both steps run under the global lock, so the open set and the pin change in one
            // critical section.
            updateSnapshotState();
            onReleased();
        }
    }

    public void updateSnapshotState() {
        Snapshots.openSnapshots = Snapshots.openSnapshots.clear(getId());
    }

    public abstract void apply();

    public InvalidIdSet getReadObserverState() {
        return this.readObserverState;
    }

    public abstract Function1 getWriteObserver();

    public abstract boolean isReadOnly();

    public long getId() {
        return this.id;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract Function1 getApplyObserver();

    public final SnapshotImpl restorePrevious() {
        // Installs this snapshot as the thread's current one and returns the one it replaced,
        // which the caller can put back with dispose.
        ThreadLocalRef stack = Snapshots.currentSnapshot;
        SnapshotImpl previous = (SnapshotImpl) stack.get();
        stack.set(this);
        return previous;
    }

    public abstract void commit();

    public abstract void close();

    public abstract void cancel();

    public abstract void recordRead(StateRecord state);

    public final void releaseSlot() {
        int i = this.slot;
        // Checking for slot >= 0 and then resetting it to -1 means that calling this twice
        // releases the pin only once.
        if (i >= 0) {
            Snapshots.releasePinning(i);
            this.slot = -1;
        }
    }

    public void onReleased() {
        releaseSlot();
    }

    public void setReadObserverState(InvalidIdSet invalidIdSet) {
        this.readObserverState = invalidIdSet;
    }

    public void setId(long j) {
        this.id = j;
    }

    public void setWriteCount(int i) {
        // getWriteCount always reports 0 here; only a subclass that overrides this can accept a
        // new count.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract SnapshotImpl takeNestedSnapshot(Function1 readObserver);
}

/*
 * Snapshot that only reads: it exposes a read observer and no write observer. It throws
 * IllegalStateException on recordWrite and fails on openNested and applyChanges. Creating one
 * calls openNested on its parent. dispose balances that once by calling the parent's applyChanges
 * and releasing its slot under Snapshots.lock, and applied stops a second dispose from repeating
 * it.
 */
package unnamed;

public final class ReadOnlySnapshot extends SnapshotImpl {

    public final Function1 readObserver;
    public final SnapshotImpl parent;

    public ReadOnlySnapshot(long snapshotId, IdSet readObserverState, Function1 readObserver, SnapshotImpl parentSnapshot) {
        super(snapshotId, readObserverState);
        this.readObserver = readObserver;
        this.parent = parentSnapshot;
        parentSnapshot.openNested();
    }

    @Override
    public Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public Function1 getWriteObserver() {
        return null;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public void closeSnapshot() {
    }

    @Override
    public void dispose() {
        SnapshotImpl par = this.parent;
        if (!this.applied) {
            long parentId = par.getId();
            if (this.id != parentId) {
                dispatchDispose();
            }
            par.applyChanges();
            this.applied = true;
            synchronized (Snapshots.lock) {
                releaseSlot();
            }
        }
    }

    @Override
    public void recordWrite(StateObject state) {
        Object entry = Snapshots.defaultEntry;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public void openNested() {
        Preconditions.fail();
        throw null;
    }

    @Override
    public void applyChanges() {
        Preconditions.fail();
        throw null;
    }

    @Override
    public SnapshotImpl takeNestedSnapshot(Function1 readObserver) {
        long snapshotId = this.id;
        IdSet readObserverState = this.readObserverState;
        Function1 nestedObserver = Snapshots.mergeReadObservers(readObserver, this.readObserver, true);
        // Nested snapshots reuse this id and id set and attach to the same parent. The constructor
        // runs the parent's openNested again, so each nested snapshot needs its own dispose.
        return new ReadOnlySnapshot(snapshotId, readObserverState, nestedObserver, this.parent);
    }
}

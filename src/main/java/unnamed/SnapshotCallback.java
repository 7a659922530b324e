/*
 * It has one method, so a Java or Kotlin lambda can implement it.
 */
package unnamed;

/** Receives each snapshot that OrientationTracker pushes. */
public interface SnapshotCallback {
    void onSnapshot(LocationSnapshot snapshot);
}

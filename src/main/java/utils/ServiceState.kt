/*
 * Keeps a process-wide flag; @Volatile makes each setRunning visible to isRunning on every thread.
 */
package utils

/** Whether GPSService runs; the widget's tap starts or stops it by this. */
object ServiceState {

    @Volatile
    private var running = false

    @JvmStatic
    fun setRunning(running: Boolean) {
        this.running = running
    }

    @JvmStatic
    fun isRunning(): Boolean = running
}

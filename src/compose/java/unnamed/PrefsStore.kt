/*
 * Runs a one-off readiness check as a resumable state machine. A frame object records the step
 * label, the session and the dispatch flag, so a later call can resume after the timed wait. On
 * the first pass it clears store.job and may wait for the check block. Afterwards it sends
 * NotReadyEvent to the session's event sink when no job was assigned and dispatch is false.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(val context: Context) {

    var attempts = 0
    var job: WorkHandle? = null
    var session: CheckSession? = null
    val prefs: SharedPreferences = PrefUtils.defaultPrefs(context)

    companion object {

        // Waits up to 5 s for the check; reports NotReadyEvent when no job got scheduled
        @JvmStatic
        fun runDelayedCheck(
            store: PrefsStore,
            session: CheckSession,
            dispatch: Boolean,
            settings: CheckSettings,
            continuation: ResumableFrame?,
        ): Any? {
            // A set high bit on label marks a resume of this same frame, so the bit is cleared and
            // the frame reused; otherwise a fresh DelayedCheckFrame wraps the caller's
            // continuation.
            val frame = if (continuation is DelayedCheckFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                DelayedCheckFrame(store, continuation)
            }
            var result = frame.result
            var currentSession = session
            var currentDispatch = dispatch
            var waited = true
            when (frame.label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    // Cleared before the wait so the final check only sees a job assigned during
                    // this run.
                    store.job = null
                    // With no referenced value there is nothing to wait for, so the timeout step
                    // is skipped and the code goes straight to the final check.
                    if (settings.state.ref.get() == null) {
                        store.attempts.toString()
                        waited = false
                    } else {
                        val block = SuspendBlock(store, currentSession, null, 7)
                        // Saved into the frame because a resume re-enters at label 1 with fresh
                        // locals and restores them there.
                        frame.session = currentSession
                        frame.dispatch = currentDispatch
                        frame.label = 1
                        result = Timeouts.withTimeoutOrNull(5000L, block, frame)
                        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                        if (result === suspended) {
                            return suspended
                        }
                    }
                }
                1 -> {
                    currentDispatch = frame.dispatch
                    currentSession = frame.session
                    ResultUtils.throwOnFailure(result)
                }
                else -> {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            if (waited && (result as Boolean?) == null) {
                store.attempts.toString()
            }
            if (store.job == null && !currentDispatch) {
                (currentSession.events as EventSink).send(NotReadyEvent.INSTANCE)
            }
            return UnitResult.INSTANCE
        }
    }
}

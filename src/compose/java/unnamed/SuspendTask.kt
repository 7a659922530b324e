/*
 * Packs eight unrelated coroutine bodies into one class and picks the body by caseIndex. create
 * builds a fresh SuspendTask with the same caseIndex and the stored state and argument, and invoke
 * runs that copy's invokeSuspend. Each body is a small state machine: label records where it
 * suspended, and the next invokeSuspend call checks the outcome with ResultUtils.throwOnFailure
 * and carries on from that point, failing on any label it does not know. The bodies cover display
 * rotation, draining a channel against a counter, timed message dismissal, an animation to zero,
 * awaiting then finishing, a single emit, a recomposer effect with view-tag cleanup, and
 * collecting a shared state.
 */
package unnamed

import android.content.Context
import android.view.View
import com.mellaren.gpswidget.R
import java.util.concurrent.atomic.AtomicInteger

class SuspendTask : BaseSuspendLambda, TwoArgFunction {
    var label = 0
    val caseIndex: Int
    /**
     * Holds the case's first input, and in case 1 the pending block across a suspension; the
     * second constructor leaves it null.
     */
    var state: Any? = null
    val argument: Any?

    constructor(state: Any?, argument: Any?, completion: Resumable?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.state = state
        this.argument = argument
    }

    constructor(argument: Any?, completion: Resumable?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Cases 0 and 7 report suspension whatever their body returns, because those bodies end only
     * by suspending or throwing; cases 1 to 6 pass their result through.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val unit = UnitResult.INSTANCE
        return when (caseIndex) {
            0 -> {
                (create(p2 as Resumable?, p1) as SuspendTask).invokeSuspend(unit)
                suspended
            }
            1, 2, 3, 4, 5, 6 -> (create(p2 as Resumable?, p1) as SuspendTask).invokeSuspend(unit)
            else -> {
                (create(p2 as Resumable?, p1) as SuspendTask).invokeSuspend(unit)
                suspended
            }
        }
    }

    /**
     * Only case 5 uses value, placing it in state as the item to emit; every other case ignores
     * it.
     */
    override fun create(completion: Resumable?, value: Any?): Resumable {
        return when (caseIndex) {
            0 -> SuspendTask(state as Context?, argument as DisplayRotationModel?, completion, 0)
            1 -> SuspendTask(argument as ValueHolder?, completion, 1)
            2 -> SuspendTask(state as MessageData?, argument as TimeoutAdvisor?, completion, 2)
            3 -> SuspendTask(state as AnimationHost?, argument as AnimSpec?, completion, 3)
            4 -> SuspendTask(state as PendingWork?, argument as Finisher?, completion, 4)
            5 -> {
                val task = SuspendTask(argument as ValueSink?, completion, 5)
                task.state = value
                task
            }
            6 -> SuspendTask(state as ViewRecomposer?, argument as View?, completion, 6)
            else -> SuspendTask(state as SharedState?, argument as StateTarget?, completion, 7)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val unit = UnitResult.INSTANCE
        when (caseIndex) {

            0 -> {
                val model = argument as DisplayRotationModel
                val step = label
                val failure: Throwable
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the wait can only end abnormally: a failure result is captured,
                    // and a normal one is turned into NothingValueException, since
                    // awaitCancellation never returns a value.
                    failure = try {
                        ResultUtils.throwOnFailure(result)
                        throw NothingValueException()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    failure = try {
                        // Display rotation codes 1, 2 and 3 map to 90, 180 and 270 degrees, and
                        // any other value becomes 0. A missing display throws here and is handled
                        // like any other failure.
                        val rotation = (state as Context).display!!.rotation
                        model.rotationDegrees = when (rotation) {
                            1 -> 90
                            2 -> 180
                            3 -> 270
                            else -> 0
                        }
                        model.rotationJob = CoroutineBuilders.launch(
                            ViewModelScopes.scopeOf(model), null, ModelTask(model, null, 8), 3
                        )
                        label = 1
                        // Suspends until the coroutine is cancelled; the cancellation then arrives
                        // as the failure handled by the cleanup below.
                        Delays.awaitCancellation(this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Stop the rotation job once the wait ends
                val job = model.rotationJob
                if (job != null && job.isActive()) {
                    job.cancel(null)
                }
                model.rotationJob = null
                // The captured failure is rethrown, so this body never returns normally.
                throw failure
            }

            // Drains items from the channel in third through the block in second while the
            // AtomicInteger in fourth counts down. It returns once the count reaches 0, so a count
            // of 3 handles exactly three items.
            1 -> {
                val holder = argument as ValueHolder
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            Checks.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                    } else {
                        // Label 1 resumes after receive: result is the received item, and state
                        // still holds the block it goes to.
                        val pending = state as SuspendBlock
                        ResultUtils.throwOnFailure(result)
                        state = null
                        label = 2
                        if (pending.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // Label 2 means the block finished after suspending; both resume paths then
                    // count the item and rejoin the loop.
                    if (((holder.fourth as RefHolder).value as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The counter must be positive on entry, because a start of zero would never
                    // reach 0 by decrementing.
                    if (((holder.fourth as RefHolder).value as AtomicInteger).get() <= 0) {
                        Checks.fail("Check failed.")
                        return null
                    }
                }
                while (true) {
                    // Checks for cancellation before each receive so that a cancelled scope stops
                    // the loop.
                    JobChecks.ensureActive((holder.first as TaskScope).coroutineContext())
                    val g = holder.second as SuspendBlock
                    val h = holder.third as ItemChannel
                    // The block and label are stored first because receive may suspend and resume
                    // at label 1.
                    state = g
                    label = 1
                    val item = h.receive(this)
                    if (item === suspended) {
                        break
                    }
                    state = null
                    label = 2
                    // A suspending block resumes at label 2, which goes straight to the countdown.
                    if (g.invoke(item, this) === suspended) {
                        break
                    }
                    if (((holder.fourth as RefHolder).value as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                }
                return suspended
            }

            2 -> {
                val k = state as MessageData?
                val step = label
                if (step == 0) {
                    ResultUtils.throwOnFailure(result)
                    // With no message there is nothing to time or dismiss.
                    if (k == null) {
                        return unit
                    }
                    val a1 = k.visuals
                    val c = a1.duration
                    val hasAction = a1.actionLabel != null
                    val r = argument as TimeoutAdvisor?

                    val timeout = when (c.ordinal) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> {
                            WhenErrors.noBranch()
                            return null
                        }
                    }

                    // Only finite timeouts that fit in an Int go to the advisor, with different
                    // flags when an action label exists; an Int.MAX_VALUE answer leaves the wait
                    // unlimited. Example: a 4000 ms base with an advisor answering 6000 waits 6000
                    // ms.
                    var delayMillis = Long.MAX_VALUE
                    if (r != null) {
                        val platformAdvisor = r as PlatformTimeoutAdvisor
                        if (timeout < 2147483647L) {
                            val flags = if (hasAction) 7 else 3
                            val recommended = platformAdvisor.manager.getRecommendedTimeoutMillis(timeout.toInt(), flags)
                            if (recommended != Int.MAX_VALUE) {
                                delayMillis = recommended.toLong()
                            }
                        } else {
                            delayMillis = timeout
                        }
                    } else {
                        delayMillis = timeout
                    }

                    label = 1
                    // Label 1 is set first so the resumed call goes straight to dismissal.
                    if (Delays.delay(delayMillis, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                }
                // Reached after the delay, either directly or on resume; state still holds the
                // same message, so it is dismissed once.
                k!!.dismiss()
                return unit
            }

            3 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Animates the host's value to 0 with the given spec, and the task finishes
                    // when that call returns.
                    val c = (state as AnimationHost).animatable as FloatAnimator
                    val spec = argument as AnimSpec
                    label = 1
                    if (FloatAnimator.animateTo(c, 0.0f, spec, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            // Awaits the pending work and then calls finish; label 1 resumes after the await and
            // label 2 after finish, which ends the task.
            4 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val k = state as PendingWork
                    label = 1
                    if (k.await(this) === suspended) {
                        return suspended
                    }
                }
                val gv = argument as Finisher
                label = 2
                if (gv.finish(this) !== suspended) {
                    return unit
                }
                return suspended
            }

            // Emits the value that create placed in state to the sink once.
            5 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val qm = argument as ValueSink
                    label = 1
                    if (qm.emit(state, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            6 -> {
                val recomposer = state as ViewRecomposer
                val view = argument as View
                val step = label
                // Failures from the effect run are held back so the tag check below still runs
                // before they are rethrown.
                var failure: Throwable? = null
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        label = 1
                        // Runs a RecomposeTask in the recomposer's effectContext and waits for it;
                        // a suspension here resumes at label 1.
                        val outcome = Contexts.withContext(recomposer.effectContext, RecomposeTask(2, null, 1), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Clear the view's composition context if it still points at this recomposer
                if (ViewTags.compositionContextOf(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }

            else -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val k: DataFlow = state as SharedState
                    val collector = ForwardingCollector(5, argument as StateTarget)
                    label = 1
                    if (k.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // If execution reaches this point after collect, the task ends with
                // NothingValueException instead of a value.
                throw NothingValueException()
            }
        }
    }
}

/*
 * Runs one of thirty suspendable bodies in a single class, chosen by id: emitting or collecting
 * events and flows, scrolling by a delta, repositioning a popup every frame, loading a consent
 * form, rotating and polling audio playback, editing preferences under a reentrancy guard, storing
 * fetched settings, and starting or falling back on sessions. invoke builds a fresh instance
 * through create, which decides whether slot keeps the captured value or takes the call's
 * argument, and then runs invokeSuspend on that instance. invokeSuspend is a state machine over
 * label: label 0 starts a body, and each suspension point sets label before the call so a later
 * resume re-enters the matching branch. A label that no branch expects ends in an illegal-state
 * error.
 */
package unnamed

import android.content.Context
import android.media.AudioTrack
import android.os.Looper
import android.util.Log
import java.util.Queue
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject

/**
 * Several suspend lambda bodies sharing one class. [id] selects the body, [slot] holds the first
 * captured value or the lambda's argument, and [captured] holds the second captured value.
 */
class MergedSuspendLambda : BaseSuspendLambda, Lambda2 {
	/**
	 * Resume point of the state machine. 0 means the body has not started. Each body sets it
	 * before a call that may suspend, so the next invokeSuspend enters the branch that handles
	 * that call's result.
	 */
	@JvmField
	var label: Int = 0

	/**
	 * Chooses the body that create and invokeSuspend run. Ids 0 to 28 have their own branches. Any
	 * other id runs the session-fallback body, and create turns such an id into 29.
	 */
	@JvmField
	val id: Int

	/**
	 * Holds either a captured value copied at creation or the argument passed to invoke, depending
	 * on id. Some bodies also overwrite it while running to keep a value across a suspension: the
	 * scope in 3 and 22, the flag in 12, the job in 21 and the copy in 25. Body 18 clears it.
	 */
	@JvmField
	var slot: Any? = null

	/**
	 * Second captured value, fixed at construction and copied unchanged by create for every id.
	 */
	@JvmField
	val captured: Any?

	constructor(slot: Any?, captured: Any?, completion: Resumable?, id: Int) : super(2, completion) {
		this.id = id
		this.slot = slot
		this.captured = captured
	}

	/**
	 * Leaves slot null. For ids that take an argument, create fills it in right afterwards, and
	 * for id 12 it stays null.
	 */
	constructor(captured: Any?, completion: Resumable?, id: Int) : super(2, completion) {
		this.id = id
		this.captured = captured
	}

	/**
	 * first is the body's argument and second the caller's continuation. Each call works on a new
	 * instance, so label and slot start fresh and separate invocations never share resume state.
	 */
	override fun invoke(first: Any?, second: Any?): Any? {
		val body = create(second as Resumable?, first) as MergedSuspendLambda
		// For id 11, an exception from the body still propagates to the caller. Only a normal
		// return is replaced by the suspended marker.
		if (id == 11) {
			// This body never completes normally.
			body.invokeSuspend(UnitValue.INSTANCE)
			return SuspendState.COROUTINE_SUSPENDED
		}
		return body.invokeSuspend(UnitValue.INSTANCE)
	}

	/**
	 * The first group reuses this instance's slot and captured, and ignores value. The second
	 * group ignores slot and stores value, which for id 3 is the caller's scope. Id 12 keeps
	 * neither slot nor value. Any other id becomes 29, so an instance with id 30 clones into id
	 * 29, and invokeSuspend still routes that to its last branch.
	 */
	override fun create(completion: Resumable?, value: Any?): Resumable = when (id) {
		0, 1, 2, 4, 5, 6, 7, 11, 13, 15, 17, 19, 20, 23, 24, 28 ->
			MergedSuspendLambda(slot, captured, completion, id)

		3, 8, 9, 10, 14, 16, 18, 21, 22, 25, 26, 27 ->
			MergedSuspendLambda(captured, completion, id).also { it.slot = value }

		12 -> MergedSuspendLambda(captured, completion, 12)

		else -> MergedSuspendLambda(slot, captured, completion, 29)
	}

	/**
	 * Returns unit when a body finishes, the body's value where it has one, or COROUTINE_SUSPENDED
	 * when a callee suspended. In that last case the callee later resumes this instance with its
	 * result, and the call comes back here with label already advanced.
	 */
	override fun invokeSuspend(result: Any?): Any? {
		val unit: Any = UnitValue.INSTANCE
		val suspended: Any = SuspendState.COROUTINE_SUSPENDED
		val captured = this.captured
		when (id) {
			// Emits the captured start event from the source. It suspends at most once, and label
			// 1 only checks the resume result.
			0 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val source = slot as EventSource
						val event = captured as StartEvent
						// label is set before the call, not after, because a suspending callee may
						// resume this instance through the label-1 branch.
						label = 1
						if (source.emit(event, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						// Reached only when the instance is resumed with a label this body never
						// sets, such as a resume after it has completed.
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Same as body 0, but emits the captured end event.
			1 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val source = slot as EventSource
						val event = captured as EndEvent
						label = 1
						if (source.emit(event, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			2 -> {
				val node = slot as ScrollableNode
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val packed = (captured as ScrollDelta).value
						// A reversed node multiplies the packed delta by -1 before an axis is
						// taken. A vertical node therefore scrolls by the negated y component, and
						// a node with any other orientation uses x.
						val scaled = if (node.isReversed()) {
							OffsetMath.times(-1.0f, packed)
						} else {
							OffsetMath.times(1.0f, packed)
						}
						val amount = if (node.orientation == ScrollOrientation.Vertical) {
							OffsetMath.y(scaled)
						} else {
							OffsetMath.x(scaled)
						}
						label = 1
						if (ScrollableNode.scrollBy(node, amount, this) === suspended) return suspended
					}

					1, 2 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Repeats until the scope is no longer active. resumed tells apart coming back from a
			// frame wait from the first pass.
			3 -> {
				val scope: WorkScope
				var resumed: Boolean
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						scope = slot as WorkScope
						resumed = false
					}

					1 -> {
						scope = slot as WorkScope
						ResultUtil.throwOnFailure(result)
						resumed = true
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				while (true) {
					if (resumed) {
						// After each frame, reposition the popup if its anchor moved on screen.
						resumed = false
						val view = captured as AnchoredPopupView
						val location = view.screenLocation
						// A detached view skips the anchor query. The loop then checks the scope
						// again and waits for the next frame.
						if (!view.isAttachedToWindow) continue
						// screenLocation holds the last known anchor position, and
						// getLocationOnScreen overwrites it in place, so the old coordinates must
						// be read first. If both are unchanged, updatePosition is skipped.
						val oldX = location[0]
						val oldY = location[1]
						view.anchor.getLocationOnScreen(location)
						if (oldX == location[0] && oldY == location[1]) continue
						view.updatePosition()
						continue
					}
					if (!ScopeUtil.isActive(scope)) return unit
					val frameAction = FrameAction.IDLE
					// The scope goes back into slot so the label-1 branch can read it after the
					// frame.
					slot = scope
					label = 1
					val frameContext = callContext
					// When the context holds an element under BLOCKING_KEY, the frame wait is not
					// tried and the body ends through SimpleHandler.unsupported.
					if (frameContext.get(ContextElementKeys.BLOCKING_KEY) != null) {
						SimpleHandler.unsupported()
						return null
					}
					// Waits on the frame clock found in this coroutine's context. On resume, label
					// 1 sets resumed and the position check above runs.
					if (FrameClocks.clockOf(frameContext).awaitFrame(frameAction, this) === suspended) return suspended
					resumed = true
				}
			}

			// Collects the state flow into a HolderCollector that wraps the captured holder, and
			// completes when collect returns.
			4 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val flow = slot as StateFlowSource
						val collector = HolderCollector(1, captured as StateHolder)
						label = 1
						if (CommonUtil.collect(flow, collector, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Collects the flow straight into the captured collector.
			5 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val flow = slot as ValueFlow
						val collector = captured as ValueCollector
						label = 1
						if (CommonUtil.collect(flow, collector, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			6 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						// Forwards the source's events to the captured target through a
						// ForwardingCollector.
						val events = (slot as EventSource).events
						val collector = ForwardingCollector(0, captured as EventTarget)
						label = 1
						// Collecting the shared flow never returns normally.
						EventFlow.collect(events, collector, this)
						// The marker is returned whatever collect gives back, so label 1 is
						// reached only if collect later resumes this instance.
						return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			7 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val requester = slot as ConsentRequester
						val formCallback = captured as ConsentFormCallback
						label = 1
						// The call joins the listener callbacks to this coroutine. Both listeners
						// receive it, and whatever call.getResult returns becomes this body's
						// result. A later resume at label 1 returns the delivered value.
						val call = CancellableCall(1, ContinuationUtil.intercepted(this))
						call.initCancellability()
						val appContext = requester.context
						val onLoaded = FormLoadedListener(requester, call)
						val onFailure = FormFailureListener(formCallback, requester, call, 8)
						val component = ConsentComponent.of(appContext)
						@Suppress("UNCHECKED_CAST")
						(((component.timestampProvider as LazyProvider).get() as RequestLog).timestamps.get() as Queue<Any?>)
							.add(System.currentTimeMillis())
						val loader = (component.loaderProvider as LazyProvider).get() as FormLoader
						// Loading runs only on the main thread. On any other thread the body ends
						// with an illegal-state error before the pending request is read.
						if (Looper.myLooper() == Looper.getMainLooper()) {
							val request = loader.pendingRequest.get() as FormRequest?
							if (request == null) {
								// With no pending request, the failure goes to onFailure, which
								// holds the same call the coroutine waits on.
								onFailure.onFailure(ConsentException(3, "No available form can be built.").toFormError())
							} else {
								val inner = (loader.moduleProvider.get() as ConsentModule).component
								val contextProvider = inner.contextModule as InstanceProvider
								val lazyContext = LazyProvider.of(DelegateProvider(21, contextProvider))
								val requestProvider = InstanceProvider(request)
								// formProvider starts without a delegate, and the form factory is
								// built holding it. The delegate is set only after the loader
								// factory exists, which breaks the cycle between the two.
								val formProvider = DelegateProvider(29)
								val appProvider = inner.contextModule as InstanceProvider
								val backgroundProvider = inner.backgroundProvider as LazyProvider
								val settings = inner.settings as FormSettings
								val infoProvider = inner.infoProvider as LazyProvider
								val factory = FormFactory(appProvider, lazyContext, backgroundProvider, settings, formProvider, infoProvider)
								val presenter = FormPresenterProvider(2, lazyContext, factory, false)
								val dispatchProvider = inner.dispatchProvider as LazyProvider
								val timestampProvider = inner.timestampProvider as LazyProvider
								val loaderFactory = LazyProvider.of(
									FormLoaderFactory(
										appProvider,
										dispatchProvider,
										lazyContext,
										infoProvider,
										requestProvider,
										presenter,
										timestampProvider
									)
								)
								// A delegate that is already set means this provider was wired
								// before, and that is rejected.
								if (formProvider.delegate != null) {
									throw IllegalStateException()
								}
								formProvider.delegate = loaderFactory
								val formLoader = formProvider.get() as ConsentFormLoader
								formLoader.load(onLoaded, onFailure)
							}
							return call.getResult()
						} else {
							Errors.illegalState("Method must be call on main thread.")
							return null
						}
					}

					1 -> {
						ResultUtil.throwOnFailure(result)
						return result
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
			}

			// Has the captured source produce into the producer channel passed as the argument.
			8 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val producer = slot as ProducerChannel
						val source = captured as ChannelProducer
						label = 1
						if (source.produce(producer, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Has the captured emitter emit into the sink passed as the argument.
			9 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val sink = slot as FlowSink
						val emitter = captured as FlowEmitter
						label = 1
						if (emitter.emitTo(sink, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Sends unit on the captured channel and never throws for a failed send. Success gives
			// SendResult(unit). A failure in the send or in the resume gives SendResult wrapping a
			// ClosedResult that carries the exception.
			10 -> {
				val outcome: Any
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val channel = captured as MessageChannel
						outcome = try {
							label = 1
							if (channel.send(this, unit) === suspended) return suspended
							unit
						} catch (e: Throwable) {
							FailureResult(e)
						}
					}

					1 -> {
						outcome = try {
							ResultUtil.throwOnFailure(result)
							unit
						} catch (e: Throwable) {
							FailureResult(e)
						}
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				var value: Any = unit
				if (outcome is FailureResult) {
					value = ClosedResult(Results.exceptionOrNull(outcome))
				}
				return SendResult(value)
			}

			11 -> {
				val player = captured as AudioPlayer
				val failure: Throwable = when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						try {
							// A null display fails the !! check. Like any other throw in this
							// block, it is caught and sent to the cleanup below.
							val display = (slot as Context).display!!
							// Display rotation values 1, 2 and 3 map to 90, 180 and 270 degrees,
							// and every other value maps to 0.
							val degrees = when (display.rotation) {
								1 -> 90
								2 -> 180
								3 -> 270
								else -> 0
							}
							player.setRotation(degrees)
							label = 1
							Delays.awaitCancellation(this)
							return suspended
						} catch (e: Throwable) {
							e
						}
					}

					1 -> {
						try {
							ResultUtil.throwOnFailure(result)
							// A normal resume is turned into an exception, so every way out of
							// this body goes through the same cleanup.
							throw NothingValueException()
						} catch (e: Throwable) {
							e
						}
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				// Stop playback and release the track before rethrowing.
				val job = player.playbackJob
				// The playback job is cancelled only if it is still active. It is cleared either
				// way.
				if (job != null && job.isActive()) {
					job.cancel(null)
				}
				player.playbackJob = null
				val playback = player.playback
				if (playback != null) {
					val track = playback.track as AudioTrack?
					if (track != null) {
						// Pause, flush, then release: buffered data is dropped before the track's
						// resources are freed. playback is cleared even when it had no track.
						track.pause()
						track.flush()
						track.release()
					}
				}
				player.playback = null
				// The caught failure is rethrown after cleanup, so this body has no normal return.
				throw failure
			}

			// Runs a pending task's action with a flow over its progress, and requires that the
			// action collected that flow. ProgressMarker sets the flag, and the flag is kept in
			// slot across the suspension.
			12 -> {
				val task = captured as ProgressTask
				val flag: CollectionFlag
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						// A task that is not pending finishes at once. No flow or flag is created.
						if (!task.isPending()) return unit
						flag = CollectionFlag()
						val action = task.action
						val progress = task.progress
						val flow = WrappedFlow(ChannelBackedFlow(progress, true), ProgressMarker(flag, null))
						slot = flag
						label = 1
						if (action.invoke(flow, this) === suspended) return suspended
					}

					1 -> {
						flag = slot as CollectionFlag
						ResultUtil.throwOnFailure(result)
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				// The action may return normally but still fail here if it never collected the
				// progress flow.
				if (flag.collected) return unit
				Errors.illegalState("You must collect the progress flow")
				return null
			}

			13 -> {
				val state = slot as DismissibleState
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						// Passes the negated current offset to animateTo, so a current offset of
						// 40 gives -40. After that, the state is hidden first and then the
						// captured Runnable runs.
						val offset = state.offset
						label = 1
						val outcome = offset.animateTo(0.0f - offset.current, this)
						if (outcome === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				(state.visibleHolder.visible as ObservableValue).setValue(false)
				(captured as Runnable).run()
				return unit
			}

			// Runs every captured migration against the scope passed as the argument.
			14 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val scope = slot as MigrationScope
						val migrations = captured as List<*>
						label = 1
						if (Migrations.runAll(migrations, scope, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Calls the captured block with the boxed value and returns its result directly. If
			// the block suspends, the later resume at label 1 returns the delivered result.
			15 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val block = slot as Lambda2
						val value = (captured as ValueBox).value
						label = 1
						return block.invoke(value, this)
					}

					1 -> {
						ResultUtil.throwOnFailure(result)
						return result
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
			}

			// Has the captured source produce into the collector given as the argument.
			16 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val collector = slot as Collector
						val source = captured as ProducerSource
						label = 1
						if (ProducerSource.produceInto(source, collector, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Label 0 fetches subscribers, label 1 receives them, and label 2 resumes after the
			// flags refresh, which is why label 2 skips the subscriber check.
			17 -> {
				val starter = slot as SessionsStarter
				val flags = starter.flags
				if (label == 2) {
					ResultUtil.throwOnFailure(result)
				} else {
					val subscribers: Any? = when (label) {
						0 -> {
							ResultUtil.throwOnFailure(result)
							val registry = SubscriberRegistry.INSTANCE
							label = 1
							val fetched = registry.getSubscribers(this)
							if (fetched === suspended) return suspended
							fetched
						}

						1 -> {
							ResultUtil.throwOnFailure(result)
							result
						}

						else -> {
							Errors.illegalState(RESUME_ERROR)
							return null
						}
					}
					val entries = (subscribers as Map<*, *>).values
					// An empty subscriber map also stops here, because no entry can match.
					if (entries.none { (it as SubscriberEntry).instance.isDataCollectionEnabled() }) {
						Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
						return unit
					}
					label = 2
					if (flags.refresh(this) === suspended) return suspended
				}
				// The local override wins and the remote override comes next. With neither set,
				// sessions count as enabled.
				var enabled = true
				val local = flags.localOverrides.sessionsEnabled()
				if (local != null) {
					enabled = local
				} else {
					val remote = flags.remoteOverrides.sessionsEnabled()
					if (remote != null) {
						enabled = remote
					}
				}
				if (!enabled) {
					Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
				} else {
					val app = starter.app
					val listener = SimpleHandler(8)
					// The listener is added only after checkNotDeleted returns.
					app.checkNotDeleted()
					app.lifecycleListeners.add(listener)
				}
				return unit
			}

			18 -> {
				val source = captured as SensorLocationSource
				val sensorManager = source.sensorManager
				val permissions = source.permissions
				val producer = slot as ProducerChannel
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						// A single-thread view of the IO dispatcher becomes the executor, so
						// location callbacks are delivered one at a time. It is used directly when
						// it already exposes an executor, and wrapped otherwise.
						val dispatcher = IoScheduler.INSTANCE.limitedParallelism(1)
						val executor: Executor =
							(dispatcher as? ExecutorDispatcher)?.getExecutor() ?: DispatcherBackedExecutor(dispatcher)
						val listener = SensorLocationListener(permissions, EventForwarder(9, producer, source))
						val primary = source.primarySensor
						// Each sensor is registered only when both it and the sensor manager
						// exist. A missing one is skipped without an error.
						if (primary != null && sensorManager != null) {
							sensorManager.registerListener(listener, primary, 3)
						}
						val secondary = source.secondarySensor
						if (secondary != null && sensorManager != null) {
							sensorManager.registerListener(listener, secondary, 3)
						}
						// GNSS status and GPS updates are requested only when location permission
						// is granted. Without it, the listener receives sensor events only.
						if (permissions.hasLocationPermission()) {
							source.locationManager.registerGnssStatusCallback(executor, listener)
							source.locationManager.requestLocationUpdates("gps", 300L, 0.0f, executor, listener)
						}
						// The unregisterer holds the source and the listener so that awaitClose
						// can detach them when the channel closes.
						val unregister = Unregisterer(8, source, listener)
						// slot is cleared before suspending, because label 1 needs nothing from
						// it.
						slot = null
						label = 1
						if (ProducerUtil.awaitClose(producer, unregister, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// editing works as a reentrancy guard. It is TRUE for the whole update, and every way
			// out, including a failed call, a failed resume and a failed cast, resets it to FALSE.
			19 -> {
				val storage = slot as PreferencesStorage
				val editing = storage.editing
				val updated: Any? = when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val current = editing.get()
						// A nested edit on the same storage is refused before the backend is
						// touched, and the flag keeps its value.
						if (CommonUtil.areEqual(current, java.lang.Boolean.TRUE)) {
							Errors.illegalState("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
							return null
						}
						editing.set(java.lang.Boolean.TRUE)
						try {
							val backend = storage.backend
							val edit = EditLambda(captured as EditAction, null, 1)
							label = 1
							// Body 25 is built with the edit captured and no slot. The argument it
							// receives from updateData becomes its slot, which it uses as the
							// preference map to copy.
							val outcome = backend.updateData(MergedSuspendLambda(edit, null, 25), this)
							if (outcome === suspended) return suspended
							outcome
						} catch (e: Throwable) {
							editing.set(java.lang.Boolean.FALSE)
							throw e
						}
					}

					1 -> {
						try {
							ResultUtil.throwOnFailure(result)
							result
						} catch (e: Throwable) {
							editing.set(java.lang.Boolean.FALSE)
							throw e
						}
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				val preferences = try {
					updated as PreferenceMap
				} catch (e: Throwable) {
					editing.set(java.lang.Boolean.FALSE)
					throw e
				}
				editing.set(java.lang.Boolean.FALSE)
				return preferences
			}

			20 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						// Sends the captured event on the hub's channel, suspending while the send
						// waits.
						val channel: MessageChannel = (slot as EventHub).channel as QueueChannel
						val event = captured as ChannelEvent
						label = 1
						if (channel.send(this, event) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			// Launches a keep-alive job in the given scope while the receive waits, and cancels it
			// on every way out: after a successful receive, after a failed send or resume, and
			// after a failed cast.
			21 -> {
				val job: LaunchedJob
				val received: Any?
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						job = Launcher.launch(slot as WorkScope, null, KeepAliveLambda(2, null), 3)
						received = try {
							val receiver = captured as EventReceiver
							// The job takes the place of the scope in slot so the label-1 branch
							// can cancel it.
							slot = job
							label = 1
							val outcome = receiver.receive(this)
							if (outcome === suspended) return suspended
							outcome
						} catch (e: Throwable) {
							job.cancel(null)
							throw e
						}
					}

					1 -> {
						job = slot as LaunchedJob
						received = try {
							ResultUtil.throwOnFailure(result)
							result
						} catch (e: Throwable) {
							job.cancel(null)
							throw e
						}
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				val event = try {
					received as ReceivedEvent
				} catch (e: Throwable) {
					job.cancel(null)
					throw e
				}
				job.cancel(null)
				return event
			}

			// Receives events one at a time and processes each one. Label 1 resumes with a
			// received event and label 2 after processing. processor.job is cleared when the loop
			// ends because the scope became inactive, and also when anything throws.
			22 -> {
				val processor = captured as EventProcessor
				val scope: WorkScope
				var received: Any? = null
				var gotEvent: Boolean
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						scope = slot as WorkScope
						gotEvent = false
					}

					1 -> {
						scope = slot as WorkScope
						try {
							ResultUtil.throwOnFailure(result)
						} catch (e: Throwable) {
							processor.job = null
							throw e
						}
						received = result
						gotEvent = true
					}

					2 -> {
						scope = slot as WorkScope
						try {
							ResultUtil.throwOnFailure(result)
						} catch (e: Throwable) {
							processor.job = null
							throw e
						}
						gotEvent = false
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				try {
					while (true) {
						if (!gotEvent) {
							// The scope is checked only before each receive, so an event that has
							// already arrived is still processed.
							if (!ContextUtil.isActive(scope.scopeContext())) break
							val events = processor.events as QueueChannel
							slot = scope
							label = 1
							received = events.receive(this)
							if (received === suspended) return suspended
							gotEvent = true
							continue
						}
						val event = received as ReceivedEvent
						// The threshold and step are recomputed from the density for every event,
						// as toPx(6.0f) and toPx(1.0f).
						val threshold = (processor.density as PixelDensity).toPx(6.0f)
						val step = (processor.density as PixelDensity).toPx(1.0f)
						val target = processor.target as ScrollController
						slot = scope
						label = 2
						if (EventProcessor.process(processor, target, event, threshold, step, this) === suspended) {
							return suspended
						}
						gotEvent = false
					}
				} catch (e: Throwable) {
					processor.job = null
					throw e
				}
				processor.job = null
				return unit
			}

			23 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val controller = slot as ScrollController
						val block = captured as Lambda2
						label = 1
						// Runs the captured block as a scroll with UserInput priority on the
						// controller given as the argument.
						if (controller.scroll(ScrollPriority.UserInput, block, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			24 -> {
				val track = slot as AudioTrack
				var resumed: Boolean
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						resumed = false
					}

					1 -> {
						ResultUtil.throwOnFailure(result)
						resumed = true
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				// Poll every 100 ms until the data has been played or playback stops.
				while (true) {
					if (resumed) {
						// Polling goes on while the head position is below the captured array's
						// size and playState is 3. For example, with a size of 4800 and a head at
						// 2400, it waits another 100 ms. Any other state ends the body.
						if (track.playbackHeadPosition < (captured as ByteArray).size && track.playState == 3) {
							resumed = false
							continue
						}
						return unit
					}
					label = 1
					if (Delays.delay(100L, this) === suspended) return suspended
					resumed = true
				}
			}

			25 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val preferences = slot as PreferenceMap
						// The edit works on a copy built over a new LinkedHashMap, so the incoming
						// map stays unchanged. The copy is kept in slot so label 1 can return it.
						val copy = PreferenceMap(LinkedHashMap(preferences.asMap()), false)
						val edit = captured as EditLambda
						slot = copy
						label = 1
						edit.invoke(copy, this)
						return copy
					}

					1 -> {
						val copy = slot as PreferenceMap
						ResultUtil.throwOnFailure(result)
						return copy
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
			}

			26 -> {
				val fetcher = captured as RemoteConfigFetcher
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val json = slot as JSONObject
						Log.d("FirebaseSessions", "Fetched settings: $json")
						var sessionsEnabled: Boolean? = null
						var samplingRate: Double? = null
						var sessionTimeoutSeconds: Int? = null
						var cacheDuration: Int? = null
						if (json.has("app_quality")) {
							val appQuality = json.get("app_quality") as JSONObject
							try {
								// Each field is read only when its key exists. If a JSONException
								// stops parsing, it is logged, and the fields read before it keep
								// their values.
								sessionsEnabled = if (appQuality.has("sessions_enabled")) {
									appQuality.get("sessions_enabled") as Boolean?
								} else {
									null
								}
								samplingRate = if (appQuality.has("sampling_rate")) {
									appQuality.get("sampling_rate") as Double?
								} else {
									null
								}
								sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
									appQuality.get("session_timeout_seconds") as Int?
								} else {
									null
								}
								if (appQuality.has("cache_duration")) {
									cacheDuration = appQuality.get("cache_duration") as Int?
								}
							} catch (e: JSONException) {
								Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
							}
						}
						val store = fetcher.configStore
						// A missing cache_duration falls back to defaultCacheDuration, while the
						// other missing fields stay null in the stored config.
						val duration = cacheDuration ?: RemoteConfigFetcher.defaultCacheDuration
						// The config records the time of this fetch, taken from WallClock.
						val fetchedAt = WallClock.now().timestamp
						val config = FetchedConfig(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, fetchedAt)
						label = 1
						if (store.updateConfig(config, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			27 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val scope = slot as WorkScope
						val consumer = captured as EventConsumer
						// Collects the consumer's events with a ScopedCollector bound to the
						// consumer and the scope given as the argument.
						val events = consumer.eventSource.events
						val collector = ScopedCollector(2, consumer, scope)
						label = 1
						// Collecting the shared flow never returns normally.
						EventFlow.collect(events, collector, this)
						return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			28 -> {
				when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						val delta = slot as ScrollDelta
						// The sign is -1 when the delta is inverted and 1 otherwise. The scaled
						// delta is applied through the controller, with false as its second
						// argument.
						val sign = if (!delta.inverted) 1.0f else -1.0f
						val controller = (captured as ScrollNode).scrollController
						val scaled = OffsetMath.times(sign, delta.value)
						label = 1
						if (controller.applyDelta(scaled, false, this) === suspended) return suspended
					}

					1 -> ResultUtil.throwOnFailure(result)

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				return unit
			}

			else -> {
				// Runs the manager's update and returns unit when it succeeds. Only an Exception,
				// not every Throwable, leads to the fallback below. Label 2 resumes after the
				// change notification.
				val state = captured as SessionState
				val manager = slot as SessionManager
				val failure: Exception = when (label) {
					0 -> {
						ResultUtil.throwOnFailure(result)
						try {
							val runner = manager.updateRunner
							val update = UpdateLambda(manager, null, 1)
							label = 1
							if (runner.run(update, this) === suspended) return suspended
							return unit
						} catch (e: Exception) {
							e
						}
					}

					1 -> {
						try {
							ResultUtil.throwOnFailure(result)
							return unit
						} catch (e: Exception) {
							e
						}
					}

					2 -> {
						ResultUtil.throwOnFailure(result)
						return unit
					}

					else -> {
						Errors.illegalState(RESUME_ERROR)
						return null
					}
				}
				Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
				// When no new session is due, the failure is only logged.
				if (!manager.shouldStartNewSession(state)) return unit
				// Fall back to a locally generated session when the update failed.
				val info = manager.sessionGenerator.generateNew(state.details)
				manager.currentSession = SessionState.copyWith(state, info, null, null, 4)
				val store = manager.sessionStore
				// Saving the new session is launched in the store's background context rather than
				// awaited, so the notification below does not wait for it.
				Launcher.launch(ScopeUtil.scopeOf(store.backgroundContext), null, PersistSessionLambda(store, info, null), 3)
				val sessionId = info.sessionId
				label = 2
				// The current session is replaced before listeners hear of the new id with
				// FALLBACK origin.
				if (SessionManager.notifySessionChanged(manager, sessionId, UpdateOrigin.FALLBACK, this) !== suspended) {
					return unit
				}
				return suspended
			}
		}
	}

	/**
	 * RESUME_ERROR is the message used whenever an instance is resumed with a label its body does
	 * not expect.
	 */
	companion object {
		private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"
	}
}

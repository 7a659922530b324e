/*
 * Multipurpose holder made of an integer kind and one untyped value field. Each constructor sets
 * the kind and fills value with the object its methods expect, such as spring animators, a fling
 * calculator, a depth-ordered node set, a pointer map or a billing view model. Most methods cast
 * value to one specific type, so a holder must only be used through the methods that match what
 * its constructor stored. Only getColor and toString read the kind field; the other methods rely
 * on value alone.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Region;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.activities.MainActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared holder whose behaviour is selected by {@link #kind}.
 */
public final class TypedHolder
    implements FlingAnimator, FloatDecaySpec, TaskCompleteListener, InstallDiagnostics, ItemProvider
{
    
    /** The value. */
    public Object value;
    
    /** Selects which behaviour this holder has. */
    public final int kind;

    /**
     * Creates one spring animator per component of the given thresholds.
     */
    public TypedHolder(
        final float dampingRatio,
        final float stiffness,
        final VectorValues visibilityThresholds
    )
    {
        // Kind 29 stores one FloatSpringAnimator per threshold component, all sharing the damping
        // ratio and stiffness. For example, a two-component threshold yields an array of two
        // animators, read back by get(0) and get(1).
        this.kind = 29;

        final int size = visibilityThresholds.size();
        final FloatSpringAnimator[] animators = new FloatSpringAnimator[size];
        for (int i = 0; i < size; i++) {
            animators[i] =
                new FloatSpringAnimator(
                    dampingRatio,
                    stiffness,
                    visibilityThresholds.get(i));
        }
        this.value = animators;
    }

    public TypedHolder(
        final CancelListener onCancel
    )
    {
        // Kind 8 stores an empty CopyOnWriteArrayList, which allows iteration while other threads
        // modify it.
        this.kind = 8;

        value = new CopyOnWriteArrayList<>();
        new HashMap<>();
    }

    public TypedHolder(final EndListener onEnded) {
        super();

        // Kind 9 keeps the end listener itself as value.
        this.kind = 9;

        Collections.synchronizedMap(new HashMap<>());
        this.value = onEnded;
    }

    public TypedHolder(
        final int kind,
        final Object data
    )
    {
        super();

        // The caller picks both kind and stored object and must pair them to match the methods it
        // will call, for example kind 0 with a ColorNode for getColor.
        this.kind = kind;
        this.value = data;
    }

    public TypedHolder (
        final int kind,
        final boolean isOn
    )
    {
        super();

        this.kind = kind;
    }

    public TypedHolder (
        final int kind
    )
    {
        super();

        this.kind = kind;

        // Kinds 2, 11, 12, 18, 19 and 20 each get their own empty container. Every other kind,
        // including kind 1 used by toString, gets a depth-ordered SortedNodeSet, which add and
        // remove cast to.
        switch (kind) {
            case 2:
                value = new ConcurrentHashMap<>(16);
                return;
            case 11:
                value = new KindedFactory(28);
                return;
            case 12:
                // Kind 12 starts with an empty LongMap that produce fills with per-pointer
                // snapshots keyed by pointer id.
                value = new LongMap();
                return;
            case 18:
                value = new LinkedHashSet<>();
                return;
            case 19:
                // Kind 19 holds an observable boolean state starting at false.
                value = Snapshots.mutableStateOf(Boolean.FALSE);
                return;
            case 20:
                value = new Region();
                return;
            default:
                value = new SortedNodeSet(DepthComparator.INSTANCE);
                return;
        }
    }

    public TypedHolder (
        final NamedThreadFactory threadFactory
    )
    {
        // Kind 26 wraps a cached pool with no core threads and an unbounded maximum. Idle threads
        // end after 60 seconds. The SynchronousQueue hands each task straight to a thread, so a
        // new thread is created when none is idle.
        this.kind = 26;

        this.value =
            new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                threadFactory);
    }

    public TypedHolder (
        final ScreenDensity density
    )
    {
        // Kind 23 holds a FlingCalculator built from the default scroll friction and the given
        // density. The decay methods below read it.
        this.kind = 23;

        value = new FlingCalculator(ScrollFriction.DEFAULT, density);
    }

    public TypedHolder (
        final long[] values
    )
    {
        super();

        this.kind = 22;

        // Kind 22 copies the given array into a LongList; a null array yields an empty list
        // created with 16.
        LongList list;
        if (values != null) {
            final var elements =
                Arrays.copyOf(values, values.length);
            var nn = elements.length;

            list = new LongList(nn);
            // limit is the fresh list's current size, which is also where the copied elements are
            // inserted.
            int limit = list.size;

            if (limit < 0) {
                Errors.throwIllegalArgument("");
                throw null;
            }
            if (elements.length != 0) {
                final var tempSize = limit + elements.length;
                // Grows the backing array to the needed size or by half again, whichever is
                // larger. For example, length 8 needing 10 grows to max(10, 12) = 12.
                if (list.content.length < tempSize) {
                    list.content =
                        Arrays.copyOf(
                            list.content,
                            Math.max(tempSize, list.content.length * 3 / 2));
                }
                final var tempBuffer = list.content;
                final var range = limit;
                nn = list.size;

                if (range != nn) {
                    ArrayUtils.copyInto(
                        tempBuffer,
                        tempBuffer,
                        elements.length + limit,
                        range,
                        nn);
                }
                // Copies every element into the buffer starting at the insertion point, then
                // raises size by their count. For example, three values into an empty list fill
                // slots 0 to 2 and size becomes 3.
                ArrayUtils.copyInto(
                    elements,
                    tempBuffer,
                    range,
                    0,
                    elements.length);
                list.size += elements.length;
            }
        } else {
            list = new LongList(16);
        }
        value = list;
    }

    /**
     * Animates a value from the specified {@code initialValue} and an initial velocity
     * to a target value where the decay animation slows down eventually.
     */
    @Override
    public Object animateDecay(
        DecayScope $this$animateDecay,
        Float initialValue,
        Float initialVelocity,
        AnimationBlock block,
        SuspendContinuation $completion)
    {
        // The target is the magnitude of the initial value, signed by the initial velocity.
        // Initial value -5 with velocity 2 gives 5, velocity -2 gives -5, and zero velocity gives
        // 0.
        final var abs = Math.abs(initialValue);
        final var targetValue =
            Math.signum((initialVelocity))
                * abs;

        // Passes the computed target and the initial value, plus an animation state built from 0
        // and the initial velocity, to the decay runner. Here value must be a DecaySpec.
        return
            ComposeUtils.animateDecay(
                $this$animateDecay,
                targetValue,
                initialValue,
                Snapshots.animationStateOf(
                    0,
                    initialVelocity,
                    28),
                (DecaySpec)value,
                block,
                $completion);
    }

    @Override
    public long getDurationNanos(float velocity) {
        // Milliseconds are 1000 times e raised to the spline deceleration divided by
        // (DECELERATION_RATE - 1). The cast truncates to whole milliseconds before scaling to
        // nanoseconds, so 250.7 ms becomes 250,000,000 ns.
        final var durationMillis =
            1000
                * Math.exp(((FlingCalculator)value).getSplineDeceleration(velocity) / (FlingConstants.DECELERATION_RATE - 1.0));

        return (long)durationMillis * 1000_000;
    }

    @Override
    public float getAbsVelocityThreshold() {
        return 0.0f;
    }

    /**
     * Computes the value at which the decay comes to rest.
     */
    @Override
    public float getTargetValue(
        final float initialValue,
        final float initialVelocity
    )
    {
        // Distance is friction times the physical coefficient, times e^(rate / (rate - 1) *
        // deceleration).
        final var calculator = (FlingCalculator)value;
        final double deceleration = calculator.getSplineDeceleration(initialVelocity);
        final double rate = FlingConstants.DECELERATION_RATE;
        final double scale = calculator.friction * calculator.physicalCoefficient;
        final var distance =
            (float)(Math.exp(rate / (rate - 1.0) * deceleration) * scale);
        // The sign of the initial velocity picks the direction, and the signed distance is added
        // to the start. Zero velocity gives signum 0 and returns the initial value unchanged.
        return
            Math.signum(initialVelocity) * distance
                + initialValue;
    }

    @Override
    public void onComplete(TaskResult it) {
        // The exception is checked first, so a task that is both failed and canceled resumes as a
        // failure. Otherwise a canceled task cancels the pending result, and any other task
        // resumes it with its result.
        final var exception = it.getException();

        if (exception != null) {
            ((PendingResult)value).resumeWith(new Failure(exception));
        } else {
            if (it.canceled) {
                ((PendingResult)value).cancel(null);
            } else {
                ((PendingResult)value).resumeWith(it.getResult());
            }
        }
    }

    /**
     * Computes the velocity at the given play time.
     */
    @Override
    public float getVelocityFromNanos(
        final float startVelocity,
        final long playTimeNanos
    )
    {
        // Play time is truncated to whole milliseconds. Progress is that time over the fling
        // duration, or 1 when the duration is not positive; for example, 250 ms into a 500 ms
        // fling gives 0.5.
        final var playTimeMillis = playTimeNanos / 1000000L;
        final var flingInfo = ((FlingCalculator)this.value).flingInfo(startVelocity);
        final long duration = flingInfo.duration;
        final float velocityCoefficient =
            SplineTable.interpolate(
                duration > 0L ? (float)playTimeMillis / duration : 1.0F).velocityCoefficient;
        // The spline's velocity coefficient times distance over duration gives a rate per
        // millisecond. The 1e3 factor turns it into a rate per second, signed by the fling's
        // initial velocity.
        return
            Math.signum(flingInfo.initialVelocity)
                * velocityCoefficient
                * flingInfo.distance
                    / duration
                        * 1e3f;
    }

    public void add(
        final
        TreeNode node
    )
    {
        // Only attached nodes may be added; an unattached node triggers Assertions.fail with the
        // set's name.
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node");
        }

        ((SortedNodeSet)this.value).add(node);
    }

    @Override
    public FloatAnimator get(final int index) {
        // Only valid for the threshold constructor's array. The index must lie from 0 to size - 1,
        // or the array access throws ArrayIndexOutOfBoundsException.
        return ((FloatSpringAnimator[])value)[index];
    }

    /**
     * Computes the value at the given play time.
     */
    @Override
    public float getValueFromNanos(
        final float initialValue,
        final float initialVelocity,
        final long playTimeNanos
    )
    {
        final var playTimeMillis =
            playTimeNanos
            / 1000000L;
        final var flingInfo = ((FlingCalculator)this.value).flingInfo(initialVelocity);
        final long duration = flingInfo.duration;
        // Uses the same progress rule as getVelocityFromNanos; for example, 100 ms into a 400 ms
        // fling gives 0.25.
        final float progress = duration > 0L ? (float)playTimeMillis / duration : 1.0F;
        final float distance = flingInfo.distance;
        // The spline's distance coefficient at that progress scales the fling distance, which is
        // signed by the fling velocity and added to the initial value.
        return
            Math.signum(flingInfo.initialVelocity)
            * distance
            * SplineTable.interpolate(progress).distanceCoefficient
            + initialValue;
    }

    public String toJson(final Object o) {
        final var writer = new StringWriter();
        try {
            // Encoder options (null serialization, HTML escaping, indent, leniency) all come from
            // the JsonConfig held in value, and output goes to an in-memory StringWriter.
            final var config = (JsonConfig)this.value;
            final var generator =
                new JsonEncoder(
                    writer,
                    config.serializeNulls,
                    config.htmlSafe,
                    config.indent,
                    config.lenient);
            generator.write(o);
            generator.finish();
            generator.writer.flush();
        } catch (IOException e) {

        }
        return writer.toString();
    }

    /**
     * Returns the resolved color value held by this holder.
     */
    public long getColor() {
        // Kind 0 tries three sources in order. First the node's color producer. If that returns
        // 16L, the ripple config's color from the node's composition locals, when present and not
        // 16L. Otherwise the content color local. Every other kind reads the color field of a
        // ColorHolder.
        switch (kind) {
            case 0: {
                final var node = (ColorNode)value;
                var color =
                    node.colorProducer
                        .getColor();
                if (color == 16L) {
                    final var effectiveContentColor =
                        (RippleConfig)CompositionLocals.currentValueOf(
                            node,
                            RippleConfigKey.KEY);
                    if (effectiveContentColor != null) {
                        color = effectiveContentColor.color;
                        if (color != 16L) {
                            return color;
                        }
                    }
                    color =
                        ((ColorValue)
                            CompositionLocals.currentValueOf(
                                node,
                                ContentColorKey.KEY)).value;
                }
                return color;
            }

            default: return ((ColorHolder)this.value).color;
        }
    }

    public void notifyViewVisibilityChanged(
        final View view,
        final int virtualId,
        final boolean isVisible
    )
    {
        ((AutofillManager)value)
            .notifyViewVisibilityChanged(
                view,
                virtualId,
                isVisible);
    }

    public void onBillingResult(
        final BillingOutcome billingResult
    )
    {
        final var selResult = billingResult;

        if (selResult == null) {
            throw new NullPointerException();
        }

        // Only response code 0 does anything. It sends a premium-unlocked message to the view
        // model inside the manager's listener holder, and returns quietly when no listener is set.
        // Other codes are ignored.
        final var responseCode = selResult.responseCode;

        final var snackbarMessage =
            ((BillingManager)value).listener;
        if (responseCode == 0) {
            if (snackbarMessage == null) {
                return;
            }
            final var stringResource =
                new TextResource(R.string.cl_premium_unlocked);
            ((PremiumViewModel)((TypedHolder)snackbarMessage).value)
                .sendEvent(
                    new ShowMessageEvent(stringResource));
            return;
        }
    }

    public void connectBilling() {
        // Resets the purchase type to an empty string and persists it under purchase_type. It then
        // fetches the billing connection from the activity's app graph and registers this holder
        // as that connection's listener.
        final var self = ((PremiumViewModel)value);

        final var purchaseType = PremiumState.copy(
            self.getState(),
            "",
            false, false, null, null, 61);

        ((MutableValue)self.state).setValue(purchaseType);
        // The saved string is read back from the state just set, so preferences mirror the updated
        // state.
        final var editor = ((SharedPreferences)self.preferences).edit();
        editor.putString(
            "purchase_type",
            self.getState().purchaseType);
        editor.apply();

        final var named =
            (MainActivity)self.activity;
        self.billingConnection =
            ((BillingConnection)AppGraph.from(named).billingConnection.getValue());
        final var param =
            (BillingConnection)self.billingConnection;
        if (param != null) {
            param.listener = this;
            param.pendingAction = null;

            final var vWrong =
                param.connectionState;
            // A non-zero connection state sends ConnectedEvent right away. Only a zero state
            // launches a coroutine in the activity's lifecycle scope to connect.
            if (vWrong != 0) {
                self.sendEvent(ConnectedEvent.INSTANCE);
                return;
            }
            Coroutines.launch(
                Lifecycles.scopeOf((MainActivity)self.activity),
                null,
                new BillingConnectJob(
                    param,
                    this,
                    null),
                3);
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(
        final int resultCode,
        final Object data
    )
    {
        // Maps the install result code to a name for logging; code 9 and any unlisted code log an
        // empty name.
        String resultName;
        switch (resultCode) {
            case 1: {
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            }

            case 2: {
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            }

            case 3: {
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }

            case 4: {
                resultName = "RESULT_NOT_WRITABLE";
                break;
            }

            case 5: {
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }

            case 6: {
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }

            case 7: {
                resultName = "RESULT_IO_EXCEPTION";
                break;
            }

            case 8: {
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            }

            case 10: {
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }

            case 11: {
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }

            default: {
                resultName = "";
                break;
            }
        }
        // Codes 6, 7 and 8 log as errors with data cast to Throwable, so data must be a Throwable
        // or null for them. Other codes log at debug level and ignore data. Every code is then
        // recorded on the receiver held in value.
        if ((resultCode == 7) ||
            (resultCode == 6) ||
            (resultCode == 8))
        {
            Log.e(
                "ProfileInstaller",
                resultName,
                (Throwable)data);
        } else {
            Log.d(
                "ProfileInstaller",
                resultName);
        }
        ((ProfileInstallReceiver)this.value)
            .setResultCode(resultCode);
    }

    public void updatePurchaseType(
        final String type
        )
    {
        final var selectedType =
            type;

        // A null type throws NullPointerException before any state changes.
        if (selectedType == null) {
            throw new NullPointerException();
        }

        final var activity = ((PremiumViewModel)value);

        // Stores the chosen type in a copied state and persists it under purchase_type. It then
        // detaches any billing connection by clearing its pending action and listener.
        final var purchaseType = PremiumState.copy(
            activity.getState(),
            selectedType,
            false, false, null, null, 61);

        ((MutableValue) activity.state).setValue(purchaseType);
        final var editor = ((SharedPreferences)activity.preferences).edit();
        editor.putString(
            "purchase_type",
            activity.getState().purchaseType);
        editor.apply();
        final var entry = ((BillingConnection)activity.billingConnection);
        if (entry != null) {
            entry.pendingAction = null;
            entry.listener = null;
        }
    }

    public CrashSettings parseSettings(final JSONObject json) throws JSONException {
        // getInt throws JSONException when settings_version is missing or not numeric, and the
        // exception propagates to the caller.
        final var settingsVersion =
            json.getInt("settings_version");

        final SettingsJsonTransform transform;
        // Only version 3 uses the versioned transform. Any other version logs an error and falls
        // back to the default transform. Either way, the holder's value is passed in as the helper
        // to build from.
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                    + ". Using default settings values.",
                null);
            transform = new DefaultSettingsTransform(16);
        } else {
            transform = new SettingsHelper(3);
        }

        return
            transform
                .buildFromJson(
                    ((SettingsHelper)value),
                    json);
    }

    /**
     * Builds the pointer event for the given raw input, remembering each pointer's
     * previous state for the next call.
     */
    public PointerEventData produce(
        final RawPointerEvent event,
        final PositionCalculator positionCalculator
    )
    {
        final var previousPointers = ((LongMap) this.value);
        final var pointers =
            (List<PointerData>)event.pointers;

        final var changes = new LongMap(pointers.size());
        for (
            int size = pointers.size(), i = 0;
            i < size;
            i++
        ){
            final var pointer =
                pointers.get(i);

            final var id =
                pointer.id;

            final var previous =
                (PointerSnapshot)previousPointers.get(id);

            // A pointer with no stored snapshot reports its own uptime and position as previous,
            // so its first change shows no movement. A stored screen position is converted to
            // local coordinates through positionCalculator.
            final var previousUptime =
                previous == null
                    ? pointer.uptime : previous.uptime;
            final var previousPosition =
                previous == null
                    ? pointer.position : positionCalculator.screenToLocal(previous.positionOnScreen);

            changes
                .put(
                    id,
                    new PointerChange(
                        id,
                        pointer.uptime,
                        pointer.position,
                        pointer.down,
                        pointer.pressure,
                        previousUptime,
                        previousPosition,
                        previous != null ? previous.down : false,
                        pointer.type,
                        pointer.historical,
                        pointer.scrollDelta,
                        pointer.originalEventPosition));

            // Snapshots are kept only while a pointer is down. A released pointer is removed after
            // its change is built, so when it goes down again it starts fresh with previous down
            // false.
            if (pointer.down) {
                previousPointers
                    .put(
                        id,
                        new PointerSnapshot(
                            pointer.uptime,
                            pointer.positionOnScreen,
                            pointer.down));
            }
            else {
                previousPointers.remove(id);
            }
        }

        return
            new PointerEventData(
                changes,
                event);
    }

    public boolean remove(
        final
        TreeNode node
    )
    {
        // Same attached-node requirement as add; returns whether the set contained the node.
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet)this.value).remove(node);
    }

    @Override
    public String toString() {
        // Only kind 1 delegates to the node set's text; every other kind uses Object's default.
        switch (kind) {
            case 1: {
                return ((SortedNodeSet)this.value).toString();
            }
        }

        return super.toString();
    }

}

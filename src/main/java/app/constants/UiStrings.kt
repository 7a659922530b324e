/*
 * Gathers message texts, keys, paths, trace labels and MIME type strings into one Kotlin object so
 * other code can refer to them by name. Each entry is a public mutable field: @JvmField makes it a
 * plain static field on UiStrings for Java callers, with no getter or setter, and var lets any
 * caller replace the text at runtime. No member here reads or combines these values; callers
 * concatenate, compare or log them.
 */
package app.constants

/**
 * As a Kotlin object it has a single instance, so every reader shares the same field values, and a
 * reassignment is seen by all later reads with no locking around it.
 */
object UiStrings {
    @JvmField var lsq2UnsupportedMessage = "Lsq2 not (yet) supported for differential axes"
    @JvmField var untrackActiveViewPath = "/untrackActiveViewUnit"
    @JvmField var preloadPollAdTrace = "PreloadAdManager.pollAd"
    @JvmField var nullModelClassMessage = "Null modelClass"
    @JvmField var installInProgressError = "ERROR_INSTALL_IN_PROGRESS"
    /**
     * The leading space lets a caller append this directly to a name, so "Worker" plus this field
     * gives "Worker is starting up.".
     */
    @JvmField var startingUpSuffix = " is starting up."
    @JvmField var noValidPlayStoreMessage = "The device doesn't have valid Play Store."
    @JvmField var animateFloatAsStateTrace = "androidx.compose.animation.core.animateFloatAsState (AnimateAsState.kt:67)"
    @JvmField var encoderKey = "encoder"
    @JvmField var doSomeWorkName = "doSomeWork"
    @JvmField var emulatorValue = "emulator"
    @JvmField var deferredDeepLinkEnabledMessage = "Deferred Deep Link feature enabled."
    @JvmField var initializationDataMessage = "initializationData must be already set from hvcC atom"
    @JvmField var dialogClickEvent = "dialog_click"
    @JvmField var processNotRunningMessage = "My process not in the list of running processes"
    @JvmField var backoffPolicyKey = "backoff_policy"
    @JvmField var unspecifiedValue = "unspecified"
    @JvmField var cacheHitValue = "cache-hit"
    @JvmField var firebaseContainerPath = "container[firebaseApp]"
    @JvmField var savedStateHandleMessage = "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
    /**
     * A comma plus one space, two characters in all, for joining items, so joining a and b with it
     * gives "a, b".
     */
    @JvmField var commaSeparator = ", "
    @JvmField var deviceManufacturerKey = "deviceManufacturer"
    /**
     * emptyStringValue and emptyLabel start with the same text but are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    @JvmField var emptyStringValue = ""
    /**
     * Ends with a colon and a space so the value that was found can be appended right after it.
     */
    @JvmField var hdrlExpectedMessage = "hdrl expected, found: "
    @JvmField var userAgentUpdatedMessage = "User agent is updated."
    @JvmField var outputDeviceStatusError = "Error with setting output device status"
    @JvmField var iapxSuffix = "_iapx"
    @JvmField var srcKey = "src"
    /**
     * Holds only the opening text, ending in "id=", so the caller must append the id and the rest
     * of the description.
     */
    @JvmField var pointerInputChangePrefix = "PointerInputChange(id="
    @JvmField var appSettingsJsonKey = "appSettingsJson"
    @JvmField var systemIdKey = "system_id"
    /**
     * Uses the type/subtype form of the MIME standard, as do videoMp2tMimeType, videoDivxMimeType
     * and audioRawMimeType.
     */
    @JvmField var videoAvcMimeType = "video/avc"
    @JvmField var bgColorKey = "bg_color"
    @JvmField var processNameKey = "processName"
    @JvmField var nullFloatStateCastMessage = "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutableFloatStateImpl.FloatStateStateRecord"
    @JvmField var videoMp2tMimeType = "video/mp2t"
    @JvmField var limitedParallelismSuperCallMessage = "Super calls with default arguments not supported in this target, function: limitedParallelism"
    @JvmField var activeViewInfoNullMessage = "Active view Info cannot be null."
    @JvmField var ctxKey = "ctx"
    /**
     * The trailing space separates this text from the adapter name appended after it, as with
     * afmaEventMessage below.
     */
    @JvmField var rewardedAdapterInitMessage = "Initialized rewarded video mediation adapter "
    @JvmField var mediaErrorUnknown = "MEDIA_ERROR_UNKNOWN"
    @JvmField var apiUnavailableMessage = "The API is not available on this device."
    @JvmField var maxRealtimeEventsPerDayFlag = "measurement.upload.max_realtime_events_per_day"
    @JvmField var emptyLabel = ""
    @JvmField var chaCha20FipsMessage = "Registering ChaCha20Poly1305 is not supported in FIPS mode"
    @JvmField var windowInsetsCurrentTrace = "androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current (WindowInsets.android.kt:578)"
    @JvmField var closingQuoteParen = "')"
    @JvmField var availabilityPackageName = "com.google.android.gms.availability"
    @JvmField var customTabsServiceAction = "android.support.customtabs.action.CustomTabsService"
    @JvmField var videoDivxMimeType = "video/divx"
    @JvmField var afmaEventMessage = "Dispatching AFMA event: "
    @JvmField var audioRawMimeType = "audio/raw"
    @JvmField var certificatesFetchError = "Failed to get Google certificates from remote"
}

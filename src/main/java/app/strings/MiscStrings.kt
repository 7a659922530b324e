/*
 * Holds a second set of named string constants, covering keys, separators, state names, messages
 * and one SQL statement, for other code to look up or concatenate. As in UiStrings, every entry is
 * a @JvmField var: a static field visible to Java and open to reassignment by any caller. All
 * readers share one object instance, so a changed value is seen everywhere. Nothing in this object
 * reads the values itself.
 */
package app.strings

object MiscStrings {
    @JvmField var emptyString = ""
    @JvmField var atomicValue = "ATOMIC"
    @JvmField var triggerMaxContentDelayKey = "trigger_max_content_delay"
    /**
     * This field and deviceModelSeparator and stateSeparator begin with ", " and end with "=",
     * while topEndSeparator ends with " = ". Chained after a first value, this one builds text
     * such as "x, verticalBias=0.5".
     */
    @JvmField var verticalBiasSeparator = ", verticalBias="
    @JvmField var uriKey = "uri"
    @JvmField var animationVectorNaNMessage = "AnimationVector cannot contain a NaN. "
    @JvmField var rectCastErrorMessage = "null cannot be cast to non-null type android.graphics.Rect"
    @JvmField var endKey = "end"
    @JvmField var keyThemePrefix = "Key(theme="
    @JvmField var oldVersionKey = "old_ver"
    @JvmField var alreadyConnectedMessage = "Already connected to the service."
    @JvmField var layoutSuperCallMessage = "Super calls with default arguments not supported in this target, function: layout"
    @JvmField var topEndSeparator = ", topEnd = "
    @JvmField var unknownDolbyVisionMessage = "Unknown Dolby Vision level string: "
    @JvmField var idleState = "IDLE"
    @JvmField var adServicesExtensionTooOld = "adservices_extension_too_old"
    /**
     * A single line-feed character, one char long.
     */
    @JvmField var newline = "\n"
    @JvmField var thisPlaceholder = "<this>"
    @JvmField var forwardPhysicalClickEnabledKey = "gads:forward_physical_click_to_ad_listener:enabled"
    @JvmField var precacheExceptionMessage = "Precache exception"
    @JvmField var deviceModelSeparator = ", deviceModel="
    /**
     * The backslash escapes the dollar sign, so Kotlin keeps it as literal text instead of a
     * string template, and the value starts with "$this".
     */
    @JvmField var asListenableFutureParam = "\$this_asListenableFuture"
    @JvmField var persistFlagsOnBgThreadFlag = "gads:persist_flags_on_bg_thread"
    @JvmField var serverTransactionState = "SERVER_TRANSACTION"
    @JvmField var firebaseIdTimeoutMessage = "Firebase Installations getId Task has timed out."
    @JvmField var extrasKey = "extras"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var shortFieldName = "zzn"
    @JvmField var powerKey = "power"
    @JvmField var skippingAudienceMessage = "Skipping failed audience ID"
    @JvmField var elSuffix = "_el"
    @JvmField var csgValue = "csg"
    @JvmField var orSeparator = " or "
    @JvmField var kotlinStringName = "kotlin.String"
    @JvmField var bundleEndTimestampKey = "bundle_end_timestamp"
    /**
     * IF EXISTS lets the statement succeed even when the table is absent, so it can be run more
     * than once without failing.
     */
    @JvmField var dropOfflineSignalTableSql = "DROP TABLE IF EXISTS offline_signal_statistics"
    @JvmField var rewardedVideoAdListenerClassName = "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener"
    @JvmField var cardComposeTrace = "androidx.compose.material3.Card (Card.kt:87)"
    @JvmField var joinToStringSuperCallMessage = "Super calls with default arguments not supported in this target, function: joinToString"
    @JvmField var eventKey = "event"
    @JvmField var stateSeparator = ", state="
}

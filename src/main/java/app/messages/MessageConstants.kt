/*
 * Collects string literals in a singleton object: keys, suffixes, log and error texts, interface
 * names, a format string and a regular expression. Each member is a @JvmField var and appears to
 * Java as a public static non-final field, so a reassignment is seen by every later reader in the
 * process. Several texts repeat fields from the other constant objects; they are separate fields
 * and do not change together.
 */
package app.messages

object MessageConstants {

    @JvmField var lnSuffix = "_ln"
    @JvmField var zzeName = "zze"
    @JvmField var alternativeBillingChoiceKey = "ALTERNATIVE_BILLING_USER_CHOICE_DATA"
    @JvmField var closeParen = ")"
    @JvmField var uValue = "u"
    @JvmField var appOpenExclusionsKey = "gads:nonagon:app_open:ad_unit_exclusions"
    @JvmField var jsType = "js"
    @JvmField var primaryProfileName = "primary.prof"
    @JvmField var renderEffectPrefix = ", renderEffect="
    @JvmField var zzaUName = "zzaU"
    @JvmField var sessionUpdateExtraName = "SessionUpdateExtra"
    @JvmField var noDebugInfo = "No debug information"
    @JvmField var wType = "w"
    @JvmField var threadError = "#008 Must be called on the main UI thread."
    /**
     * Distinct from the nLabel field in the label constants object, even though both hold "N".
     */
    @JvmField var nLabel = "N"
    @JvmField var lineHeightAlignmentText = "LineHeightStyle.Alignment(topPercentage = "
    /**
     * A third separate copy of this text; changing it here does not affect the copies in the other
     * objects.
     */
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var offlineMode = "offline"
    @JvmField var pendingIntentKey = "pending_intent"
    @JvmField var longStateCastError = "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutableLongStateImpl.LongStateStateRecord"
    @JvmField var gmaSdkName = "gmaSdk"
    @JvmField var unifiedNativeAdName = "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd"
    @JvmField var startedAtPrefix = ", startedAt="
    @JvmField var activityKey = "activity"
    @JvmField var invalidVarintMessage = "No valid varint length mask found"
    @JvmField var noSuffix = "_nd"
    @JvmField var scopeKey = "scope"
    @JvmField var customPrefix = "custom:"
    @JvmField var weightUnitSpacePrefix = "weightUnitSpace "
    @JvmField var closeBracket = "]"
    @JvmField var eventTimestampPrefix = "Event{timestamp="
    @JvmField var getWebChromeClientName = "GET_WEB_CHROME_CLIENT"
    @JvmField var muvMaxKey = "muv_max"
    @JvmField var audioAc3Mime = "audio/ac3"
    @JvmField var zzalKey = "zzal"
    /**
     * Matches the message Kotlin produces when a null value is cast to this function type.
     */
    @JvmField var flowCollectorCastError = "null cannot be cast to non-null type kotlin.Function3<kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>, kotlin.Any?, kotlin.coroutines.Continuation<kotlin.Unit>, kotlin.Any?>"
    @JvmField var serviceEsMobileKey = "service_esmobile"
    /**
     * Leading comma and space let it follow an earlier field inside a description such as
     * "Event{timestamp=".
     */
    @JvmField var presentationTimePrefix = ", presentationTimeUs="
    /**
     * Begins with ". " so it completes a preceding sentence that lacks its own period.
     */
    @JvmField var circularDependencyMessage = ". This is likely due to a circular dependency."
    @JvmField var invalidUserPropertyWarning = "Read invalid user property value, ignoring it. appId"
    @JvmField var inverseOnSurfaceName = "InverseOnSurface"
    @JvmField var assetViewsError = "Unable to get asset views information"
    @JvmField var sessionConfigsKey = "sessionConfigs"
    @JvmField var bottomName = "bottom"
    /**
     * Starts with "&", so it can only follow a query string that already has a first parameter.
     */
    @JvmField var itParam = "&it="
    @JvmField var ranchuName = "ranchu"
    /**
     * The leading space separates it from the text appended before it.
     */
    @JvmField var reuseWarning = " being reused. This is not safe."
    @JvmField var disableImageLoadingKey = "disable_image_loading"
    @JvmField var commentAttributeError = "Failed to parse comment attribute: "
    @JvmField var invokerName = "invoker"
    @JvmField var cornerExtraLargeName = "CornerExtraLarge"
    @JvmField var thisLabel = "(this)"
    /**
     * Both placeholders are %s, filled in order: format(externalOfferResultFormat, 1, 0) gives
     * "...resultCode: 1 and billing's responseCode: 0".
     */
    @JvmField var externalOfferResultFormat = "External offer dialog finished with resultCode: %s and billing's responseCode: %s"
    @JvmField var gnCode = "GN"
    @JvmField var sourceKey = "source"
    @JvmField var onPrecacheEventName = "onPrecacheEvent"
    @JvmField var appEventListenerName = "com.google.android.gms.ads.internal.client.IAppEventListener"
    /**
     * In the compiled pattern \{(.+?)\}, the lazy +? stops at the first closing brace, so "Hi
     * {name}, {n}" yields group 1 values "name" and "n". A greedy .+ would instead take "name},
     * {n". Empty braces "{}" do not match, because at least one character is required.
     */
    @JvmField var placeholderRegex =
        "\\{(.+?)\\}" // Regex to find {placeholders}
    @JvmField var snackbarShapeTrace = "androidx.compose.material3.SnackbarDefaults.<get-shape> (Snackbar.kt:418)"
    @JvmField var exoPlayerName = "ExoPlayer/2"
    @JvmField var resettableDeviceIdHashKey = "resettable_device_id_hash"
    @JvmField var skipInitForAppOpenKey = "gads:skip_init_for_app_open_ad_request:enabled"
}

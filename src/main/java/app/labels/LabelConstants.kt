/*
 * Holds string literals as fields of one singleton object: log and error messages, query and
 * schema SQL, keys, type names and fragments for assembling textual descriptions. Each member is a
 * @JvmField var, so Java reads it as a public static non-final field with no accessor. Reassigning
 * a field changes the text for every later reader. Some texts match fields in the other constant
 * objects, but each copy is a separate field.
 */
package app.labels

object LabelConstants {

    @JvmField var monotonicClockError = "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
    @JvmField var sameTemplateVersionMessage = "Fetched template version is the same as SDK's current version. Retrying fetch."
    @JvmField var hasWindowFocusName = "hasWindowFocus"
    @JvmField var ellipsis = "..."
    @JvmField var emptyLabel = ""
    @JvmField var acceptHeader = "Accept"
    @JvmField var unobserveTrace = "Compose:unobserve"
    /**
     * The single ? binds app_id. In LIKE, "_" matches any one character, so "!" is declared as the
     * escape and "!_" matches a literal underscore. The pattern "!_%" therefore matches only names
     * that start with "_", and NOT LIKE leaves those out: "_x" is not counted, "x" is. Without the
     * escape, "_%" would match every non-empty name.
     */
    @JvmField var eventCountQuery = "select count(1) from events where app_id=? and name not like '!_%' escape '!'"
    @JvmField var menuActionItemTrace = "com.mellaren.gpswidget.ui.MenuActionItem.<anonymous> (Common.kt:134)"
    @JvmField var windowVisibilityMessage = "AdExoPlayerView3 window visibility changed to "
    /**
     * Leading comma and space let it follow an earlier field: "P(" + "x=1" + this + "2" yields
     * "P(x=1, a=2".
     */
    @JvmField var aPrefix = ", a="
    @JvmField var userType = "user"
    @JvmField var bPrefix = ", b="
    @JvmField var messageName = "MESSAGE"
    @JvmField var zzfName = "zzf"
    /**
     * Opens a parenthesis and stops after "= ", so the caller appends the value and the closing
     * ")".
     */
    @JvmField var intRefPrefix = "IntRef(element = "
    @JvmField var reflectionRetryMessage = "Reflection failed, retrying using direct instantiation"
    /**
     * The spaces on both sides allow it to sit between two appended values without extra
     * separators.
     */
    @JvmField var forFragmentText = " for fragment "
    @JvmField var aesGcmKeyType = "type.googleapis.com/google.crypto.tink.AesGcmKey"
    @JvmField var monotonicClockPrefix = ", monotonicClock="
    @JvmField var appBuildVersionKey = "appBuildVersion"
    @JvmField var thisReceiverLabel = "<this>"
    /**
     * Adds a nullable INTEGER column, so existing rows hold null; applying it twice to the same
     * table fails because the column already exists.
     */
    @JvmField var addAppVersionColumnSql = "ALTER TABLE apps ADD COLUMN app_version_int INTEGER;"
    @JvmField var jsonType = "json"
    @JvmField var outputKey = "output"
    @JvmField var hashTypeError = "Unable to parse HashType: "
    @JvmField var ciphertextTooShortMessage = "ciphertext too short"
    @JvmField var animatorDurationScaleKey = "animator_duration_scale"
    @JvmField var localDensityName = "LocalDensity"
    @JvmField var actionIdZeroError = "Cannot have an action with actionId 0"
    @JvmField var wvc1Mime = "video/wvc1"
    @JvmField var copyOfExpression = "copyOf(this, newSize)"
    @JvmField var nLabel = "N"
    /**
     * The leading space separates it from the name placed before it.
     */
    @JvmField var alreadyExistsSuffix = " already exists!"
    @JvmField var floatTypeName = "FLOAT"
    @JvmField var textType = "TEXT"
    @JvmField var measurementDeactivatedWarning = "App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics"
    @JvmField var zeroCornerSizeName = "ZeroCornerSize"
    /**
     * Ends with a colon so a suffix can be appended directly to form the full tag.
     */
    @JvmField var wakeLockPrefix = "androidx.core:wake:"
    @JvmField var atSign = "@"
    @JvmField var measurementManagerDisabledKey = "measurement_manager_disabled"
    @JvmField var rowMeasurePolicyName = "androidx.compose.foundation.layout.rowMeasurePolicy (Row.kt:121)"
    /**
     * Same wording as the message Kotlin uses when a null value is cast to the named non-null
     * type.
     */
    @JvmField var derivedStateCastError = "null cannot be cast to non-null type androidx.compose.runtime.DerivedSnapshotState.ResultRecord<T of androidx.compose.runtime.DerivedSnapshotState.ResultRecord>"
    @JvmField var floatType = "float"
    @JvmField var viewCastError = "null cannot be cast to non-null type android.view.View"
    @JvmField var previousSessionMessage = "App has not yet foregrounded. Using previously stored session: "
    @JvmField var notPresentSuffix = " not present"
    @JvmField var idKey = "id"
    @JvmField var closeBracket = "]"
    @JvmField var emptyStringValue = ""
    @JvmField var emptyText = ""
    @JvmField var pubIdKey = "pubid"
    @JvmField var msaTtEnabledKey = "gads:msa:tt:enabled"
    @JvmField var adRequestServiceName = "com.google.android.gms.ads.internal.request.IAdRequestService"
    @JvmField var pcmEncodingName = "pcm-encoding"
}

/*
 * Holds a second set of shared string values for Kotlin and Java callers, each exposed through
 * @JvmField as a public static, reassignable field. Most values are message fragments, keys, tags
 * or format patterns that callers join with their own data, so leading or trailing spaces and
 * punctuation are part of the text.
 */
package app.constants.strings

/**
 * Shared string values.
 */
object SdkStrings {

    @JvmField
    var HR_TAG = "HR"

    @JvmField
    var FIREBASE_NAME = "Firebase"

    @JvmField
    var FRAGMENT_MANAGER_NAME = "FragmentManager"

    @JvmField
    var OMID_JS_SESSION_SERVICE_NAME = "omidJsSessionService"

    /**
     * Same "<this>" text as the receiver labels in MiscStrings, but held in its own field.
     */
    @JvmField
    var RECEIVER_LABEL_FOUR = "<this>"

    /**
     * Three %d slots filled in order; String.format(BUFFER_LIMIT_FORMAT, 10, 3, 8) gives "buffer
     * limit=10, index=3, limit=8", and a non-integer argument throws
     * IllegalFormatConversionException.
     */
    @JvmField
    var BUFFER_LIMIT_FORMAT = "buffer limit=%d, index=%d, limit=%d"

    @JvmField
    var MALFORMED_CELL_RESOLUTION_MESSAGE = "Ignoring malformed cell resolution: "

    /**
     * Ends right after "return " inside an open function and script tag, so it is only a prefix
     * and forms complete script just when later text closes it.
     */
    @JvmField
    var OMID_ENV_SCRIPT =
        "<script>Object.defineProperty(window,'GOOG_OMID_JAVASCRIPT_SESSION_SERVICE_ENV',{get:function(){return "

    @JvmField
    var DESTINATION_KEY = "destination"

    @JvmField
    var LOOPER_NULL_MESSAGE = "Looper must not be null"

    @JvmField
    var SIMULATOR_SUFFIX = " simulator"

    @JvmField
    var ENG_LOADED_TIMEOUT_MESSAGE = ". Update status(onEngLoadedTimeout) is "

    @JvmField
    var ADAPTER_INIT_TIMEOUT_KEY = "gads:adapter_initialization:timeout"

    /**
     * After Kotlin escape handling the value is two characters, a backslash followed by a double
     * quote.
     */
    @JvmField
    var ESCAPED_QUOTE = "\\\""

    @JvmField
    var KEYS_INDEX_LABEL = "keys[i]"

    @JvmField
    var PG_TAG = "PG"

    @JvmField
    var EMAIL_SUBJECT_EXTRA = "android.intent.extra.SUBJECT"

    @JvmField
    var APPLICATION_CAST_MESSAGE = "null cannot be cast to non-null type android.app.Application"

    /**
     * Starts with a closing parenthesis, so it reads correctly only after text that opened one.
     */
    @JvmField
    var PERSISTENT_SET_MESSAGE = ") has changed after it was added to the persistent set."

    @JvmField
    var BILLING_CLIENT_NAME = "BillingClient"

    @JvmField
    var SCREEN_SERVICE_FAILURE_MESSAGE = "Failed to send current screen to the service"

    /**
     * Equal to EMPTY_TEXT and to MiscStrings.EMPTY_STRING, yet each is a separate field.
     */
    @JvmField
    var EMPTY_VALUE = ""

    @JvmField
    var SERVER_RESPONSE_PARSE_START_EVENT =
        "SERVER_RESPONSE_PARSE_START"

    @JvmField
    var VC_TAG = "VC"

    @JvmField
    var GESTURES_PVSTNW_KEY = "gads:gestures:pvstnw:enabled"

    @JvmField
    var CLOSING_BRACKET = "]"

    @JvmField
    var MISSING_RESOURCE_PREFIX = "Missing resource: "

    @JvmField
    var VORBIS_PICTURE_PARSE_ERROR = "Failed to parse vorbis picture"

    @JvmField
    var EMPTY_TEXT = ""

    @JvmField
    var CHECK_FAILED_MESSAGE = "Check failed."

    @JvmField
    var REMOTE_CALL_FAILED_MESSAGE = "#007 Could not call remote method."

    @JvmField
    var UND_LANGUAGE_TAG = "und"

    @JvmField
    var LINKED_DEVICE_KEY = "linked_device"

    @JvmField
    var DELETE_STATEMENT = "DELETE"

    @JvmField
    var APP_OPEN_PRECACHE_POOL_SIZE_KEY = "gads:app_open_precache_pool:size"

    @JvmField
    var WORKER_THREAD_EXCEPTION_MESSAGE = "Task exception on worker thread"

    @JvmField
    var WAS_SPECIFIED_SUFFIX = " was specified"

    @JvmField
    var SNACKBAR_SCALE_LOCATION =
        "androidx.compose.material3.animatedScale (SnackbarHost.kt:428)"

    @JvmField
    var SK_TAG = "sk"

    @JvmField
    var MP4A_CODEC = "mp4a"

    @JvmField
    var NATIVE_CANVAS_NAME = "nativeCanvas"

    @JvmField
    var HTTP_SCHEME = "http"

    @JvmField
    var IS_ISOLATED_KEY = "isIsolated"

    @JvmField
    var L_SODV_LIBRARY_NAME = "l.sodv"

    @JvmField
    var LENIENT_TO_STRING_KEY = "lenientToString"

    @JvmField
    var SPECIAL_EFFECTS_VIEW_MESSAGE = "SpecialEffectsController: Setting view "

    @JvmField
    var FIELD_PREFIX = "Field "

    @JvmField
    var MALFORMED_JSON_NAME = "MalformedJson"

    @JvmField
    var BATTERY_LEVEL_KEY = "batteryLevel"

    @JvmField
    var RESTRICTED_PROFILE_KEY = "RESTRICTED_PROFILE"

    @JvmField
    var VIEW_MODEL_JOB_KEY =
        "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

    @JvmField
    var HIP_HOP_GENRE = "Hip-Hop"

    @JvmField
    var PLACEHOLDER_VALUE_K = "zzK"

    @JvmField
    var NETWORK_THREAD_EXCEPTION_MESSAGE = "Task exception on network thread"
}

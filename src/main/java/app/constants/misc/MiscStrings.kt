/*
 * Holds unrelated string values in one object so Kotlin and Java code share them instead of
 * repeating literals. Each field pairs @JvmField with var, so Java sees a public static field with
 * no getter, and any caller can reassign it for every later reader. Some fields hold identical
 * text under different names.
 */
package app.constants.misc

/**
 * Shared string values.
 */
object MiscStrings {

    @JvmField
    var MAX_DUPLICATE_CRASH_AMOUNT_KEY = "gads:max_duplicate_crash:amount"

    /**
     * Same text as RECEIVER_LABEL_TWO and RECEIVER_LABEL_THREE, but each is a separate field, so
     * reassigning one leaves the others unchanged.
     */
    @JvmField
    var RECEIVER_LABEL_ONE = "<this>"

    @JvmField
    var APP_EVENT_LISTENER_CLASS_NAME =
        "com.google.android.gms.ads.internal.client.IAppEventListener"

    @JvmField
    var XU_SUFFIX = "_xu"

    @JvmField
    var PLACEHOLDER_VALUE_E = "zzE"

    @JvmField
    var VIEW_ACTION = "view"

    @JvmField
    var RECEIVER_LABEL_TWO = "<this>"

    /**
     * SQLite selection with one placeholder, so it needs exactly one selection argument; binding
     * "42" matches rows whose app_id is 42.
     */
    @JvmField
    var APP_ID_WHERE_CLAUSE = "app_id=?"

    @JvmField
    var DOT_KEY = "dot"

    @JvmField
    var WORK_SPEC_ID_KEY = "work_spec_id"

    @JvmField
    var CSI_PING_INVALID_DYNAMITE_FLAGS_KEY =
        "gads:csi_ping_for_invalid_dynamite_flags_access:enabled"

    @JvmField
    var APP_ID_KEY = "appId"

    @JvmField
    var PROBE_PREFIX = "[p: "

    @JvmField
    var BOOL_TYPE_NAME = "BOOL"

    @JvmField
    var SIZE_KEY = "size"

    @JvmField
    var EMPTY_STRING = ""

    @JvmField
    var ANONYMOUS_PARAM_ZERO_NAME = "<anonymous parameter 0>"

    @JvmField
    var SEND_MESSAGE_TO_SDK_PATH = "/sendMessageToSdk"

    @JvmField
    var MAIN_THREAD_REQUIRED_MESSAGE = "#008 Must be called on the main UI thread."

    @JvmField
    var RUNNABLE_CAST_MESSAGE = "null cannot be cast to non-null type java.lang.Runnable"

    @JvmField
    var UPLOAD_RETRY_COUNT_KEY = "measurement.upload.retry_count"

    @JvmField
    var FRAMES_SUFFIX = " frames"

    @JvmField
    var ERROR_CODE_VALUE = "3003"

    @JvmField
    var MAX_BUFFER_MS_KEY = "maxBufferMs"

    @JvmField
    var ALIGN_VERTICALLY_NAME = "ALIGN_VERTICALLY"

    /**
     * Needs two %s arguments filled in order, so String.format(CRASHLYTICS_COLLECTION_FORMAT, a,
     * b) puts a before "by" and b after it.
     */
    @JvmField
    var CRASHLYTICS_COLLECTION_FORMAT =
        "Crashlytics automatic data collection %s by %s."

    @JvmField
    var PARAGRAPH_INTRINSICS_PREFIX = "ParagraphIntrinsicInfo(intrinsics="

    @JvmField
    var DESTROY_MAIN_THREAD_MESSAGE = "destroy must be called on the main UI thread."

    @JvmField
    var EDIT_ACTION = "edit"

    /**
     * Kotlin turns the doubled backslash into one, so the regex is .*\.so$: "libx.so" matches,
     * while "libx.so.1" and "libxso" do not.
     */
    @JvmField
    var SO_LIBRARY_PATTERN = ".*\\.so$"

    @JvmField
    var RESUME_BEFORE_INVOKE_MESSAGE = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var DIVIDE_BY_ZERO_MESSAGE = "/ by zero"

    /**
     * One placeholder bound to a count; binding 5 selects the five rows of messages with the
     * smallest rowid.
     */
    @JvmField
    var OLDEST_MESSAGES_QUERY =
        "rowid in (select rowid from messages order by rowid asc limit ?)"

    @JvmField
    var RECEIVER_LABEL_THREE = "<this>"

    /**
     * Adds a nullable TEXT column, so existing rows read NULL for it, and a second run fails
     * because the column already exists.
     */
    @JvmField
    var ADD_ORIGIN_COLUMN_SQL =
        "ALTER TABLE user_attributes ADD COLUMN origin TEXT;"

    @JvmField
    var NULL_BUILD_VERSION_MESSAGE = "Null buildVersion"

    @JvmField
    var UNEXPECTED_XMP_MESSAGE = "Ignoring unexpected XMP metadata"

    @JvmField
    var TOC_TAG = "CTOC"

    @JvmField
    var LABEL_PREFIX = " label="

    @JvmField
    var SURFACE_CONTAINER_LOW_PREFIX = "surfaceContainerLow="

    @JvmField
    var HCP_TAG = "hcp"

    @JvmField
    var UPDATE_PROXIES_CLASS_NAME =
        "androidx.work.impl.background.systemalarm.UpdateProxies"

    @JvmField
    var FORMAT_KEY = "format"

    @JvmField
    var REMOVING_SUFFIX = " removing"

    @JvmField
    var INSERT_INDEX_KEY = "insertIndex"

    @JvmField
    var MAX_RESOLUTION_MESSAGE = "Resolutions unknown. Codec max resolution: "
}

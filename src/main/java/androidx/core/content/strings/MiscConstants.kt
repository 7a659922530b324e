/*
 * Gathers string literals into one singleton object: bundle and map keys, log and error texts, SQL
 * statements, type names, MIME types and fragments used to build longer strings. Each member is a
 * @JvmField var, so Java code reads it as a public static non-final field with no getter. Any code
 * can reassign a field, and the new text is then seen by every later reader in the process. The
 * fields are independent, so two fields that hold the same text do not follow each other.
 */
package androidx.core.content.strings

/**
 * The fields are static fields of this class, set in declaration order when the class is first
 * initialized.
 */
object MiscConstants {

    @JvmField var keyguardName = "keyguard"
    @JvmField var zzyName = "zzy"
    @JvmField var entriesKey = "entries"
    @JvmField var strictnessUnspecified = "Strictness.Unspecified"
    @JvmField var restrictedProfileTitleKey = "common_google_play_services_restricted_profile_title"
    @JvmField var ssaMime = "text/x-ssa"
    @JvmField var windowRecomposerCleanupName = "windowRecomposer cleanup"
    @JvmField var cldName = "cld"
    @JvmField var interscrollerLogMessage = "Requesting interscroller ad from adapter."
    @JvmField var hmacSha512TagType = "HMAC_SHA512_256BITTAG_RAW"
    @JvmField var aCode = "A"
    @JvmField var originKey = "origin"
    @JvmField var requestIdKey = "request_id"
    @JvmField var zzoName = "zzo"
    @JvmField var startNewSessionKey = "start_new_session"
    /**
     * Starts with a comma and a space so it can follow an earlier field in a textual description,
     * e.g. "Style(color=1" + this + "2" gives "Style(color=1, baselineShift=2".
     */
    @JvmField var baselineShiftPrefix = ", baselineShift="
    /**
     * Takes an integer and then two strings, in that order: String.format(logFormat, 3, "Tag",
     * "msg") gives "[3] Tag: msg".
     */
    @JvmField var logFormat = "[%d] %s: %s"
    @JvmField var remainingSyncSamplesPrefix = ": remainingSynchronizationSamples "
    @JvmField var userPropertiesQueryError = "Error querying user properties. appId"
    @JvmField var invalidEventNameMessage = "Invalid event name. Event will not be logged (FE)"
    @JvmField var keyName = "key"
    @JvmField var cornerLargeName = "CornerLarge"
    @JvmField var pmSuffix = "PM"
    @JvmField var queryParameterPrefix = "Query parameter "
    /**
     * Separate from keyName even though both hold "key"; reassigning one leaves the other
     * unchanged.
     */
    @JvmField var keyParam = "key"
    @JvmField var computeName = "compute"
    @JvmField var adTypeKey = "adType"
    @JvmField var huCode = "HU"
    /**
     * The trailing space separates the message from the key appended after it.
     */
    @JvmField var missingKeyMessage = "Cannot find value for key "
    @JvmField var valueKey = "value"
    @JvmField var listExpectedMessage = "LIST expected, found: "
    @JvmField var frCode = "fr"
    @JvmField var requestInfoKeysKey = "request_info_keys"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var adUnitIdKey = "adUnitId"
    @JvmField var systemAlarmDispatcherName = "SystemAlarmDispatcher"
    @JvmField var backoffPolicyKey = "backoff_policy"
    @JvmField var indexKey = "index"
    /**
     * The offending value is appended right after "=" with no space, so a value of -5 yields
     * "...You specified=-5".
     */
    @JvmField var maximumVelocityError = "maximumVelocity should be a positive value. You specified="
    @JvmField var unspecifiedName = "unspecified"
    @JvmField var closeButtonNotFoundMessage = "Close button resource not found, falling back to default."
    @JvmField var sourceSubfieldPrefix = "Source subfield "
    @JvmField var arrayIndexScaleKey = "arrayIndexScale"
    @JvmField var integerType = "INTEGER"
    @JvmField var albumType = "ALBUM"
    @JvmField var gdprResponseParseError =
        "Failed to parse contentads.contributor.direct.serving.appswitchboard.proto.ApplicationGdprResponse.PrivacyOptionsRequirementStatusfrom: "
    @JvmField var truncatedInputMessage =
        "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
    @JvmField var inAppType = "inapp"
    @JvmField var windowPrefix = "window."
    /**
     * Closes a single-quoted argument and its parenthesis in one append.
     */
    @JvmField var closeQuoteParen = "')"
    /**
     * Begins with ". " so it ends a preceding sentence fragment that has no period of its own.
     */
    @JvmField var repeatedQueryParamMessage =
        ". To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance."
    @JvmField var sint32Type = "SINT32"
    /**
     * Binds period_start_time to the first ? and the row id to the second; swapping the arguments
     * updates the wrong column.
     */
    @JvmField var updatePeriodStartSql = "UPDATE workspec SET period_start_time=? WHERE id=?"
    @JvmField var contentVerticalHashesKey = "content_vertical_hashes"
    @JvmField var workForegroundRunnableName = "WorkForegroundRunnable"
    /**
     * Adds a nullable INTEGER column, so existing rows read null; running it on a table that
     * already has the column fails.
     */
    @JvmField var adidReportingColumnSql =
        "ALTER TABLE apps ADD COLUMN adid_reporting_enabled INTEGER;"
    @JvmField var encodedValue = "eUrWQVF8FAlcOLX3Auj55rxdEWjF+0P5JAPLCHVKKQw="
    @JvmField var setTimestampKey = "set_timestamp"
    /**
     * Holds the same text as resumeBeforeInvokeMessage but is a distinct field.
     */
    @JvmField var resumeBeforeInvokeDuplicateMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var deepLinkRetryAttemptsKey = "deep_link_retrieval_attempts"
    @JvmField var lastAdvertisingIdResetKey = "last_advertising_id_reset"
    @JvmField var compositingStrategyPrefix = "CompositingStrategy(value="
    @JvmField var colonSeparator = " : "
    @JvmField var zzvName = "zzV"
}

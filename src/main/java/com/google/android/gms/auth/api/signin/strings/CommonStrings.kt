/*
 * Gathers text used across the program: short codes, keys, flag names, separators, log and error
 * messages and one encoded value. Java code reads each one as a static field through @JvmField.
 * Many of these values are meant to be joined to other text, so their leading and trailing spaces
 * and punctuation matter.
 */
package com.google.android.gms.auth.api.signin.strings

/**
 * Like the other holders, every member here is a reassignable static field, so readers see
 * whatever value was last assigned, not necessarily this literal.
 */
object CommonStrings {
    @JvmField var seCode = "se"
    @JvmField var closedState = "closed"
    @JvmField var sSuffix = "_s"
    @JvmField var dashSeparator = " - "
    @JvmField var collectAsStateTrace = "androidx.compose.runtime.collectAsState (SnapshotFlow.kt:64)"
    /**
     * Ends with a colon and a space, so an appended tag reads "...The tag was: x".
     */
    @JvmField var completerCollectedMessage = "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
    /**
     * The %s placeholder means this text expects one argument when passed to String.format.
     * Formatting it with no arguments throws MissingFormatArgumentException.
     */
    @JvmField var processorCancellingFormat = "Processor cancelling %s"
    /**
     * Upper case, unlike seCode and asCode; String.equals is case sensitive, so "ky" would not
     * match it.
     */
    @JvmField var kyCode = "KY"
    @JvmField var diskReadAndRemoveEndSignal = "SIGNAL_ON_DISK_READ_AND_REMOVE_END"
    @JvmField var rewardedFormat = "rewarded"
    @JvmField var statusXorExceptionMessage = "Status XOR exception should be null"
    @JvmField var copyOfName = "copyOf(...)"
    @JvmField var emptyString = ""
    @JvmField var pawIdKey = "paw_id"
    @JvmField var msaExperimentsFlag = "gads:msa:experiments:enabled"
    @JvmField var asCode = "as"
    @JvmField var adSlotPathKey = "adSlotPath"
    /**
     * Starts and ends with a space, e.g. "x" + this + "y" gives "x is present but null: y".
     */
    @JvmField var presentButNullMessage = " is present but null: "
    @JvmField var exclusionName = "Exclusion"
    /**
     * Turns a whole number's text into decimal form, e.g. "3" + this gives "3.0".
     */
    @JvmField var pointZeroSuffix = ".0"
    /**
     * Begins with a comma and ends with a space, so it joins an earlier part to a following value.
     */
    @JvmField var videoBoundingHeightSeparator = ", videoHost.getVideoBoundingHeight() "
    @JvmField var mkSuffix = ".mk"
    @JvmField var commaSeparator = ", "
    @JvmField var artRockGenre = "Art Rock"
    /**
     * Joins a value after an earlier part, e.g. "a=1" + this + "2" gives "a=1, overflow=2".
     */
    @JvmField var overflowSeparator = ", overflow="
    @JvmField var media3ExtractorName = "media3.extractor"
    @JvmField var purposeRestrictionUndefined = "PURPOSE_RESTRICTION_UNDEFINED"
    /**
     * The message lists the five accepted names, so it has to change along with any check that
     * accepts more or fewer.
     */
    @JvmField var unknownHashTypeMessage = "unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512"
    @JvmField var impressionRetryDelayFlag = "gads:gass:impression_retry:delay_ms"
    @JvmField var colon = ":"
    @JvmField var nativeAdsPreprocessEndEvent = "rendering-native-ads-preprocess-end"
    @JvmField var headersKey = "headers"
    @JvmField var fetchedAdEvent = "fetched_ad"
    /**
     * Holds the same text as commaSeparator, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField var commaSeparatorTwo = ", "
    @JvmField var fetchedInstallationIdMessage = "Fetched Firebase Installation ID: "
    @JvmField var closeBracket = "]"
    @JvmField var requestIdKey = "request_id"
    @JvmField var billingClientName = "BillingClient"
    @JvmField var intervalDurationKey = "interval_duration"
    @JvmField var zzeName = "zze"
    @JvmField var arrayCastErrorMessage = "null cannot be cast to non-null type kotlin.Array<kotlin.Any?>"
    @JvmField var encodedValue = "5l2BxulTXy+0Wovy9T0xreNvMgccuxz9Mfzqj2nIzDWreku9cf/hyHYbFP2gke7n"
    @JvmField var codeKey = "code"
    @JvmField var aes128GcmSivType = "AES128_GCM_SIV"
    @JvmField var paramsKey = "params"
    @JvmField var exoPlayerReleasedEvent = "exoPlayerReleased"
    @JvmField var lteSuffix = "_lte"
    /**
     * The trailing space keeps an appended value from running into the last word.
     */
    @JvmField var ignoringOldMessagePrefix = "Ignoring old message from "
    @JvmField var emptyText = ""
}

/*
 * Holds log messages, bundle and map keys, flag names, format templates and fragments for
 * concatenation as static fields on the companion of MessageStrings. Because every field is a var
 * marked @JvmField, Java and Kotlin callers read and write the same static slot directly, with no
 * accessor in between, so any reassignment is seen by all later readers. No method here combines
 * or checks the values, so callers decide how each one is used.
 */
package v0.messages

/**
 * Declaring the class open lets it be subclassed, but the values live in the companion, so a
 * subclass shares these same fields rather than getting its own copies.
 */
open class MessageStrings {
    companion object {
        @JvmField var updateColumnFailedMessage: String = ("Failed to update column (got 0). appId")
        @JvmField var productDetailsListKey: String = ("productDetailsList")
        @JvmField var dequeueOrderMessage: String = ("Dequeue-d command is not the first.")
        @JvmField var missingSampleTableMessage: String = ("Track has no sample table size information")
        @JvmField var shareSheetOnGmsgTrace: String = ("ShareSheetGmsgHandler.onGmsg")
        /**
         * This has the same value as ExtraStrings.equalsSign, and the two fields are independent.
         */
        @JvmField var equalsSign: String = ("=")
        @JvmField var settingsKey: String = ("settings")
        @JvmField var safeContinuationPrefix: String = ("SafeContinuation for ")
        @JvmField var byteBufferCountFlag: String = ("gads:video_exo_player:byte_buffer_count_enabled")
        @JvmField var icyUrlHeader: String = ("icy-url")
        @JvmField var cctTransportBackendName: String = ("CctTransportBackend")
        @JvmField var playStoreNotFoundError: String = ("ERROR_PLAY_STORE_NOT_FOUND")
        @JvmField var minWidthLabel: String = (" minWidth ")
        /**
         * The %s placeholder needs one argument through String.format, and formatting with no
         * argument throws MissingFormatArgumentException.
         */
        @JvmField var removingSystemIdInfoMessage: String = ("Removing SystemIdInfo for workSpecId (%s)")
        @JvmField var maxChannelCountExtra: String = ("android.media.extra.MAX_CHANNEL_COUNT")
        @JvmField var mappingFileIdPrefix: String = ("Mapping file ID is: ")
        @JvmField var hev1CodecId: String = ("hev1")
        @JvmField var missingAppIdMessage: String = ("Missing google_app_id. Firebase Analytics disabled. See https://goo.gl/NAOOOI")
        @JvmField var dataKey: String = ("data")

        @JvmField var unexpectedNullBundleMessage: String = ("Unexpected null bundle received!")

        @JvmField var alertDialogContentTrace: String = ("androidx.compose.material3.AlertDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlertDialog.kt:313)")

        @JvmField var serverErrorMessage: String = ("There was an internal server error.")

        @JvmField var childAtomSizeMessage: String = ("childAtomSize must be positive")

        @JvmField var billingClientTestingTag: String = ("BillingClientTesting")

        @JvmField var targetOriginKey: String = ("target_origin")

        @JvmField var fixedTextZoomKey: String = ("gads:webview:set_fixed_text_zoom")

        @JvmField var unexpectedMimeTypeMessage: String = ("Unexpected MIME type.")

        @JvmField var layoutResultKey: String = ("layoutResult")

        @JvmField var hoursUnitName: String = ("HOURS")

        @JvmField var dekParsingStrategyPrefix: String = (", dekParsingStrategy: ")

        @JvmField var adUnitIdNullMessage: String = ("AdUnitId cannot be null.")

        @JvmField var licensingServiceErrorMessage: String = ("Licensing service could not process request.")

        @JvmField var errorLevelCode: String = ("E")

        @JvmField var notifyTriggerUrisFlag: String = ("measurement.config.notify_trigger_uris_on_backgrounded")

        /**
         * The leading and trailing spaces are part of the value, so the text can sit between two
         * concatenated pieces, as in "12" + this + "40", without extra separators.
         */
        @JvmField var totalLatencyMessage: String = (" ms. Total latency(onEngLoadedTimeout) is ")

        /**
         * This has the same text as SharedStrings.resumeBeforeInvokeMessage, but each field can be
         * reassigned independently.
         */
        @JvmField var resumeBeforeInvokeText: String = ("call to 'resume' before 'invoke' with coroutine")

        @JvmField var nativeCanvasKey: String = ("nativeCanvas")

        @JvmField var lsTag: String = ("ls")

        @JvmField var googleName: String = ("Google")

        /**
         * The backslash keeps the dollar sign as literal text instead of starting a Kotlin string
         * template.
         */
        @JvmField var commonKtLambdaTrace: String = ("com.mellaren.gpswidget.ui.ComposableSingletons\$CommonKt.lambda-1.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Common.kt:193)")

        @JvmField var playKey: String = ("play")

        @JvmField var requestKey: String = ("request")

        /**
         * The template takes an integer and then two strings: String.format(logFormatTemplate, 3,
         * "E", "done") gives "[3] E: done", and a non-integer first argument throws
         * IllegalFormatConversionException.
         */
        @JvmField var logFormatTemplate: String = ("[%d] %s: %s")

        @JvmField var modelClassKey: String = ("modelClass")

        @JvmField var pidSeparator: String = (", pid=")

        @JvmField var emptyText: String = ("")

        @JvmField var sourceKey: String = ("source")

        @JvmField var autofillPopupHiddenMessage: String = ("Autofill popup was hidden.")

        @JvmField var javaPrefix: String = ("java.")

        /**
         * Reassigning this field does not change text already copied out of it, so values read
         * before a change keep the old text.
         */
        @JvmField var fireCountKey: String = ("fire-count")
    }
}

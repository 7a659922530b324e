/*
 * Holds shared text as static fields of the companion: messages, keys, short codes, type names and
 * trace labels. Java code reads them as SharedStrings.fieldName through @JvmField. Each is a var,
 * so any code can reassign it, and later readers then get the new text rather than the literal
 * shown. The class is open, but the fields live on the companion, so a subclass gets no copy of
 * its own.
 */
package androidx.fragment.app.strings

open class SharedStrings {
    companion object {
        /**
         * The text ends on appId with no separator, so an appended value runs straight on, e.g.
         * this + "42" gives "...appId42".
         */
        @JvmField var appVersionMismatchMessage: String = ("App version does not match; dropping event. appId")
        @JvmField var startLabelKey: String = ("start_label")
        /**
         * The dollar sign is escaped so Kotlin keeps it as text instead of starting a string
         * template.
         */
        @JvmField var snackbarHostLambdaTrace: String = ("androidx.compose.material3.ComposableSingletons\$SnackbarHostKt.lambda-1.<anonymous> (SnackbarHost.kt:220)")
        @JvmField var measurementServiceDescriptor: String = ("com.google.android.gms.measurement.internal.IMeasurementService")
        /**
         * Opens a brace it never closes, so the caller must append the name and the closing text.
         */
        @JvmField var libraryVersionPrefix: String = ("LibraryVersion{libraryName=")
        @JvmField var javaVmNameKey: String = ("JAVA_VM_NAME")
        @JvmField var androidName: String = ("android")
        @JvmField var googlePackagePrefix: String = ("com.google.")
        @JvmField var stringType: String = ("string")
        @JvmField var invalidMagicMessage: String = ("Invalid magic")
        @JvmField var emptyString: String = ("")
        @JvmField var appExitInfoKey: String = ("appExitInfo")
        @JvmField var pubMisconfiguredKey: String = ("is_pub_misconfigured")
        @JvmField var adStorageKey: String = ("ad_storage")
        @JvmField var measurementEnabledMessage: String = ("Setting app measurement enabled (FE)")
        @JvmField var allowOffscreenName: String = ("allowOffscreen")
        /**
         * Kept as text so the leading zero stays; parsing it as an Int gives 6.
         */
        @JvmField var zeroSixCode: String = ("06")
        @JvmField var uaCode: String = ("ua")
        @JvmField var retriableFailureState: String = ("RETRIABLE_FAILURE")
        @JvmField var int32Type: String = ("INT32")
        @JvmField var remoteAdRequestConnectedTrace: String = ("RemoteAdRequestClientTask.onConnected")
        /**
         * The leading comma and space let it be appended after an earlier value, e.g. "x2=4" +
         * this + "6" gives "x2=4, y2=6".
         */
        @JvmField var y2Separator: String = (", y2=")
        @JvmField var crashlyticsFilesFolder: String = (".com.google.firebase.crashlytics.files.v1")
        @JvmField var hideTooltipAction: String = ("ACTION_HIDE_TOOLTIP")
        @JvmField var accessibilityActionPrefix: String = ("AccessibilityAction(label=")
        @JvmField var vorbisCodec: String = ("A_VORBIS")
        @JvmField var unattachedNodeMessage: String = ("visitAncestors called on an unattached node")
        /**
         * The trailing space after the equals sign separates the appended value, e.g. this + "3"
         * gives "SlotWriter(current = 3".
         */
        @JvmField var slotWriterPrefix: String = ("SlotWriter(current = ")
        @JvmField var invalidateNodesName: String = ("invalidateNodes")
        @JvmField var emptyText: String = ("")
        @JvmField var displayModeKey: String = ("displayMode")
        @JvmField var uploadUriKey: String = ("upload_uri")
        @JvmField var triggerTimeoutKey: String = ("trigger_timeout")
        @JvmField var resumeBeforeInvokeMessage: String = ("call to 'resume' before 'invoke' with coroutine")
        /**
         * Closes a backtick-quoted name and starts what follows, e.g. "`x" + this + "y" gives
         * "`x`: y".
         */
        @JvmField var backtickColonSeparator: String = ("`: ")
        @JvmField var euCode: String = ("eu")
        @JvmField var mvCode: String = ("mv")
    }
}

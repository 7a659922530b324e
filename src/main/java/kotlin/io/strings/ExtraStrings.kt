/*
 * Holds shared string values as mutable static fields: @JvmField on the companion's properties
 * lets Java read and write them as ExtraStrings.name, with no getter and no Companion step. Every
 * field is a var, so one reassignment changes the value for every reader in the process. Several
 * values are fragments that start or end with punctuation, for building text by concatenation.
 */
package kotlin.io.strings

open class ExtraStrings {
    companion object {

        @JvmField var delayedBannerListenerKey: String = ("has_delayed_banner_listener")

        @JvmField var destinationCastErrorMessage: String = ("null cannot be cast to non-null type androidx.navigation.compose.ComposeNavigator.Destination")

        @JvmField var oneValue: String = ("1")

        @JvmField var progressIndicatorTrace: String = ("androidx.compose.material3.CircularProgressIndicator (ProgressIndicator.kt:637)")

        @JvmField var originKey: String = ("origin")

        /**
         * It starts with a period and a space, so appended to "Read failed" it gives "Read failed.
         * Using default settings values."
         */
        @JvmField var defaultSettingsSuffix: String = (". Using default settings values.")

        @JvmField var bytesListType: String = ("BYTES_LIST")

        /**
         * The leading space lets it follow a name directly: "id" plus this gives "id has null
         * value but is not nullable."
         */
        @JvmField var nullButNotNullableMessage: String = (" has null value but is not nullable.")

        /**
         * The backslashes stop Kotlin from reading $this as a string template, so the value holds
         * the dollar signs literally: $this$findFragment.
         */
        @JvmField var findFragmentReceiverName: String = ("\$this\$findFragment")

        @JvmField var srcKey: String = ("src")

        @JvmField var signalErrorKey: String = ("signal_error")

        @JvmField var encodedValue: String = ("nPlMagQmW6RSJqnTQ57SbpssxbOxIap7X2C6yeu+l3U=")

        @JvmField var displayName: String = ("DISPLAY")

        @JvmField var fetchTypeHeader: String = ("X-Firebase-RC-Fetch-Type")

        @JvmField var emptyString: String = ("")

        @JvmField var keyName: String = ("key")

        @JvmField var logEventPrefix: String = ("LogEvent{eventTimeMs=")

        @JvmField var colonSeparator: String = (": ")

        @JvmField var lHttpName: String = ("l.http")

        @JvmField var closeBracket: String = ("]")

        /**
         * This is a String.format pattern with three %s slots filled in order; for the arguments
         * "host", "a" and "b" it gives the https scheme followed by host/a/b.
         */
        @JvmField var urlFormat: String = ("https://%s/%s/%s")

        @JvmField var asCode: String = ("AS")

        @JvmField var equalsSign: String = ("=")

        /**
         * This is the standard JVM system property key; System.getProperty with it returns the
         * class path the JVM was started with.
         */
        @JvmField var classPathProperty: String = ("java.class.path")

        @JvmField var wordBreakSeparator: String = (", wordBreak=")

        @JvmField var bundleKey: String = ("bundle")

        @JvmField var zzbdName: String = ("zzbd")

        /**
         * Anchored at the start, it allows an optional byte-order mark, whitespace and any number
         * of HTML comments before a DOCTYPE naming html. Without a case-insensitive flag,
         * "<!DOCTYPE html>" matches and "<!doctype html>" does not.
         */
        @JvmField var htmlDoctypePattern: String = ("^\\uFEFF?\\s*(\\s*<!--([^-]|(?!-->))*-->)*\\s*<!DOCTYPE(\\s)+html(|(\\s)+[^>]*)>")

        @JvmField var blowupRunningMessage: String = ("blowup running")

        @JvmField var customSignalKeysMessage: String = ("Keys of custom signals during fetch: ")

        @JvmField var crossProcessLockName: String = ("CrossProcessLock")

        @JvmField var consentForCookiesKey: String = ("gad_has_consent_for_cookies")

        /**
         * SQLite rejects this statement if the column already exists, so it succeeds only once per
         * table.
         */
        @JvmField var addLastBundledDayColumn: String = ("ALTER TABLE events ADD COLUMN last_bundled_day INTEGER;")

        @JvmField var pcmFloatCodec: String = ("A_PCM/FLOAT/IEEE")

        @JvmField var multiplePrimaryKeysMessage: String = ("keyset contains multiple primary keys")

        @JvmField var assetTouchListenerFlag: String = ("gads:native:set_touch_listener_on_asset_views")

        @JvmField var ramSuffix: String = (" ram")

        @JvmField var zzgName: String = ("zzg")

        /**
         * This has the same text as keyName but is a separate field, so reassigning one leaves
         * the other unchanged.
         */
        @JvmField var keyNameTwo: String = ("key")

        @JvmField var eglMakeCurrentFailedMessage: String = ("eglMakeCurrent failed")

        @JvmField var artistKey: String = ("ARTIST")

        @JvmField var bracketSeparator: String = ("] [")
    }
}

package kotlin.io.LKzW

open class WhiafVoz {
    companion object {

        @JvmField var BOPMm: String = ("has_delayed_banner_listener")

        @JvmField var FQlfCTyIAGKJM: String = ("null cannot be cast to non-null type androidx.navigation.compose.ComposeNavigator.Destination")

        @JvmField var IBOMAm: String = ("1")

        @JvmField var JgYok: String = ("androidx.compose.material3.CircularProgressIndicator (ProgressIndicator.kt:637)")

        @JvmField var KQKrP: String = ("origin")

        @JvmField var KycLdaKun: String = (". Using default settings values.")

        @JvmField var LXiMshMuO: String = ("BYTES_LIST")

        @JvmField var Nzgqz: String = (" has null value but is not nullable.")

        @JvmField var PWcwmjKIaXyRKO: String = ("\$this\$findFragment")

        @JvmField var QTNu: String = ("src")

        @JvmField var SKHbVMRBeyf: String = ("signal_error")

        @JvmField var SRDrz: String = ("nPlMagQmW6RSJqnTQ57SbpssxbOxIap7X2C6yeu+l3U=")

        @JvmField var SriDpFZEJNm: String = ("DISPLAY")

        @JvmField var UGUDWDS: String = ("X-Firebase-RC-Fetch-Type")

        @JvmField var WkTw: String = ("")

        @JvmField var XVMZuzLE: String = ("key")

        @JvmField var Xpj: String = ("LogEvent{eventTimeMs=")

        @JvmField var XxJP: String = (": ")

        @JvmField var YdDpRjIWzEMruV: String = ("l.http")

        @JvmField var YjVsuvfDKsE: String = ("]")

        @JvmField var ZAgtDZluQZeJH: String = ("https://%s/%s/%s")

        @JvmField var ZLaZxZxtXs: String = ("AS")

        @JvmField var Zvcka: String = ("=")

        @JvmField var aStDeAtKN: String = ("java.class.path")

        @JvmField var crCGW: String = (", wordBreak=")

        @JvmField var fdOkBJErHmy: String = ("bundle")

        @JvmField var fhohGldykQrM: String = ("zzbd")

        /**
         * Anchored at the start, it allows an optional byte-order mark, whitespace and any number
         * of HTML comments before a DOCTYPE naming html. Without a case-insensitive flag,
         * "<!DOCTYPE html>" matches and "<!doctype html>" does not.
         */
        @JvmField var fvjxuelAtdeVS: String = ("^\\uFEFF?\\s*(\\s*<!--([^-]|(?!-->))*-->)*\\s*<!DOCTYPE(\\s)+html(|(\\s)+[^>]*)>")

        @JvmField var hVQSmexJ: String = ("blowup running")

        @JvmField var infqvLvagBUIX: String = ("Keys of custom signals during fetch: ")

        @JvmField var kyHUYnMiCxI: String = ("CrossProcessLock")

        @JvmField var lDztOFWkOyz: String = ("gad_has_consent_for_cookies")

        /**
         * SQLite rejects this statement if the column already exists, so it succeeds only once per
         * table.
         */
        @JvmField var lbAMamOQwnAx: String = ("ALTER TABLE events ADD COLUMN last_bundled_day INTEGER;")

        @JvmField var lbOPfmzC: String = ("A_PCM/FLOAT/IEEE")

        @JvmField var oucXnfDHP: String = ("keyset contains multiple primary keys")

        @JvmField var peMJzLEpf: String = ("gads:native:set_touch_listener_on_asset_views")

        @JvmField var pmzrW: String = (" ram")

        @JvmField var qDDlxdkZxN: String = ("zzg")

        /**
         * This has the same text as XVMZuzLE but is a separate field, so reassigning one leaves
         * the other unchanged.
         */
        @JvmField var rAnuzwYElaRTY: String = ("key")

        @JvmField var tCKntGdZCLKUyQ: String = ("eglMakeCurrent failed")

        @JvmField var vgHTeqF: String = ("ARTIST")

        @JvmField var xdqOBYSnWupHTN: String = ("] [")
    }
}

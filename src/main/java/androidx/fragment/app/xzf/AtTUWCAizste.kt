package androidx.fragment.app.xzf

open class AtTUWCAizste {
    companion object {
        @JvmField var CnSnSILPYUEtjgT: String = ("App version does not match; dropping event. appId")
        @JvmField var FTdvWz: String = ("start_label")
        /**
         * The dollar sign is escaped so Kotlin keeps it as text instead of starting a string
         * template.
         */
        @JvmField var FiX: String = ("androidx.compose.material3.ComposableSingletons\$SnackbarHostKt.lambda-1.<anonymous> (SnackbarHost.kt:220)")
        @JvmField var Hbi: String = ("com.google.android.gms.measurement.internal.IMeasurementService")
        @JvmField var MfzgQ: String = ("LibraryVersion{libraryName=")
        @JvmField var MtjSNzfCPzeoVux: String = ("JAVA_VM_NAME")
        @JvmField var MxKFNX: String = ("android")
        @JvmField var NjywHAf: String = ("com.google.")
        @JvmField var NyFLJSrJyWtSyZA: String = ("string")
        @JvmField var PddANRyEfhusIZ: String = ("Invalid magic")
        @JvmField var QLuotIBlO: String = ("")
        @JvmField var RTlsbkYxWooYkso: String = ("appExitInfo")
        @JvmField var RUmsfEr: String = ("is_pub_misconfigured")
        @JvmField var RwOAX: String = ("ad_storage")
        @JvmField var VkmECwjMEl: String = ("Setting app measurement enabled (FE)")
        @JvmField var WEOLYQ: String = ("allowOffscreen")
        @JvmField var YVcpRvSs: String = ("06")
        @JvmField var YZuCITivpmga: String = ("ua")
        @JvmField var ZQugoj: String = ("RETRIABLE_FAILURE")
        @JvmField var ZkVSHrrPsiIJgs: String = ("INT32")
        @JvmField var cKqmDU: String = ("RemoteAdRequestClientTask.onConnected")
        /**
         * The leading comma and space let it be appended after an earlier value, e.g. "x2=4" +
         * this + "6" gives "x2=4, y2=6".
         */
        @JvmField var cYJ: String = (", y2=")
        @JvmField var dAahWfFo: String = (".com.google.firebase.crashlytics.files.v1")
        @JvmField var dhCQqYHEvaMHAlU: String = ("ACTION_HIDE_TOOLTIP")
        @JvmField var ghDlQGiAQLFI: String = ("AccessibilityAction(label=")
        @JvmField var lKP: String = ("A_VORBIS")
        @JvmField var nntbiBiGoeS: String = ("visitAncestors called on an unattached node")
        @JvmField var odbqT: String = ("SlotWriter(current = ")
        @JvmField var qFUBQIPeoTalb: String = ("invalidateNodes")
        @JvmField var tkOggXlcCQVTp: String = ("")
        @JvmField var trWs: String = ("displayMode")
        @JvmField var tvavhvCQTAzs: String = ("upload_uri")
        @JvmField var vMxHcimkrcEbdaj: String = ("trigger_timeout")
        @JvmField var xhPttLdocyQ: String = ("call to 'resume' before 'invoke' with coroutine")
        @JvmField var zBNRLQckOnsAkru: String = ("`: ")
        @JvmField var zTbqWwBldanWIn: String = ("eu")
        @JvmField var zqlufOKq: String = ("mv")
    }
}

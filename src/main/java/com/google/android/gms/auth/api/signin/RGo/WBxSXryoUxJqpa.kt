package com.google.android.gms.auth.api.signin.RGo

/**
 * Like the other holders, every member here is a reassignable static field, so readers see
 * whatever value was last assigned, not necessarily this literal.
 */
object WBxSXryoUxJqpa {
    @JvmField var AzdFwNmq = "se"
    @JvmField var BjE = "closed"
    @JvmField var CBGzddOH = "_s"
    @JvmField var CLjBxF = " - "
    @JvmField var CcjfSV = "androidx.compose.runtime.collectAsState (SnapshotFlow.kt:64)"
    @JvmField var CyVJrdFW = "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
    /**
     * The %s placeholder means this text expects one argument when passed to String.format.
     * Formatting it with no arguments throws MissingFormatArgumentException.
     */
    @JvmField var HvAOUO = "Processor cancelling %s"
    @JvmField var IhPmFBSUOPF = "KY"
    @JvmField var KNWOdhWPxUxzxpt = "SIGNAL_ON_DISK_READ_AND_REMOVE_END"
    @JvmField var LDJmV = "rewarded"
    @JvmField var LbPDyhQFUCdj = "Status XOR exception should be null"
    @JvmField var NpZT = "copyOf(...)"
    @JvmField var TgRFs = ""
    @JvmField var TvCXidIXDCJaEjr = "paw_id"
    @JvmField var UCCcWujjDPCJlP = "gads:msa:experiments:enabled"
    @JvmField var UYgwb = "as"
    @JvmField var UfhLWX = "adSlotPath"
    @JvmField var WEQ = " is present but null: "
    @JvmField var XBVjTHfgNjlJ = "Exclusion"
    @JvmField var XmIAlGTm = ".0"
    @JvmField var XqBZXdUoMu = ", videoHost.getVideoBoundingHeight() "
    @JvmField var YHNDwqYiMghcfu = ".mk"
    @JvmField var YwIqcLGqIDDv = ", "
    @JvmField var aCslbKO = "Art Rock"
    @JvmField var bCsWnuCq = ", overflow="
    @JvmField var cHZbgAUUzviEozn = "media3.extractor"
    @JvmField var dXSlcEhHWtwuGhq = "PURPOSE_RESTRICTION_UNDEFINED"
    @JvmField var fArauLfXu = "unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512"
    @JvmField var hcHJ = "gads:gass:impression_retry:delay_ms"
    @JvmField var iyJ = ":"
    @JvmField var jMpFInlNmQ = "rendering-native-ads-preprocess-end"
    @JvmField var lrqIUnzonyQ = "headers"
    @JvmField var mrTedgX = "fetched_ad"
    /**
     * Holds the same text as YwIqcLGqIDDv, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField var msDKKOlJEz = ", "
    @JvmField var nNMaIEtVtAeiaS = "Fetched Firebase Installation ID: "
    @JvmField var nUyGlbrRh = "]"
    @JvmField var rAmmGMvNFPYrTjl = "request_id"
    @JvmField var rdlnywTlOZeN = "BillingClient"
    @JvmField var tJlPtUGQGxOsiri = "interval_duration"
    @JvmField var tfurzDWqVBcC = "zze"
    @JvmField var uBDCuFHvYVnd = "null cannot be cast to non-null type kotlin.Array<kotlin.Any?>"
    @JvmField var uTvbAu = "5l2BxulTXy+0Wovy9T0xreNvMgccuxz9Mfzqj2nIzDWreku9cf/hyHYbFP2gke7n"
    @JvmField var uwuZ = "code"
    @JvmField var vhzKv = "AES128_GCM_SIV"
    @JvmField var vtUz = "params"
    @JvmField var wIoQzmkiUerPNc = "exoPlayerReleased"
    @JvmField var xSBytFLd = "_lte"
    /**
     * The trailing space keeps an appended value from running into the last word.
     */
    @JvmField var xqaXnkXHn = "Ignoring old message from "
    @JvmField var zKaGXe = ""
}

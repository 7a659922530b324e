/*
 * Holds shared string values as public static fields of one class, read by name without creating
 * an instance. The fields are not final, so an assignment anywhere changes the value that every
 * later reader sees.
 */
package app.constants;

public class StringConstants {

    public static String midnightBlueColor="midnightblue";
    /**
     * Ends in a space, so the value being logged can be appended directly.
     */
    public static String specialEffectsSetViewLog="SpecialEffectsController: Setting view ";
    public static String lookupNameZzae="zzae";
    public static String lookupNameZzo="zzo";
    public static String composableAppBarLambdaTrace="androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-4.<anonymous> (AppBar.kt:202)";
    public static String totalBytesToDownloadKey="total.bytes.to.download";
    /**
     * A format pattern with three %d slots, filled in order as position, limit and length. For
     * example, String.format with 3, 10 and 4 gives "Pos: 3, limit: 10, len: 4". Too few
     * arguments, or non-integer ones, make String.format throw.
     */
    public static String positionLimitLengthFormat="Pos: %d, limit: %d, len: %d";
    public static String argumentKey="argument";
    public static String appExitInfoKey="appExitInfo";
    public static String collectionSdkNotInstalledReason="COLLECTION_SDK_NOT_INSTALLED";
    public static String onSdkAdUserInteractionClickEvent="onSdkAdUserInteractionClick";
    public static String avcVideoMimeType="video/avc";
    public static String emptyString="";
    public static String rewardedSkuListenerDescriptor="com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener";
    public static String pptP13nTag="ppt_p13n";
    public static String emptyText="";
    /**
     * Ends in a space, so a name can follow without an added separator.
     */
    public static String compositionLocalPrefix="CompositionLocal ";
    public static String mainThreadRequiredMessage="#008 Must be called on the main UI thread.";
    public static String lookupNameZzd="zzd";
    /**
     * Starts with a space and ends with a period. With classPrefix and a name X, it gives "Class X
     * has not been registered."
     */
    public static String notRegisteredSuffix=" has not been registered.";
    public static String videoRangeHttpHighWaterMarkKey="gads:video:range_http_data_source_high_water_mark";
    public static String cisSuffix="_cis";
    public static String backoffDelayDurationKey="backoff_delay_duration";
    public static String parameterKey="parameter";
    public static String rightToRightLayoutDirection="RIGHT_TO_RIGHT";
    public static String separatorKey="separator";
    public static String notCompletedMessage="Not completed";
    public static String contentVerticalOptedOutSettingKey="contentVerticalOptedOutSetting";
    public static String sendingCachedCrashReportsMessage="Sending cached crash reports...";
    public static String getAdFrameMainThreadMessage="getAdFrame must be called on the main UI thread.";
    public static String setEventNameMethod="setEventName";
    public static String invalidStatus="Invalid";
    public static String classPrefix="Class ";
    /**
     * Holds the same text as positionLimitLengthFormat, but as a separate field, so reassigning
     * one leaves the other unchanged.
     */
    public static String positionLimitLengthTemplate="Pos: %d, limit: %d, len: %d";
    public static String menuKey="menu";
    public static String fetchFailedPrefix="Fetch failed: ";
    public static String bodyHeaderTag="body_header_tag";
    public static String isSidewinderKey="is_sidewinder";
    public static String audioKey="audio";
    public static String greaterThanSymbol=">";
    public static String keyName="key";
    public static String powerKey="power";
    public static String workUtilIdKey="androidx.work.util.id";
    public static String longType="LONG";
    public static String dispatcherCompletedMessage="All commands completed in dispatcher";
    /**
     * Padded with spaces on both sides, so it can sit between two concatenated values.
     */
    public static String andTypeUrlSeparator=" and type_url ";
    public static String kotlinCollectionClassName="kotlin.collections.Collection";
    /**
     * Also padded on both sides, so a number can come before it and more text after it.
     */
    public static String nanosecondsSuffix=" nanoseconds ";
}

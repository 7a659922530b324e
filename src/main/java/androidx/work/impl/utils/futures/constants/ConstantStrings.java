/*
 * Holds a flat table of string constants as public static fields of one class, which other code
 * reads directly with no methods or setup beyond class loading. None of the fields is final, so
 * any code can reassign one, and every later reader then sees the new value.
 */
package androidx.work.impl.utils.futures.constants;

public class ConstantStrings
{
	public static String colorMediumSeaGreen = "mediumseagreen";
	public static String excludingKeyword = "excluding";
	public static String adapterClassNameKey = "adapter_class_name";
	/**
	 * Format with one argument: String.format(receivedFormat, "ok") yields "Received ok".
	 */
	public static String receivedFormat = "Received %s";
	public static String actionScrollRight = "ACTION_SCROLL_RIGHT";
	public static String reviewServiceName = "ReviewService";
	/**
	 * Takes one argument, which fills the single %s at the end of the message.
	 */
	public static String futureNotDoneMessage = "Future was expected to be done: %s";
	/**
	 * Ends with ": ", so appending the exception text yields a readable "prefix: detail" line
	 * without adding a separator.
	 */
	public static String remoteExceptionMessage = "RemoteException calling handleNotificationIntent: ";
	public static String sgtmRolloutFixFlag = "measurement.sgtm.rollout_percentage_fix";
	public static String filePositionsKey = "filepositions";
	public static String publisherCustomImpressionSignalsMethod = "google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals";
	public static String utf8Charset = "UTF-8";
	public static String zmCode = "ZM";
	public static String consentSettingsKey = "consent_settings";
	public static String exceptionReporterFailedMessage = "AdMob exception reporter failed reporting the exception.";
	public static String hiddenFieldName = "zze";
	public static String emptyString = "";
	public static String initSdkOnceForPawFlag = "gads:init_sdk_once_for_paw:enabled";
	public static String hevcMimeType = "V_MPEGH/ISO/HEVC";
	public static String typeKey = "type";
	/**
	 * Also ends in ": ", so the height value is appended directly, as in "Invalid height for
	 * AdSize: -5".
	 */
	public static String invalidAdSizeHeightMessage = "Invalid height for AdSize: ";
	public static String umpConsentStatusKey = "UMP_CoMoAdStoragePurposeConsentStatus";
	public static String customIdlessFlag = "gads:custom_idless:enabled";
	public static String getVersionMethod = "getVersion";
	public static String aeCode = "AE";
	public static String registerAeadMethod = "CryptoUtils.registerAead";
	public static String setRenderInBrowserMethod = "setRenderInBrowser";
	/**
	 * Takes two arguments in fixed order, key first and filename second; swapping them mislabels
	 * both values in the message.
	 */
	public static String cacheDeleteFailedMessage = "Could not delete cache entry for key=%s, filename=%s";
	public static String showTipsStackLocation = "com.mellaren.gpswidget.misc.ShowTips (PremiumScreen.kt:120)";
	/**
	 * Starts with a space so it can follow a name directly: "item" + addedSuffix gives "item
	 * added.".
	 */
	public static String addedSuffix = " added.";
	public static String workSpecIdKey = "work_spec_id";
	public static String viewIntentAction = "android.intent.action.VIEW";
	public static String aacHeaderMessage = "AAC header insufficient data";
	/**
	 * Needs exactly five arguments in the order label, pkg, sha256, atk, ver; passing fewer throws
	 * MissingFormatArgumentException.
	 */
	public static String signatureInfoFormat = "%s: pkg=%s, sha256=%s, atk=%s, ver=%s";
	public static String vcKey = "vc";
	public static String adLoaderBuilderDescriptor = "com.google.android.gms.ads.internal.client.IAdLoaderBuilder";
	public static String cuiBufferSizeFlag = "gads:cui_buffer_size";
	public static String sxCode = "SX";
	/**
	 * Holds the same text as thisMarker, but the two fields are independent, so reassigning one
	 * leaves the other unchanged.
	 */
	public static String thisPlaceholder = "<this>";
	public static String rewardedAdType = "rewarded";
	public static String dspctKey = "dspct";
	public static String videoControllerDescriptor = "com.google.android.gms.ads.internal.client.IVideoController";
	public static String additionalLogDetailsKey = "ADDITIONAL_LOG_DETAILS";
	public static String acSuffix = "_ac";
	public static String superCallDefaultArgsMessage = "Super calls with default arguments not supported in this target, function: unlock";
	/**
	 * Matches at the start only: a space, then three runs of eight hex digits. For " 0000abcd
	 * 11112222 3333ffff", group 1 is "11112222" and group 2 is "3333ffff".
	 */
	public static String hexSignatureRegex = "^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})";
	public static String onUnbindNullIntentMessage = "onUnbind called with null intent";
	public static String endIndexMessage = "end index";
	public static String equalsSign = "=";
	public static String encodingSeparator = ", encoding=";
	public static String onActivityCreatedMethod = "onActivityCreated";
	public static String withTagSeparator = " with tag ";
	public static String viewSignalsKey = "view_signals";
	public static String thisMarker = "<this>";
	/**
	 * Padded with spaces on both sides so it can sit between a number and following text, as in
	 * "5" + nanosecondsSuffix + "elapsed".
	 */
	public static String nanosecondsSuffix = " nanoseconds ";
}

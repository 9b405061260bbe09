/*
 * Shared constants for the download SDK: its version tag, network types, task and file states,
 * error and status codes, media types, file sort orders, preference keys and timing values. Codes
 * in different groups reuse the same numbers; for example, 8 is both errorDisk and
 * statusDownloading. Compare a value only against constants from the group it came from.
 */
package app.download6;

public final class DownloadConstants {
	
	public static final String sdkVersion = "10.1.6_1_oversea";
	/**
	 * Built at class load by concatenation, so it reads "DownloadSDK_" followed by sdkVersion;
	 * DownloadLog uses it as its log tag.
	 */
	public static final String sdkTag = "DownloadSDK_" + sdkVersion;

	/**
	 * Marks an unset value. DownloadInitInfo2 uses it as the default for its cache, memory and
	 * speed limits, and DownloadUtils.parseHex returns it when parsing fails.
	 */
	public static final int noValue = -1;
	public static final int resultOk = 0;

	/** net type: mobile */
	public static final int netTypeMobile = 0;
	/** net type: wifi */
	public static final int netTypeWifi = 1;
	/** net type: invalid */
	public static final int netTypeInvalid = 2;
	/**
	 * DownloadLog.networkName has no name for this value, so it is logged as "unknown".
	 */
	public static final int netTypeOther = 3;

	public static final int idleNone = 0;
	public static final int idleWaiting = 1;
	public static final int idleFinished = 2;

	public final static int stateActive = 1;
	public final static int stateInactive = 2;
	public final static int stateDelayed = 3;
	public final static int stateRetry = 4;
	public final static int stateHold = 5;
	public final static int stateStop = 6;

	public static final int limitCount = 10;
	public static final int limitRetry = 11;
	public static final int timeoutSeconds = 30;

	public static final String hlsConfigKey = "hls_download_config_info";
	/**
	 * DownloadUtils uses this both as the SharedPreferences file name and as the key of the single
	 * entry inside that file.
	 */
	public static final String firstHostKey = "download_first_host";

	public static final int fileStatusNew = 0;
	public static final int fileStatusRunning = 1;
	public static final int fileStatusDone = 2;

	public static final int errorNetwork = 5;
	public static final int errorStorage = 6;
	public static final int errorTimeout = 7;
	public static final int errorDisk = 8;
	public static final int errorMemory = 9;
	public static final int errorDbWrite = 10;
	public static final int errorDbRead = 11;

	public static final int statusCanceled = 12;
	public static final int statusDeleted = 13;
	public static final int statusUnknownError = 14;

	public static final int errorCode20 = 20;
	public static final int errorCode21 = 21;
	public static final int errorCode22 = 22;
	public static final int errorCode23 = 23;

	public static final int typeNone = 0;
	public static final int typeMp4 = 1;
	public static final int typeHls = 1;
	public static final int typeDash = 2;
	public static final int typeOther = 3;

	/** network name:invalid*/
	public static final String networkInvalidName = "Invalid";
	/** network name:mobile*/
	public static final String networkMobileName = "Mobile";
	/** network name:wifi*/
	public static final String networkWifiName = "WIFI";

	public static final int modeFast = 1;
	public static final int modeSlow = 2;

	public static final int fileOrderCreateTimeGreater = 1;
	public static final int fileOrderCreateTimeLess = 2;
	public static final int fileOrderDownProb = 3;
	public static final int fileOrderVid = 4;
	public static final int fileOrderNone = 5;
	public static final int fileOrderDown = 6;
	public static final int fileOrderStartTime = 7;

	public static final int errorCode71 = 71;
	public static final int errorCode72 = 72;
	public static final int errorCode73 = 73;
	public static final int errorCode74 = 74;
	public static final int errorCode75 = 75;
	public static final int errorCode76 = 76;
	public static final int errorCode77 = 77;
	public static final int errorCode78 = 78;
	public static final int errorCode79 = 79;
	public static final int errorCode70 = 70;

	public static final int statusDownloading = 8;
	public static final int statusPaused = 9;
	public static final int statusCompleted = 10;
	public static final int statusFailed = 11;

	public static final int taskLimitDefault = 20;

	public static final int errorCode301504 = 301504;
	public static final int errorCode301505 = 301505;

	/**
	 * These flags are compared as text, so "1" matches flagOn but " 1" or "01" does not.
	 */
	public static final String flagOff = "0";
	public static final String flagOn = "1";

	public static final int retryMax = 5;
	public static final int pollIntervalSec = 5;
	public final static int sleepTimeSec = 30;
	public final static int bufferSizeMs = 1000;
	
}

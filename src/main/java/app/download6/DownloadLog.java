/*
 * Writes download diagnostics at warning level under the SDK tag and prefixes each message with a
 * readable network name. logInfo takes the network from the shared networkType set through
 * setNetworkType, while logTaskInfo uses the type its caller passes.
 */
package app.download6;

import android.util.Log;

import logging.LogPrinter;
import task.DownloadTask;

public class DownloadLog {
	public final static String sdkTag = DownloadConstants.sdkTag;
	public final static String unknownValue = "unknown";
	/**
	 * Has ten %s slots, filled in order: network, description, video id, total size, complete
	 * size, URL, then the four HTTP values.
	 */
	public final static String logFormat = "\"Network\":\"%s\",\"Desc\":\"%s\",\n" +
			"\"DownloadDBInfo\":{\"VideoID\":\"%s\",\"TotalSize\":\"%s\",\"CompleteSize\":\"%s\",\"Url\":\"%s\"},\n" +
			"\"HTTP\":{\"RspContentLength\":\"%s\",\"ReqRange\":\"%s\",\"RspRange\":\"%s\",\"RspCode\":\"%s\"}";
	public static int networkType = DownloadConstants.netTypeInvalid;
	
	/**
	 * Wifi, mobile and invalid map to their names; every other value, netTypeOther included, gives
	 * "unknown".
	 */
	public static String networkName(int type) {
		if (type == DownloadConstants.netTypeWifi) {
			return DownloadConstants.networkWifiName;
		} else if (type == DownloadConstants.netTypeMobile) {
			return DownloadConstants.networkMobileName;
		} else if (type == DownloadConstants.netTypeInvalid) {
			return DownloadConstants.networkInvalidName;
		}
		return unknownValue;
	}

	public static void setNetworkType(int type){
		DownloadLog.networkType = type;
	}
	
	public static class LogDetails {
		public String reqRange;
		public String rspContentLength;
		public String rspCode;
		public String rspRange;
	}
	
	public static void logTaskInfo(String desc, LogDetails details, DownloadTask task, int networkType) {
		String vid = unknownValue;
		String url = unknownValue;
		String totalSize = unknownValue;
		String completeSize = unknownValue;
		
		// Without a task the four task fields stay "unknown"; url is taken straight from getUrl,
		// so a null there is formatted as "null".
		if (task != null) {
			vid = "" + task.getVideoId();
			url = task.getUrl();
			totalSize = "" + task.getTotalSize();
			completeSize = "" + task.getCompleteSize();
		}
		
		// With no details the HTTP slots are filled with empty strings rather than "unknown".
		if (details == null) {
			String info = String.format(logFormat, networkName(networkType) + "=" + networkType, desc, vid, totalSize, completeSize, url, "", "", "", "");	
			LogPrinter.log(Log.WARN, sdkTag, info);
		} else {
			String info = String.format(logFormat, networkName(networkType)+"=" + networkType, desc, vid, totalSize, completeSize, url, details.rspContentLength, details.reqRange, details.rspRange, details.rspCode);	
			LogPrinter.log(Log.WARN, sdkTag, info);
		}
	}
	
	public static void logInfo(String info) {
		info = String.format("Network: %s, %s", networkName(networkType), info);
		LogPrinter.log(Log.WARN, sdkTag, info);
	}
	
	public static void logDebug(String info) {
		info = String.format("Network: %s, %s", networkName(networkType), info);
	}

}

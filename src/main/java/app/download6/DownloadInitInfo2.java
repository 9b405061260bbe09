/*
 * Plain holder of start-up settings: user and device identity, download endpoints, server
 * configuration text, mode and resource limits, with toString giving a one-line dump for logs.
 */
package app.download6;

public class DownloadInitInfo2 {
	public String userPhone = "";
	public  String deviceId = "";
	public String downloadUrlMp4 = "";
	public String downloadUrlHls = "";

	public String serverConfig = "";
	public int downloadMode = 0;
	/**
	 * These three limits stay at noValue (-1) until a caller sets them.
	 */
	public int maxUseCacheMB = DownloadConstants.noValue;
	public int maxUseMemoryMB = DownloadConstants.noValue;
	public int maxOfflineDownloadSpeedKB  = DownloadConstants.noValue;

	public int maxDownloadTaskNum = 1;

	@Override
	public String toString() {
		return "DownloadInitInfo{" + "userPhone='" + userPhone + '\'' + ", deviceID='" + deviceId + '\'' + ", downloadUrlMp4='"
				+ downloadUrlMp4 + '\'' + ", downloadUrlHls='" + downloadUrlHls + '\'' + ", serverConfig='" + serverConfig + '\'' + 
				", maxUseCacheMB=" + maxUseCacheMB + ", maxUseMemoryMB=" + maxUseMemoryMB + ", maxOfflineDownloadSpeedKB="
				+ maxOfflineDownloadSpeedKB + ", maxDownloadTaskNum=" + maxDownloadTaskNum + '}';
	}
}

/*
 * Holds endpoint addresses for logging, playback reports, downloads and version switching, all
 * assigned in the static initializer when the class is first used. isUrlAllowed accepts every URL,
 * and isVersionSwitchEnabled decides from a player setting's text. Fields marked final are fixed
 * once the class is initialized; the rest are public and any caller can reassign them.
 */
package app.urls;

import com.rallerel.imgo.global.PlayerSettings;

public class UrlConfig {
	public static boolean isUrlAllowed(String url) {
		// Returns true for every argument, null included, without inspecting it.
		return true;
	}
	
	static {
		// Assigning by simple name before the declarations below is legal in a static initializer.
		// Each blank final field must be assigned exactly once in this block, or the class does
		// not compile.
		logVersionSwitchUrl = "https://api.log.videoapp.example/api/versionSwitch";
		eagleEyeUrl = "https://api.data.videoapp.example/api/eagleEye";
        drmUrl = "https://hd-aphone-v0.log.videoapp.example/drm.php";
        showUrl = "https://hd-aphone-v0.log.videoapp.example/show.php";
		v2DispatcherUrl = "https://log.v2.tvstation.example/dispatcher.do";
		eventDispatcherUrl = "https://log.event.tvstation.example/dispatcher.do";
		// The backup, second and third fields hold the same address as v2DispatcherUrl, so
		// switching among them reaches the same endpoint.
		v2DispatcherBackupUrl = "https://log.v2.tvstation.example/dispatcher.do";
		v2DispatcherSecondUrl = "https://log.v2.tvstation.example/dispatcher.do";
		v2DispatcherThirdUrl = "https://log.v2.tvstation.example/dispatcher.do";
		aphoneDispatcherUrl = "https://aphone.v1.videoapp.example/dispatcher.do";
		hwMobileDispatcherUrl = "https://hw-mobile.v1.videoapp.example/dispatcher.do";
		hdMobileDispatcherUrl = "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";
		// Likewise, the backup, alt and new fields in these groups repeat the address of their
		// group's primary field.
		hdMobileDispatcherBackupUrl = "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";
		hdMobileDispatcherAltUrl = "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";
		aphoneDispatcherNewUrl = "https://aphone.v1.videoapp.example/dispatcher.do";
		aphoneDispatcherAltUrl = "https://aphone.v1.videoapp.example/dispatcher.do";
		hwMobileDispatcherAltUrl = "https://hw-mobile.v1.videoapp.example/dispatcher.do";
		hwMobileDispatcherBackupUrl = "https://hw-mobile.v1.videoapp.example/dispatcher.do";
		
		// These report endpoints share one host and differ only by path.
		pvUrl = "https://hd-aphone-v0.log.videoapp.example/pv1.php";
		bufferUrl = "https://hd-aphone-v0.log.videoapp.example/buffer1.php";
		clickUrl = "https://hd-aphone-v0.log.videoapp.example/click.php";
		heartbeatUrl = "https://hd-aphone-v0.log.videoapp.example/hb1.php";
		appUrl = "https://hd-aphone-v0.log.videoapp.example/app.php";
		
		downloadUrl = "https://aphone.v0.videoapp.example/dl.php";
		cdUrl = "https://aphone.v0.videoapp.example/cd.php";
		adLostUrl = "https://aphone.v0.videoapp.example/adlost.php";
		// Same address as clickUrl; the two hdMobileLog fields match hdMobileDispatcherUrl.
		clickBackupUrl = "https://hd-aphone-v0.log.videoapp.example/click.php";
		hdMobileLogUrl = "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";
		hdMobileLogBackupUrl = "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";

		// These seven share one host and differ only in path.
		ppvUrl = "https://aphone-v0-al.data.videoapp.example/ppv.php";
		pvvUrl = "https://aphone-v0-al.data.videoapp.example/pvv.php";
		pendUrl = "https://aphone-v0-al.data.videoapp.example/pend.php";
		pbufferUrl = "https://aphone-v0-al.data.videoapp.example/pbuffer.php";
		phbUrl = "https://aphone-v0-al.data.videoapp.example/phb.php";
		perrUrl = "https://aphone-v0-al.data.videoapp.example/perr.php";
		pseekUrl = "https://aphone-v0-al.data.videoapp.example/pseek.php";

		// Two version switch endpoints on different hosts; the data one shares its host with
		// eagleEyeUrl.
		versionSwitchGlbUrl = "https://api-glb.data.videoapp.example/api/versionSwitch";
		versionSwitchDataUrl = "https://api.data.videoapp.example/api/versionSwitch";
	}
	
	public static String logVersionSwitchUrl;
	public static boolean isVersionSwitchEnabled() {
		final String textValue = PlayerSettings.getSoftLimitText();
		// A missing setting (null) or any text other than "0", including "", enables the switch;
		// only exactly "0" disables it.
		return null == textValue || !"0".equals(textValue);
	}
	
	public static String eagleEyeUrl;
	public static String drmUrl;
	public static String showUrl;
	
    public final static String v2DispatcherUrl;
    public final static String eventDispatcherUrl;
    public final static String v2DispatcherBackupUrl;
    
    public final static String v2DispatcherSecondUrl;
    public final static String v2DispatcherThirdUrl;
    
    public static String aphoneDispatcherUrl;
    public static String hwMobileDispatcherUrl;
    public static final String hdMobileDispatcherUrl;
    
    public static final String pvUrl;
    public static final String bufferUrl;
    
    public final static String hdMobileDispatcherBackupUrl;
    public final static String adLostUrl;
    
    public static final String clickUrl;
    
    public static final String heartbeatUrl;
    
    public static final String cdUrl;
    
    public static String hdMobileDispatcherAltUrl;
    
    public final static String clickBackupUrl;
    
    public static String appUrl;
    
    public static String downloadUrl;
    
    public static String hdMobileLogUrl;
    
    public static String hdMobileLogBackupUrl;
    
    public static String aphoneDispatcherNewUrl;
    public static String aphoneDispatcherAltUrl;
    
    public static String hwMobileDispatcherAltUrl;
    public static String hwMobileDispatcherBackupUrl;
    
    public static String ppvUrl;
    public static String pvvUrl;
    public static String pendUrl;
    public static String pbufferUrl;
    public static String phbUrl;
    public static String perrUrl;
    public static String pseekUrl;
    
    public static String versionSwitchGlbUrl;
    public static String versionSwitchDataUrl;
}

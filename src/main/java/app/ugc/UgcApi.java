/*
 * Endpoint constants for the feed backend, plus a builder for the common request parameters.
 * buildParams creates an HttpParams with the given method and adds device, session, network and
 * app fields, each placed according to the given type. defaultParams is the GET case. Each call
 * reads fresh values, so results differ between calls at least in seqId.
 */
package app.ugc;

import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.util7.NetworkUtils;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.task.http.HttpParams;

public class UgcApi {
    /**
     * Every endpoint below is this base joined with a path, so changing the base moves all of
     * them.
     */
    public static final String BASE_URL = "https://feed-backend.example";
    public static final String UGC_FEED_LIST_V1 = BASE_URL + "/culture/ugc/feed/v1/list";
    public static final String UGC_FEED_LIST_V2 = BASE_URL + "/culture/ugc/feed/v2/list";
    public static final String UGC_FEED_LIKE = BASE_URL + "/culture/ugc/feed/v1/like";
    public static final String UGC_FEED_UNLIKE = BASE_URL + "/culture/ugc/feed/v1/un/like";
    public static final String UGC_FOLLOW_CHANGE = BASE_URL + "/culture/ugc/follow/v1/change";
    public static final String UGC_FOLLOW_LIST = BASE_URL + "/culture/ugc/follow/v1/list";
    public static final String UGC_DISGUST_CHANGE = BASE_URL + "/culture/ugc/feed/v1/disgust/change";
    public static final String UGC_PLAY_RECORD_ADD = BASE_URL + "/culture/ugc/user/play/add/record";
    public static final String UGC_UPLOADER_INFO = BASE_URL + "/culture/ugc/uploader/v1/info";
    public static final String UGC_UPLOADER_VIDEO_LIST = BASE_URL + "/culture/ugc/uploader/v1/video/list";
    public static final String UGC_KEEP_VIDEO_LIST = BASE_URL + "/culture/ugc/keep/v1/video_list";
    public static final String UGC_USER_SUPPORT = BASE_URL + "/culture/ugc/feed/v1/user/support";
    public static final String UGC_REFRESH_LIST = BASE_URL + "/culture/ugc/feed/v1/refreshList";
    public static final String UGC_KEEP_ADD = BASE_URL + "/culture/ugc/keep/v1/add";
    public static final String UGC_KEEP_REMOVE = BASE_URL + "/culture/ugc/keep/v1/remove";
    public static final String UGC_TAB_LIST = BASE_URL + "/culture/ugc/tab/v1/list";

    // Common parameters for a GET request.
    public static HttpParams defaultParams() {
        return buildParams("GET", HttpParams.Type.GET);
    }


    /**
     * Method and placement type are independent, so a caller can pair any method string with any
     * HttpParams.Type.
     */
    public static HttpParams buildParams(String method,HttpParams.Type type) {
        // Create the HttpParams object
        HttpParams httpParams = new HttpParams();

        // Set the basic parameters
        httpParams.setMethod(method);

        // Get device-related information from DeviceInfo
        httpParams.put("did", DeviceInfo.getDeviceId(), type); // Device ID
        // Several values are sent under more than one key: the UUID under uuid and uid, the device
        // model under device, mod and phonetype, the app version under appVersion and version, and
        // the device ID under did and mac.
        httpParams.put("uuid", DeviceInfo.getUuid(), type); // UUID
        httpParams.put("device", DeviceInfo.getDeviceModel(), type); // Device Model
        httpParams.put("osType", "android", type); // OS Type
        httpParams.put("osVersion", DeviceInfo.getOsVersion(), type); // OS Version
        httpParams.put("abroad", PlayerSettings.getSoftLimitText(), type); // Abroad flag
        httpParams.put("appVersion", DeviceInfo.getAppVersion(), type); // App Version
        httpParams.put("mod", DeviceInfo.getDeviceModel(), type); // Device Model
        httpParams.put("mf", DeviceInfo.getManufacturer(), type); // Manufacturer
        httpParams.put("invoker", "acmephone", type); // Invoker
        httpParams.put("net", NetworkUtils.getCurrentNetworkType(), type); // Network Type
        httpParams.put("ticket", DeviceInfo.getTicket(), type); // Ticket
        // Sent as the string 1 for a VIP session and 0 otherwise.
        httpParams.put("uvip", SessionManager.isVipUser() ? "1" : "0", type); // VIP status
        httpParams.put("androidPatch",DeviceInfo.getAndroidPatch(),type);
        httpParams.put("mac",DeviceInfo.getDeviceId(),type);
        httpParams.put("channel",DeviceInfo.getChannel(),type);
        httpParams.put("endType","acmeapp",type);
        httpParams.put("oaid",DeviceInfo.getOaid(),type);
        // Sends the age mode's enum ordinal as text, so the third constant goes out as 2;
        // reordering that enum changes the value sent.
        httpParams.put("ageMode", Integer.toString(AgeDataModel.getInstance().getAgeMode().ordinal()),type);
        // Hex MD5 of the device ID, a dot and the current millisecond time; for example, device
        // abc at 1000 hashes abc.1000, so the value changes on every call.
        httpParams.put("seqId",HashUtils.md5HexCharset(DeviceInfo.getDeviceId()+"."+System.currentTimeMillis()),type);

        // Use DeviceInfo for version
        httpParams.put("version", DeviceInfo.getAppVersion(), type);

        // Read type from PlayerSettings
        httpParams.put("type", Integer.toString(PlayerSettings.getTimeoutSeconds()), type);

        // Other parameters
        httpParams.put("src", DeviceInfo.getSource(), type);
        httpParams.put("uid", DeviceInfo.getUuid(), type);
        httpParams.put("phonetype", DeviceInfo.getDeviceModel(), type);
        httpParams.put("testversion", DeviceInfo.getTestVersion(), type);

        // Add 'pre' parameter if VALUE_PRE has a value greater than 0
        if (ImgoHttpParams.VALUE_PRE > 0) {
            // Added only for positive values; for example, VALUE_PRE 3 sends pre=3, while zero or
            // a negative value leaves the key out.
            httpParams.put("pre", Integer.toString(ImgoHttpParams.VALUE_PRE), type);
        }

        // Returns a new object on each call, so callers may add request-specific keys to it.
        return httpParams;
    }

}

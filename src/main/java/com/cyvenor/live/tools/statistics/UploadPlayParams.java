/*
 * Holds the fields of a playback upload report and turns them into the short-keyed map that gets
 * posted. Builder gathers caller values, fills in device, app, OS and network details from the
 * Context, and creates the object. makeParams includes the error code, and what and extra inside
 * "ex", only for report type "2". Entries from the extra map override any standard key. changeAttr
 * can change the "a" value after the object is built.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadPlayParams extends AbstractParams {

    private static final long serialVersionUID = 7624925896146621612L;

    protected String mPlatform = "";
    protected String mVersion = "";
    protected String mGuid = "";
    protected String mNormalMark = "0";
    protected String mReportType = "";
    protected String mFileUrl = "";
    protected String mHostName = "";
    protected String mPlayType = "";
    protected String mSerVersion = "";
    protected String mMf = "";
    protected String mMod = "";
    protected String mMac = "";
    /**
     * Builder never sets this, so built objects send "6" as "pt".
     */
    protected String mPt = "6";
    protected String mClientType = "1";
    protected String mDefinition = "";
    protected String mErrorCode = "";
    protected String mUserID = "";
    protected String mFt = "";
    protected String mWhat = "";
    protected String mExtra = "";
    protected String mCarltonPosition = "";
    protected String mCv = CURRENT_CV;

    /**
     * makeParams merges this map in last. Builder hands over its own map, not a copy.
     */
    protected HashMap<String, String> mExParams = null;

    protected String mUvip = "0";

    /*网络制式 1是WiFi，2是3G，3是LTE，4是2G，5是其他，0是无网络*/
    protected String mNetWork = "";


    /**
     * App平台
     */
    protected static final String PLATFORM = "3";
    /**
     * 当前客户端版本号
     */
    protected static final String CURRENT_CV = "20160531";
    /**
     * 点播类型"6"
     */
    protected static final String PLAY_TYPE = "6";
    /**
     * 客户端
     */
    protected static final String TYPE_CLIENT = "1";
    /**
     * Sent as "a". It stays 0 unless changeAttr is called, which UploadPlayReport does on the last
     * object it sent.
     */
    private int mAttr = 0;

    public void changeAttr(int attr) {
        mAttr = attr;
    }

    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("p", mPlatform);
        params.put("v", mVersion);
        params.put("u", mGuid);
        params.put("f", "" + mNormalMark);
        params.put("s", mReportType);
        params.put("l", mFileUrl);
        params.put("h", mHostName);
        params.put("t", mPlayType);
        params.put("sv", mSerVersion);
        params.put("mf", mMf);
        params.put("mod", mMod);
        params.put("m", mMac);
        params.put("pt", mPt);
        params.put("c", mClientType);
        params.put("b", mDefinition);
        params.put("a", mAttr + "");

        // Error reports (type "2") carry the stored code; every other type sends "e" as an empty
        // string.
        if (mReportType != null && mReportType.equals("2") && mErrorCode != null) {
            params.put("e", mErrorCode);
        } else {
            params.put("e", "");
        }

        // A null userID or ft is replaced in the field itself, so the "ex" string never contains
        // "null".
        if (mUserID == null) {
            mUserID = "";
        }
        if (mFt == null) {
            mFt = "";
        }
        String exp = "uuid=" + mUserID + "&ft=" + mFt;

        if (mReportType != null && mReportType.equals("2")) {
            exp += "&what=" + mWhat + "&extra=" + mExtra;
        }

        // Example: user u1, empty ft, type "2", what 1 and extra -38 give
        // uuid=u1&ft=&what=1&extra=-38, which encodes to
        // uuid%3Du1%26ft%3D%26what%3D1%26extra%3D-38. If encoding threw, the raw string would be
        // sent.
        try {
            exp = URLEncoder.encode(exp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("ex", exp);
        params.put("cv", mCv);
        params.put("net", mNetWork);
        params.put("uvip", mUvip);

        // Added last, so an extra entry with a key such as "p" or "e" replaces the standard value.
        if (mExParams != null && !mExParams.isEmpty()) {
            for (Map.Entry<String, String> entry : mExParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        return params;
    }

    @Override
    void innerMakeParams(HashMap<String, Object> params) {
    }

    public static final class Builder {
        private String mNormalMark = "0";
        private String mReportType = "";
        private String mFileUrl = "";
        private String mHostName = "";
        private String mPlayType = "";
        private String mClientType = TYPE_CLIENT;
        private String mDefinition = "";
        private String mErrorCode = "";
        private String mUserID = "";
        private String mFt = "";
        private String mWhat = "";
        private String mExtra = "";
        private String mCarltonPosition = "";
        private HashMap<String, String> mExParams = new HashMap<>();
        private final Context mContext;
        private String mUvip = "0";
        private String mNetWork = "";
        private String mVersion = "";

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setUserID(String userID) {
            this.mUserID = userID;
            return this;
        }

        public Builder setCarltonPosition(String position) {
            this.mCarltonPosition = position;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.mErrorCode = errorCode;
            return this;
        }

        public Builder setDefinition(String def) {
            this.mDefinition = def;
            return this;
        }

        public Builder setClientType(String type) {
            this.mClientType = type;
            return this;
        }

        public Builder setPlayType(String type) {
            this.mPlayType = type;
            return this;
        }

        public Builder setNormalMark(String mark) {
            this.mNormalMark = mark;
            return this;
        }

        public Builder setReportType(String type) {
            this.mReportType = type;
            return this;
        }

        public Builder setWhat(String what) {
            mWhat = what;
            return this;
        }

        public Builder setExtra(String extra) {
            mExtra = extra;
            return this;
        }

        public Builder setFt(String ft) {
            this.mFt = ft;
            return this;
        }

        /**
         * Null is ignored. Entries are merged, so repeated calls add keys and later values win.
         */
        public Builder setExMap(HashMap<String, String> paramsMap) {
            if (paramsMap != null) {
                mExParams.putAll(paramsMap);
            }
            return this;
        }

        public Builder setFileUrl(String hostName, String fileUrl) {
            Uri uri = Uri.parse(hostName);
            String host = uri.getHost();
            int port = uri.getPort();
            if (port != -1) {
                host = host + ":" + port;
            }
            // A hostName with no scheme has no parsed host, so it is kept as given.
            if (!TextUtils.isEmpty(host)) {
               hostName = host;
            }
            this.mHostName = hostName;
            String path;
            if (!TextUtils.isEmpty(fileUrl)) {
                // The host is stripped first and then the schemes, which leaves the path. A URL on
                // another host keeps that host until the substring below.
                path = fileUrl.replace(hostName, "").replace("http://", "").replace("https://", "");
                try {
                    // With no "/" left, indexOf gives -1 and substring throws. The stripped string
                    // is then kept, and the case is only logged.
                    path = path.substring(path.indexOf("/"));
                } catch (Exception e) {
                    Logger.d("hostName:" + hostName + " fileUrl " + fileUrl);
                }
                try {
                    path = URLEncoder.encode(path, "utf-8");
                } catch (Exception e) {
                    Logger.d("hostName:" + hostName + " fileUrl " + fileUrl);
                }
            } else {
                // An empty or null fileUrl becomes "/", unencoded.
                path = "/";
            }
            this.mFileUrl = path;
            return this;
        }

        public Builder setUvip(String uvip) {
            mUvip = uvip;
            return this;
        }

        public IParams build() {
            UploadPlayParams params = new UploadPlayParams();
            // An empty mVersion falls back to the app version name with a fixed prefix.
            params.mVersion = TextUtils.isEmpty(mVersion) ? getAppVersion() : mVersion;
            params.mSerVersion = getSystemVersion();
            params.mMf = Build.MANUFACTURER;
            params.mMod = Build.MODEL;
            // Colons are removed, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. With no MAC the field
            // stays "".
            String mac = DeviceUtils.getDeviceMacAddress(mContext);
            if (!TextUtils.isEmpty(mac)) {
                params.mMac = mac.replaceAll(":", "");
            }
            params.mPlatform = PLATFORM;
            params.mUserID = mUserID;
            params.mGuid = DeviceUtils.getDeviceId(mContext);
            params.mCarltonPosition = mCarltonPosition;
            params.mErrorCode = mErrorCode;
            params.mPlayType = mPlayType;
            params.mWhat = mWhat;
            params.mExtra = mExtra;
            params.mReportType = mReportType;
            params.mFileUrl = mFileUrl;
            params.mNormalMark = mNormalMark;
            params.mHostName = mHostName;
            params.mClientType = mClientType;
            params.mDefinition = mDefinition;
            params.mFt = mFt;
            // The builder's own map is assigned, so calling setExMap after build also changes the
            // built object.
            params.mExParams = mExParams;
            // The network type is read when build runs, not when the report is sent.
            params.mNetWork = getNetworkType();
            params.mUvip = mUvip;
            return params;
        }

        public Builder setVersion(String version) {
            mVersion = version;
            return this;
        }

        /**
         * 1是wifi，2是3g，3是LTE，4是2g，5是其他，0是无网络
         *
         * @return 网络类型
         */
        private String getNetworkType() {

            // Null or empty maps to "0", like "NONETWORK". Any value not listed maps to "5".
            String type = NetworkUtils.getCurrentNetworkType(mContext);
            if (TextUtils.isEmpty(type)) {
                return "0";
            }

            if (type.equals("2G")) {
                return "4";
            }

            if (type.equals("3G")) {
                return "2";
            }

            if (type.equals("LTE")) {
                return "3";
            }

            if (type.equals("WIFI")) {
                return "1";
            }

            if (type.equals("NONETWORK")) {
                return "0";
            }

            return "5";
        }

        /**
         * 获取当前的版本
         */
        private String getAppVersion() {
            String version = AppUtils.getAppVersionName(mContext);
            return "imgotv-aphone-" + version;
        }

        /**
         * 获取系统版本
         */
        private String getSystemVersion() {
            // Example: a tablet on release 9 gives apad-9, and a phone gives aphone-9.
            boolean isPad = DeviceUtils.isTablet(mContext);
            String version = Build.VERSION.RELEASE;
            String from = "";
            if (isPad) {
                from = "apad-" + version;
            } else {
                from = "aphone-" + version;
            }
            return from;
        }
    }
}

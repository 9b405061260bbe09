/*
 * Defines the base playback report: protected fields with defaults, and makeParams, which flattens
 * them into a key/value map with short keys. UploadParamsBuilder fills a new instance with the
 * caller's values plus device details read at build time (manufacturer, model, MAC, GUID, OS
 * release, network class). Unlike the PlayParams subclass, this map carries the report type under
 * "s" and the int set by changeAttr under "a", and it leaves out the value kept in
 * mCarltonPosition. Extra parameters are merged last and override any built-in key.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.log.Logger;
import com.rallerel.mglive.basic.service.toolkit.util.AppUtil;
import com.rallerel.mglive.basic.service.toolkit.util.DeviceUtil;
import com.rallerel.mglive.basic.service.toolkit.util.NetworkUtil;
import com.rallerel.mglive.statistics.core.IParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadPlayParams extends AbstractParams {
    /**
     * Both builders copy this into every report they create, and makeParams sends it as "p".
     */
    protected static final String PLATFORM = "3";
    /**
     * Default for the client type sent as "c" when a builder is given no other value.
     */
    protected static final String TYPE_CLIENT = "1";
    /**
     * 类型 pt=6
     */
    protected static final String PLAY_TYPE = "6";
    /**
     * Default sent as "cv"; neither builder sets this field.
     */
    protected static final String CURRENT_CV = "20160531";

    protected String mPlatform = ""; // = 3 安卓平台
    protected String mVersion = ""; // v=版本
    protected String mGuid = ""; // u = 用户guid
    /**
     * Kept as a string so that PlayParams can parse, increment and reset it; makeParams sends it
     * as "f".
     */
    protected String mNormalMark = "0"; // f
    protected String mReportType = ""; // 数据上报类型 s=1 //播放成功上报 s=2 //播放失败上报
    // l :播放文件的url
    protected String mFileUrl = ""; // 播放文件的url(不带域名部分)
    protected String mHostName = ""; // 播放文件url的IP
    protected String mPlayType = "";
    protected String mSerVersion = "";// 手机版本=os版本
    protected String mMf = ""; // 手机制造商=
    protected String mMod = ""; // 手机型号
    protected String mMac = ""; // mac地址
    protected String mPt = PLAY_TYPE;

    protected String mClientType = TYPE_CLIENT; // 客户端
    protected String mDefinition = ""; // 表示当前点清晰度
    protected String mErrorCode = ""; // 错误码
    protected String mUserID = ""; // 表示用户ID
    protected String mFt = ""; // 最后使用的时间
    protected String mWhat = ""; // what=
    protected String mExtra = ""; // extra=
    protected String mCarltonPosition = ""; // 表示卡顿的时间播放位置

    protected String mCv = CURRENT_CV; // 客户端
    /**
     * Null until a builder assigns its map; makeParams skips it when it is null or empty.
     */
    protected HashMap<String, String> mExParams = null; // 其他额外参数

    protected String mUvip = "0";
    protected String mNetWork = "";

    @Override
    public HashMap<String, Object> makeParams() {
        // A new map on every call; the only change to this object is that a null user id or ft is
        // replaced with "".
        HashMap<String, Object> params = new HashMap<>();
        params.put("p", mPlatform);
        params.put("v", mVersion);
        params.put("u", mGuid);
        params.put("f", mNormalMark + "");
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
        // mAttr is an int, so "a" is sent as an Integer while the other built-in entries are
        // Strings; it is 0 unless changeAttr was called.
        params.put("a", mAttr);

        // The error code is sent only for report type "2"; otherwise "e" is an empty string.
        if (mReportType != null && mReportType.equals("2") && mErrorCode != null) {
            params.put("e", mErrorCode);
        } else {
            params.put("e", "");
        }
        if (mUserID == null) {
            mUserID = "";
        }
        if (mFt == null) {
            mFt = "";
        }
        // Report type "2" adds what and extra. For example, user id "7", ft "t", what "1" and
        // extra "2" give "uuid=7&ft=t&what=1&extra=2" before encoding, where '=' and '&' then
        // become %3D and %26.
        String ex = "uuid=" + mUserID + "&ft=" + mFt;
        if (mReportType != null && mReportType.equals("2")) {
            ex += "&what=" + mWhat + "&extra=" + mExtra;
        }
        try {
            // If encoding fails, the unencoded string is kept.
            ex = URLEncoder.encode(ex, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ex", ex);

        params.put("cv", mCv);
        params.put("net", mNetWork);
        params.put("uvip", mUvip);
        // Added after the built-in keys, so an extra key that matches a built-in key replaces its
        // value.
        if (mExParams != null && !mExParams.isEmpty()) { // 输入额外的参数
            for (Map.Entry<String, String> param : mExParams.entrySet()) {
                params.put(param.getKey(), param.getValue());
            }
        }
        return params;
    }

    /**
     * Private and set only through changeAttr; the makeParams in PlayParams sends no "a" entry.
     */
    private int mAttr = 0;// 上报参数 a

    /**
     * 设置上报参数 a 的值
     * 
     * @param type
     */
    public void changeAttr(int type) {
        mAttr = type;
    }

    /**
     * Left empty; this class produces its whole map in makeParams.
     */
    @Override
    void innerMakeParams(HashMap<String, Object> innerParamMap) {
    }

    /**
     * Same defaults and setters as PlayParams.ParamsBuilder, but build creates a plain
     * UploadPlayParams, and hostAndFileUrl takes the host separately from the URL.
     */
    public static final class UploadParamsBuilder {
        private final Context context;

        private String normalMark = "0";
        private String reportType = "";
        private String fileUrl = "";
        private String hostName = "";
        private String playType = "";
        private String clientType = TYPE_CLIENT;
        private String definition = "";
        private String errorCode = "";
        private String userId = "";
        private String ft = "";
        private String what = "";
        private String extra = "";
        private String carltonPosition = "";
        private String uvip = "0";
        private String reserved = "";// 预留字段
        private String version = "";
        private HashMap<String, String> extParams = new HashMap<>();

        public UploadParamsBuilder(Context context) {
            this.context = context;
        }

        public UploadParamsBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UploadParamsBuilder carltonPosition(String carltonPosition) {
            this.carltonPosition = carltonPosition;
            return this;
        }

        public UploadParamsBuilder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public UploadParamsBuilder definition(String definition) {
            this.definition = definition;
            return this;
        }

        public UploadParamsBuilder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public UploadParamsBuilder playType(String playType) {
            this.playType = playType;
            return this;
        }

        public UploadParamsBuilder normalMark(String normalMark) {
            this.normalMark = normalMark;
            return this;
        }

        public UploadParamsBuilder reportType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        public UploadParamsBuilder what(String what) {
            this.what = what;
            return this;
        }

        public UploadParamsBuilder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public UploadParamsBuilder ft(String ft) {
            this.ft = ft;
            return this;
        }

        public UploadParamsBuilder extParams(HashMap<String, String> extParams) {
            if (extParams != null)
                this.extParams.putAll(extParams);
            return this;
        }

        public UploadParamsBuilder hostAndFileUrl(String hostName, String url) {
            Uri uri = Uri.parse(hostName);
            String host = uri.getHost();
            int port = uri.getPort();
            // getPort is -1 when no port is given, so the port is appended only when one is
            // present.
            if (port != -1)
                host = host + ":" + port;
            // 能解析出 host 时改用解析出的 host
            if (!TextUtils.isEmpty(host)) {
                hostName = host;
            }
            this.hostName = hostName;
            String fileUrl;
            if (!TextUtils.isEmpty(url)) {
                // Removes every occurrence of the host text and of either scheme prefix, which
                // leaves the path.
                fileUrl = url.replace(hostName, "").replace("http://", "").replace("https://", "");
                try {
                    // If no "/" remains, substring(-1) throws; the error is logged and the
                    // stripped text is still encoded. In PlayParams, by contrast, one failure also
                    // skips the encoding.
                    fileUrl = fileUrl.substring(fileUrl.indexOf("/"));
                } catch (Exception e) {
                    Logger.error("hostName:" + hostName + " fileUrl " + url);
                }
                try {
                    fileUrl = URLEncoder.encode(fileUrl, "utf-8");
                } catch (Exception e) {
                    Logger.error("hostName:" + hostName + " fileUrl " + url);
                }
            } else {
                fileUrl = "/";
            }
            this.fileUrl = fileUrl;
            return this;
        }

        public UploadParamsBuilder uvip(String uvip) {
            this.uvip = uvip;
            return this;
        }

        /**
         * Each call creates a new report, and all of them share the builder's extParams map;
         * device values are read again on every call.
         */
        public IParams build() {
            UploadPlayParams playParams = new UploadPlayParams();
            playParams.mVersion = TextUtils.isEmpty(version) ? defaultVersion() : version;
            playParams.mSerVersion = serVersion();
            playParams.mMf = Build.MANUFACTURER;
            playParams.mMod = Build.MODEL;
            // Colons are removed, so "AA:BB" becomes "AABB"; an empty MAC leaves the default "".
            String mac = DeviceUtil.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                playParams.mMac = mac.replaceAll(":", "");
            }

            playParams.mPlatform = PLATFORM;
            playParams.mUserID = userId;
            playParams.mGuid = DeviceUtil.getGuid(context);
            playParams.mCarltonPosition = carltonPosition;
            playParams.mErrorCode = errorCode;
            playParams.mPlayType = playType;
            playParams.mWhat = what;
            playParams.mExtra = extra;
            playParams.mReportType = reportType;
            playParams.mFileUrl = fileUrl;
            playParams.mNormalMark = normalMark;
            playParams.mHostName = hostName;
            playParams.mClientType = clientType;
            playParams.mDefinition = definition;
            playParams.mFt = ft;
            playParams.mExParams = extParams;
            playParams.mNetWork = networkType();
            playParams.mUvip = uvip;
            return playParams;
        }

        public UploadParamsBuilder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * @return 网络类型上报码：WIFI 为 1，3G 为 2，LTE 为 3，2G 为 4，
         * 无网络或为空为 0，其他为 5
         */
        private String networkType() {
            String net = NetworkUtil.getNetworkTypeName(context);
            // Null or empty names and "NONETWORK" both give "0"; any name not listed falls through
            // to "5".
            return TextUtils.isEmpty(net) ? "0" : net.equals("2G") ? "4" : net.equals("3G") ? "2" :
                    net.equals("LTE") ? "3" : net.equals("WIFI") ? "1" : net.equals("NONETWORK") ? "0" : "5";
        }

        private String defaultVersion() {
            return "imgotv-aphone-" + AppUtil.getVersionName(context);
        }

        private String serVersion() {
            boolean isPad = DeviceUtil.isPad(context);
            String osVersion = Build.VERSION.RELEASE;
            // Produces, for example, "aphone-10", or "apad-10" when DeviceUtil reports a pad.
            return isPad ? "apad-" + osVersion : "aphone-" + osVersion;
        }
    }
}

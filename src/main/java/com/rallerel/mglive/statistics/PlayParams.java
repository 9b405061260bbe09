/*
 * Holds the field values of one playback statistics report and turns them into a flat key/value
 * map through makeParams. Instances come only from ParamsBuilder, whose build reads device details
 * (manufacturer, model, MAC, GUID, OS release, network class) at build time and copies in the
 * caller's values. Afterwards the report can be changed in place with the mark, time, report type,
 * what, extra and error-code setters before makeParams is called again. clonePlayParams runs a
 * fresh builder over the current values, so the copy reads the device details again. Compared with
 * the parent, this map carries the report type under "r", adds "o" and has no "a" entry.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlayParams extends UploadPlayParams {
    /**
     * Application context kept from the private constructor; clonePlayParams passes it to a new
     * builder.
     */
    private final Context mContext;

    /**
     * Resets the counter that makeParams sends as "f" back to "0".
     */
    public void refreshMark() {
        mNormalMark = "0";
    }

    public int getMark() {
        int mark = 0;
        try {
            // The counter is kept as a string; a value that does not parse, such as "x", throws
            // here and the method returns 0 instead.
            mark = Integer.valueOf(mNormalMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mark;
    }

    /**
     * Increments the string counter, so "4" becomes "5". A non-numeric value resets it to "0", and
     * "2147483647" becomes "-2147483648" because the sum is plain int arithmetic.
     */
    public void addMark() {
        try {
            mNormalMark = ((Integer.valueOf(mNormalMark) + 1) + "");
        } catch (Exception e) {
            e.printStackTrace();
            mNormalMark = "0";
        }
    }

    /**
     * 更新时间
     */
    public void refreshLastTime() {
        // Stamps the ft part of the "ex" entry with the current local time; until this or the
        // builder sets it, ft is empty.
        mFt = getLastTime();
    }

    /**
     * Report type "2" is the only value makeParams treats specially: it then sends the error code
     * as "e" and adds what and extra to "ex".
     */
    public void changeReportType(String type) {
        mReportType = type;
    }

    @Override
    public HashMap<String, Object> makeParams() {
        // A new map is built on every call, so callers can change the returned map without
        // affecting this object.
        HashMap<String, Object> params = new HashMap<>();
        params.put("p", mPlatform);
        params.put("v", mVersion);
        params.put("u", mGuid);
        // Concatenating with "" turns a null counter into the text "null" rather than a null
        // value.
        params.put("f", mNormalMark + "");
        params.put("r", mReportType);
        params.put("l", mFileUrl);
        params.put("h", mHostName);
        params.put("t", mPlayType);
        params.put("sv", mSerVersion);
        params.put("mf", mMf);
        params.put("mod", mMod);
        params.put("m", mMac);
        params.put("pt", mPt);

        params.put("c", mClientType);
        params.put("o", mCarltonPosition);
        params.put("b", mDefinition);
        // For any other report type, or for a null error code, "e" is still sent, but as an empty
        // string.
        if (mReportType != null && mReportType.equals("2") && mErrorCode != null) {
            params.put("e", mErrorCode);
        } else {
            params.put("e", "");
        }
        // Null user id and ft are replaced in the fields themselves, so the empty values remain
        // for later calls.
        if (mUserID == null) {
            mUserID = "";
        }
        if (mFt == null) {
            mFt = "";
        }
        // Example: user id "42", empty ft and report type "1" give "uuid=42&ft=", which the
        // encoding below turns into "uuid%3D42%26ft%3D". A null what or extra is concatenated as
        // the text "null".
        String ex = "uuid=" + mUserID + "&ft=" + mFt;
        if (mReportType != null && mReportType.equals("2")) {
            ex += "&what=" + mWhat + "&extra=" + mExtra;
        }
        try {
            // If encoding fails, the raw unencoded string is sent.
            ex = URLEncoder.encode(ex, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ex", ex);
        params.put("cv", mCv);
        params.put("net", mNetWork);
        params.put("uvip", mUvip);

        // Extra parameters are added last, so an entry whose key matches a built-in key such as
        // "p" replaces that value.
        if (mExParams != null && !mExParams.isEmpty()) { // 输入额外的参数
            for (Map.Entry<String, String> param : mExParams.entrySet()) {
                params.put(param.getKey(), param.getValue());
            }
        }
        return params;
    }

    private String getLastTime() {
        String time;
        try {
            // A new formatter is created on each call and uses the default locale and time zone;
            // the fixed epoch string is returned only if formatting throws.
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = sim.format((new Date()));
        } catch (Exception e) {
            e.printStackTrace();
            time = "1970-01-01 00:00:00";
        }
        return time;
    }
    
    public void setWhat(String what) {
    	this.mWhat = what;
    }
    
    public void setExtra(String extra) {
    	this.mExtra = extra;
    }
    
    public void setErrorCode(String errCode) {
    	this.mErrorCode = errCode;
    }

    /**
     * Copies the current values through a new ParamsBuilder. Device-derived fields (MAC, GUID, OS
     * string, manufacturer, model, network code) are read again rather than copied, and mPt and
     * mCv go back to their defaults. The builder copies extra-parameter entries into its own map,
     * so the clone's map is separate from this object's map.
     */
    public IParams clonePlayParams() {
        // The cast holds because ParamsBuilder.build always constructs a PlayParams.
        PlayParams playParams = (PlayParams) new ParamsBuilder(mContext)
                .carltonPosition(mCarltonPosition)
                .clientType(mClientType)
                .definition(mDefinition)
                .errorCode(mErrorCode)
                .extParams(mExParams)
                .extra(mExtra)
                .ft(mFt).normalMark(mNormalMark)
                .playType(mPlayType)
                .reportType(mReportType)
                .userId(mUserID)
                .extParams(mExtraMap)
                .uvip(mUvip)
                .version(mVersion)
                .what(mWhat).build();
        // Host and file URL are copied directly because the builder fills them only by parsing a
        // full URL in hostAndFileUrl.
        playParams.mFileUrl = mFileUrl;
        playParams.mHostName = mHostName;
        return playParams;
    }

    /**
     * Collects report values with empty-string defaults ("0" for the mark and uvip, TYPE_CLIENT
     * for the client type); build turns them into a PlayParams.
     */
    public static final class ParamsBuilder {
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
        /**
         * extParams merges into this map rather than replacing it, so repeated calls add up and a
         * later key overrides an earlier one. build hands this same map instance to every report
         * it creates.
         */
        private HashMap<String, String> extParams = new HashMap<>();

        public ParamsBuilder(Context context) {
            this.context = context;
        }

        public ParamsBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ParamsBuilder carltonPosition(String carltonPosition) {
            this.carltonPosition = carltonPosition;
            return this;
        }

        public ParamsBuilder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ParamsBuilder definition(String definition) {
            this.definition = definition;
            return this;
        }

        public ParamsBuilder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public ParamsBuilder playType(String playType) {
            this.playType = playType;
            return this;
        }

        public ParamsBuilder normalMark(String normalMark) {
            this.normalMark = normalMark;
            return this;
        }

        public ParamsBuilder reportType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        public ParamsBuilder what(String what) {
            this.what = what;
            return this;
        }

        public ParamsBuilder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public ParamsBuilder uvip(String uvip) {
            this.uvip = uvip;
            return this;
        }

        public ParamsBuilder ft(String ft) {
            this.ft = ft;
            return this;
        }

        public ParamsBuilder extParams(HashMap<String, String> extParams) {
            if (extParams != null)
                this.extParams.putAll(extParams);
            return this;
        }

        public ParamsBuilder hostAndFileUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host != null) {
                    int port = uri.getPort();
                    // Uri.getPort returns -1 when the URL has no explicit port, so the port is
                    // appended only when one is present.
                    hostName = port != -1 ? host + ":" + port : host;

                    String fileUrl = "/";
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // Every occurrence of hostName is removed, then the scheme prefix,
                            // which leaves the path starting at the first "/".
                            fileUrl = url.replace(hostName, "");
                            fileUrl = fileUrl.replace("http://", "");
                            fileUrl = fileUrl.replace("https://", "");
                            // If no "/" is left, indexOf returns -1 and substring throws; the
                            // catch then keeps the stripped but unencoded text as fileUrl.
                            fileUrl = fileUrl.substring(fileUrl.indexOf("/"));
                            fileUrl = URLEncoder.encode(fileUrl, "UTF-8");
                        } catch (Exception e) {
                            Logger.error("hostName:" + hostName + " fileUrl " + url);
                        }
                    }
                    this.fileUrl = fileUrl;
                }
            }
            return this;
        }

        /**
         * Each call creates a new PlayParams, but all of them share the builder's extParams map.
         */
        public IParams build() {
            PlayParams playParams = new PlayParams(context);
            playParams.mVersion = TextUtils.isEmpty(version) ? defaultVersion() : version;
            playParams.mSerVersion = serVersion();
            playParams.mMf = Build.MANUFACTURER;
            playParams.mMod = Build.MODEL;
            // Colons are stripped from the MAC, so "AA:BB:CC" becomes "AABBCC"; an empty result
            // leaves the report's default empty string.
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
            playParams.mUvip = uvip;
            // The network code is sampled once here, and the report keeps it until it is cloned.
            playParams.mNetWork = networkType();
            return playParams;
        }

        public ParamsBuilder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * @return 网络类型上报码：WIFI 为 1，3G 为 2，LTE 为 3，2G 为 4，
         * 无网络或为空为 0，其他为 5
         */
        private String networkType() {
            String net = NetworkUtil.getNetworkTypeName(context);
            // Maps the type name to the report code listed above; any name outside the listed
            // ones, including a different letter case, yields "5".
            return TextUtils.isEmpty(net) ? "0" : net.equals("2G") ? "4" : net.equals("3G") ?
                    "2" : net.equals("LTE") ? "3" : net.equals("WIFI") ? "1" : net.equals("NONETWORK") ? "0" : "5";
        }

        private String defaultVersion() {
            // Used only when no version was given; the result is a fixed prefix followed by the
            // app's version name.
            return "imgotv-aphone-" + AppUtil.getVersionName(context);
        }

        private String serVersion() {
            boolean isPad = DeviceUtil.isPad(context);
            // Produces, for example, "aphone-10" on a phone, or "apad-10" on a device that
            // DeviceUtil reports as a pad.
            String osVersion = Build.VERSION.RELEASE;
            StringBuffer sb = new StringBuffer();
            if (isPad) {
                sb.append("apad-");
            } else {
                sb.append("aphone-");
            }
            sb.append(osVersion);
            return sb.toString();
        }
    }

    /**
     * The constructor is private, so ParamsBuilder is the only way to create instances; only the
     * application context is kept, not the caller's context.
     */
    private PlayParams(Context context) {
        mContext = context.getApplicationContext();
    }
}

/*
 * Holds the shared fields of a statistics report and turns them into a flat key-value map for
 * sending. A ParamsBuilder subclass collects caller values, and build() fills each empty one with
 * a device, app or fixed fallback. It then hands the object to the subclass's fillParams for its
 * own fields. makeParams() writes the base keys, lets the subclass add or overwrite keys through
 * innerMakeParams, applies the extra and update maps, and removes excluded keys last.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.utils.AppUtil;
import com.rallerel.mglive.basic.service.toolkit.utils.DeviceUtil;
import com.rallerel.mglive.basic.service.toolkit.utils.NetworkUtil;
import com.rallerel.mglive.statistics.core.IParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

abstract class AbstractParams implements IParams {

    String mPay = "0"; // 是否付费，0:否；1:是

    String mDefinition = "4"; // 清晰度 1：标清 2：高清 3：超清 4：foxplayer

    String mFpid = ""; //用户折扣中频道id（turnkey=yes时，为空）

    String mAp = ""; //应用名称

    String mFpn = ""; //用户折扣中频道名称(turnkey=yes时，为空)

    String mUrl = ""; //视频地址加密url

    String mUUID = ""; //唯一id

    String mChannel = ""; //渠道号

    String mPtType = ""; // 付费类型

    String mTime = ""; //获取时间（格式 yyyyMMddHHmmss）

    String mImei = ""; //唯一识别id(手机 IMEI)

    String mDid = ""; //唯一识别id，android_id+当前时间戳

    String mNetworkType = ""; // 当前网络类型，0:未联网；1:wifi；2:3g；3:4g；4:2g；5:其他

    String mBid = ""; //统计模块编号

    String mSid = ""; //服务类型

    String mAct = "aplay"; //事件类型 act=“aplay”，act=“startplay”

    String mMod = ""; //手机型号（Build.MODEL）

    String mMf = ""; //手机制造商(Build.MANUFACTURER)

    String mSver = ""; //系统版本，"apad-"或"aphone-"+android.os.Build.VERSION.RELEASE

    String mAver = ""; //app 版本号,格式为"imgotv-aphone-"+版本号

    String mGuid = ""; //guid

    String mTd = ""; //唯一设备号

    String mGps = ""; // gps 信息

    String mCt = ""; // 统计类型，ct=0 影片播放，ct=1 直播播放

    String mRef = "";//上级来源

    String mEt = ""; //子服务类型

    String mIdx = "";//当前在第几集

    String mSUUID = ""; //视频播放ID

    String mIdfa = ""; //唯一识别设备id

    boolean mAbroad = false;    //是否海外用户

    /**
     * Set by build() to "1" or "0"; it stays null if build() never ran, and makeParams then puts
     * that null under "isdebug".
     */
    String mDebug;

    /**
     * Optional keys copied over the base and subclass keys in makeParams; null or empty means none
     * are added.
     */
    HashMap<String, String> mExtraMap = null;

    /**
     * Keys removed from the finished map at the very end, so an excluded key is dropped even if
     * the extra or update map supplied it.
     */
    HashSet<String> mExcludeParams = null;

    /**
     * Applied after mExtraMap, so for a key present in both maps this one's value wins.
     */
    HashMap<String, String> mUpdateParams = null;

    public boolean isAbroad() {
        return mAbroad;
    }

    /**
     * Builds a new map on each call, and the order of puts decides which value wins for a repeated
     * key. For example, if the extra map sets "act" to "a" and the update map sets it to "b", the
     * result holds "b"; adding "act" to the exclude set removes it entirely.
     */
    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pay", mPay);
        map.put("def", mDefinition);
        map.put("fpid", mFpid);
        map.put("did", mDid);
        map.put("ap", mAp);
        map.put("td", mTd);
        map.put("mod", mMod);
        map.put("url", mUrl);
        map.put("gps", mGps);
        map.put("bid", mBid);
        map.put("sid", mSid);
        map.put("fpn", mFpn);
        map.put("uuid", mUUID);
        map.put("act", mAct);
        map.put("isdebug", mDebug);

        map.put("mf", mMf);
        map.put("aver", mAver);
        map.put("sver", mSver);
        map.put("ch", mChannel);
        map.put("net", mNetworkType);
        map.put("pt", mPtType);
        // The time is formatted from the clock when this map is built, not read from mTime.
        map.put("time", getFormatTime());
        map.put("imei", mImei);
        map.put("guid", mGuid);
        map.put("ref", mRef);
        map.put("ct", mCt);
        map.put("et", mEt);
        map.put("idx", mIdx);
        map.put("suuid", mSUUID);
        map.put("idfa", mIdfa);
        // Runs after every base key is in place, so a subclass can overwrite any of them by
        // putting the same key.
        innerMakeParams(map);

        if (mExtraMap != null && !mExtraMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mExtraMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        if (mUpdateParams != null && !mUpdateParams.isEmpty()) {
            for (Map.Entry<String, String> entry : mUpdateParams.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        if (mExcludeParams != null) {
            for (Iterator<String> iteratorExcludeParam = mExcludeParams.iterator(); iteratorExcludeParam.hasNext(); ) {
                String excludeParam = iteratorExcludeParam.next();
                map.remove(excludeParam);
            }
        }

        return map;
    }

    // 由子类补充各自的参数
    abstract void innerMakeParams(HashMap<String, Object> map);

    /**
     * Returns the current local time as a 14-digit string running from year down to second.
     * Creating the formatter per call means no SimpleDateFormat instance is shared, and that class
     * is not thread-safe.
     */
    private String getFormatTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = format.format(new Date());
        return time;
    }

    /**
     * Collects values for one T instance; subclasses add their own fields and setters and copy
     * them in fillParams. For most fields an empty string means "use the fallback in build()".
     */
    public static abstract class ParamsBuilder<T extends AbstractParams> {
        private final Context context;
        protected boolean abroad = false;
        protected String pay = "0"; // 是否付费，0:否；1:是
        protected String definition = "1"; // 清晰度 1：标清 2：高清 3：超清
        protected String fpid = ""; //用户折扣中频道id（turnkey=yes时，为空）
        protected String ap = ""; //应用名称
        protected String fpn = ""; //用户折扣中频道名称(turnkey=yes时，为空)
        protected String url = ""; //视频地址加密url
        protected String uuid = ""; //唯一id
        protected String channel = ""; //渠道号
        protected String ptType = ""; // 付费类型
        protected String guid = ""; //guid
        protected String sid = ""; //服务类型
        protected String manufacturer = ""; //手机制造商(Build.MANUFACTURER)
        protected String model = ""; //手机型号（Build.MODEL）
        protected String imei = ""; //唯一识别id(手机 IMEI)
        protected String aver = ""; //app 版本号(格式为"imgotv-aphone-"+版本号)
        protected String did = ""; //唯一设备 id，android_id+当前时间戳
        protected String sver = ""; //系统版本，"apad-"或"aphone-"+android.os.Build.VERSION.RELEASE
        protected String time = ""; // 获取时间（格式 yyyyMMddHHmmss）
        protected String networkType = ""; // 当前网络类型，0:未联网；1:wifi；2:3g；3:4g；4:2g；5:其他
        protected String act = "aplay"; //事件类型 act=“aplay”，act=“startplay”
        protected String bid = ""; //统计模块编号
        protected HashMap<String, String> extraMap = null;
        protected HashMap<String, String> updateParams = null;
        /**
         * Created up front, unlike the two maps, so addExcludeParam can add to it without a null
         * check.
         */
        protected HashSet<String> excludeParams = new HashSet<String>();
        protected boolean debug;

        /**
         * Created by the subclass constructor and filled in place by build(), so calling build()
         * again refills and returns the same instance.
         */
        protected T params;

        public ParamsBuilder(Context context, T params, boolean debug) {
            this.context = context;
            this.params = params;
            this.debug = debug;
        }

        public ParamsBuilder(Context context, T params) {
            this(context, params, false);
        }

        /**
         * Returns null only when no params object was supplied. url, uuid, fpid and fpn have no
         * fallback and are copied as given, even when null.
         */
        public IParams build() {
            if (params == null) {
                return null;
            }
            params.mMf = TextUtils.isEmpty(manufacturer) ? Build.MANUFACTURER : manufacturer;
            params.mMod = TextUtils.isEmpty(model) ? Build.MODEL : model;
            params.mImei = TextUtils.isEmpty(imei) ? DeviceUtil.getImei(context) : imei;
            params.mAver = TextUtils.isEmpty(aver) ? getAppVersion() : aver;
            // The fallback is the device id, so it stays the same across builds.
            params.mDid = TextUtils.isEmpty(did) ? DeviceUtil.getDeviceId(context) : did;
            params.mSver = TextUtils.isEmpty(sver) ? getSystemVersion() : sver;
            params.mTime = TextUtils.isEmpty(time) ? getFormatTime() : time;
            params.mNetworkType = TextUtils.isEmpty(networkType) ? getNetworkType() : networkType;
            params.mAct = TextUtils.isEmpty(act) ? "aplay" : act;
            // An empty sid falls back to StatisticsConfig.sid as it stands at build time.
            params.mSid = TextUtils.isEmpty(sid) ? StatisticsConfig.sid : sid;
            params.mDebug = debug ? "1" : "0";
            params.mAp = TextUtils.isEmpty(ap) ? "1" : ap;
            // With no channel set, the app's package name is reported as the channel.
            params.mChannel = TextUtils.isEmpty(channel) ? context.getPackageName() : channel;
            params.mDefinition = TextUtils.isEmpty(definition) ? "1" : definition;
            params.mPay = TextUtils.isEmpty(pay) ? "0" : pay;
            params.mPtType = TextUtils.isEmpty(ptType) ? "1" : ptType;
            params.mGuid = TextUtils.isEmpty(guid) ? "" : guid;

            params.mUrl = url;
            params.mUUID = uuid;
            params.mFpid = fpid;
            params.mFpn = fpn;
            // The maps and the set are assigned by reference, so later changes to them through the
            // caller or this builder show up in later makeParams calls.
            params.mExtraMap = extraMap;
            params.mUpdateParams = updateParams;
            params.mExcludeParams = excludeParams;
            params.mAbroad = abroad;
            // Runs last, so subclass code can read the builder's base fields such as bid and
            // override any params field set above.
            fillParams(params);
            return params;
        }

        abstract void fillParams(T params);

        private String getAppVersion() {
            return "imgotv-aphone-" + AppUtil.getVersionName(context);
        }

        /**
         * For example, a tablet on release "10" yields "apad-10" and a phone yields "aphone-10".
         */
        private String getSystemVersion() {
            boolean isTablet = DeviceUtil.isTablet(context);
            return (isTablet ? "apad-" : "aphone-") + android.os.Build.VERSION.RELEASE;
        }

        /**
         * Maps the NetworkUtil name to the report code. Empty or "NONETWORK" gives "0", "WIFI"
         * gives "1", "3G" "2", "LTE" "3", "2G" "4", and any other name "5". The comparisons are
         * case-sensitive, so "wifi" gives "5".
         */
        private String getNetworkType() {
            String networkType = NetworkUtil.getNetworkType(context);
            if (TextUtils.isEmpty(networkType)) {
                return "0";
            } else if (networkType.equals("2G")) {
                return "4";
            } else if (networkType.equals("3G")) {
                return "2";
            } else if (networkType.equals("LTE")) {
                return "3";
            } else if (networkType.equals("WIFI")) {
                return "1";
            } else if (networkType.equals("NONETWORK")) {
                return "0";
            }
            return "5";
        }

        private String getFormatTime() {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = format.format(new Date());
            return time;
        }
    }
}

/*
 * Holds the fields of one statistics report and flattens them into a key-value map for sending.
 * The nested builder collects caller values, fills empty ones with device, app, network and time
 * defaults in build(), copies them into one params instance, and then lets the subclass finish
 * through innerBuild. makeParams() puts the common keys and lets the subclass add its own through
 * innerMakeParams. It then applies extra entries, update entries and exclusions in that order, and
 * adds the VIP flag last. A report object may later set mUpdateParams on the same instance, and
 * the change shows up at the next makeParams() call.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

abstract class AbstractParams implements IParams {

    private static final long serialVersionUID = -6455667704281920827L;
    /**
     * The fields are package-private, so the builder and the report classes write them directly.
     * build() overwrites about half of them; the rest keep these defaults unless a subclass sets
     * them.
     */
    String mPay = "0";//支付方式
    String mDefinition = "4";//清晰度
    String mFpid = "";//片库id
    String mAp = "";//eq
    String mFpn = "";//eunm
    String mUrl = "";//视频链接
    String mUUID = "";//imgo的随机数
    String mChannel = "";//渠道号
    String mPtType = "";//生命周期：1直播 2点播 3预约直播 4预约点播
    String mTime = "";//上报时间
    /**
     * There is no initializer, so this stays null until build() stores "1" or "0".
     */
    String mDebug;//是否debug
    String mDid = "";//deviceid
    String mNetworkType = "";//网络类别(1:wifi 2:3g 3:4g 4:2g 5:其他)
    String mBid = "";//事件id
    String mSid = "";
    String mAct = "aplay";
    String mMod = "";//环境变量，型号
    String mMf = "";//环境变量，设备制造商
    String mSver = "";//系统版本
    String mAver = "";//app版本
    String mGuid = "";//guid
    String mTd = "";//cid点播集编号
    String mGps = "";
    String mCt = ""; //产品类型ct=imgo产品通用 ct=mglive 芒果直播产品专用
    String mRef = ""; // 播放器模式ref=1默认模式 ref=air航空模式
    String mEt = "";//kpi打点产生时间
    String mIdx = "";//打点序号
    String mSUUID = "";//点播播放id（格式：AA9F0E04-0000-0000-0000-00000CB98588.1）
    String mIdfa = "";// ios internal put idfa

    boolean mAbroad = false;//是否海外

    /**
     * A null value means no extras. makeParams() skips both null and empty maps.
     */
    HashMap<String, String> mExtraMap = null;//业务线自定义参数
    /**
     * Keys listed here are removed from the finished map.
     */
    HashSet<String> mExcludeParams = null;//计算参数时需要排除的参数
    //更新参数：对于一些需要上报多次的事件，每次上报某个参数不尽相同，需要动态更新
    HashMap<String, String> mUpdateParams = null;

    public boolean isAbroad() {
        return mAbroad;
    }


    @Override
    @SuppressWarnings("all")
    public HashMap<String,Object> makeParams() {
        HashMap<String, Object> 	params = new HashMap<>();
        params.put("pay", mPay);
        params.put("def", mDefinition);
        params.put("fpid", mFpid);
        params.put("did", mDid);
        params.put("oaid", DeviceUtil.getOaid());
        params.put("ap", mAp);
        params.put("td", mTd);
        params.put("mod", mMod);
        params.put("url", mUrl);
        params.put("bid", mBid);
        params.put("sid", mSid);
        params.put("fpn", mFpn);
        params.put("uuid", mUUID);
        params.put("act", mAct);
        params.put("isdebug", mDebug);
        params.put("mf", mMf);
        params.put("aver", mAver);
        params.put("sver", mSver);
        params.put("ch", mChannel);
        params.put("net", mNetworkType);
        params.put("pt", mPtType);
        // The time is formatted when the map is built, not taken from mTime, so each call stamps
        // the current second.
        params.put("time", getFormatTime());
        params.put("guid", mGuid);
        params.put("ref", mRef);
        params.put("ct", mCt);
        params.put("et", mEt);
        params.put("idx", mIdx);
        params.put("suuid", mSUUID);
        params.put("idfa", mIdfa);
        // Subclass entries come after the common keys, so a subclass can overwrite any of them by
        // reusing the key name.
        innerMakeParams(params);
        // Extra entries replace common or subclass values that have the same key.
        if(mExtraMap != null && !(mExtraMap.isEmpty())) {
            for (Map.Entry<String,String> entry : mExtraMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // Updates are applied after extras, so a runtime update wins over a build-time extra for
        // the same key.
        if(mUpdateParams != null && !mUpdateParams.isEmpty()) {
            for (Map.Entry<String, String> entry : mUpdateParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // Exclusions run after every addition above. For example, excluding "oaid" drops it even
        // though it was put earlier or supplied again as an extra.
        if(mExcludeParams != null) {
            for(String key : mExcludeParams) {
                params.remove(key);
            }
        }

        // This is put after the exclusions, so "uvip" is always present and cannot be excluded. It
        // is read on each call, so it follows the current user state.
        String isVip = UserInfoManager.getInstance().isVip() ? "1" : "0";
        params.put("uvip",isVip);
        return params;
    }

    abstract void innerMakeParams(HashMap<String, Object> params);

    /**
     * Formats the local time as 14 digits, from year down to second, using the default locale.
     */
    private String getFormatTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Subclass builders write the protected fields below. build() copies them into mParams, the
     * instance given to the constructor, so repeated build() calls modify and return that same
     * object.
     */
    public static abstract class AbstractBuilder<T extends AbstractParams> {

        protected T mParams;
        protected boolean mAbroad = false;//是否海外
        //参数及默认值
        protected String
                mPay = "0",//支付方式
                mDefinition = "1",//清晰度
                mFpid = "",//片库id
                mAp = "",//eq
                mFpn = "",//eunm
                mUrl = "",//视频链接
                mUUID = "",//imgo的随机数
                mChannel = "",//渠道号
                mPtType = "",//生命周期：1直播 2点播 3预约直播 4预约点播
                mGuid= "",//guid
                mSid = "",
                mMf = "",//环境变量，设备品牌
                mMod = "",//环境变量，设备型号
                mAver = "",//app版本信息
                mDid = "",//设备id
                mSver = "",//系统版本
                mTime = "",//上报时间
                mNetworkType = "",//网络状态
                mAct = "aplay",
                mBid = "";//事件id

        protected  HashMap<String, String> mExtraMap = null;//业务线自定义参数

        protected  HashMap<String, String> mUpdateParams = null;//需要更新的参数

        /**
         * Unlike the other two maps, this set starts non-null, so every built params object gets
         * an exclusion set, possibly empty.
         */
        protected HashSet<String> mExcludeParams = new HashSet<>();//计算参数时需要排除的参数

        protected boolean mDebug;

        /*SDK组装参数的context句柄*/
        private final Context mContext;

        /**
         * The debug flag reaches the map only as "isdebug" = "1" or "0".
         */
        public AbstractBuilder(Context context, T params, boolean debug) {
            this.mContext = context;
            this.mParams = params;
            this.mDebug = debug;
        }

        public AbstractBuilder(Context context, T params){
            this(context, params, false);
        }

        /**
         * Returns null when no params instance was supplied. TextUtils.isEmpty treats null and ""
         * alike, so either one triggers the fallback on each line below.
         */
        public IParams build() {
            if(mParams == null) return null;
            mParams.mMf = TextUtils.isEmpty(mMf) ? Build.MANUFACTURER : mMf;
            mParams.mMod = TextUtils.isEmpty(mMod) ? Build.MODEL : mMod;
            if(TextUtils.isEmpty(mAver)){
                // The fallback version is a fixed prefix plus the installed version name, e.g.
                // "imgotv-aphone-" followed by the name.
                mParams.mAver = "imgotv-aphone-" + AppUtils.getAppVersionName(mContext);
            }else{
                mParams.mAver = mAver;
            }
            // The fallback is the Android device id, so it stays the same across builds.
            mParams.mDid = TextUtils.isEmpty(mDid) ? DeviceUtils.getAndroidDeviceId(mContext) : mDid;

            mParams.mSver = TextUtils.isEmpty(mSver) ? getSystemVersion() : mSver;
            mParams.mTime = TextUtils.isEmpty(mTime) ? getFormatTime() : mTime;
            mParams.mNetworkType = TextUtils.isEmpty(mNetworkType) ? getNetworkType() : mNetworkType;
            mParams.mAct = TextUtils.isEmpty(mAct) ? "aplay" : mAct;
            mParams.mSid = TextUtils.isEmpty(mSid) ? Contants.SID : mSid;
            mParams.mDebug = mDebug ? "1" : "0";
            mParams.mAp = TextUtils.isEmpty(mAp) ? "1" : mAp;
            // An empty channel falls back to the app's package name.
            mParams.mChannel = TextUtils.isEmpty(mChannel) ? mContext.getPackageName() : mChannel;
            mParams.mDefinition = TextUtils.isEmpty(mDefinition) ? "1" : mDefinition;
            mParams.mPay = TextUtils.isEmpty(mPay) ? "0" : mPay;
            mParams.mPtType = TextUtils.isEmpty(mPtType) ? "1" : mPtType;
            mParams.mGuid = TextUtils.isEmpty(mGuid) ? "" : mGuid;
            // These four are copied with no fallback, so an empty or null value passes through
            // unchanged.
            mParams.mUrl = mUrl;
            mParams.mUUID = mUUID;
            mParams.mFpid = mFpid;
            mParams.mFpn = mFpn;
            // The builder's collections are handed over by reference, not copied.
            mParams.mExtraMap = mExtraMap;
            mParams.mExcludeParams = mExcludeParams;
            mParams.mAbroad = mAbroad;
            // innerBuild runs last, so a subclass can override any value assigned above.
            innerBuild(mParams);
            return mParams;
        }

        abstract void innerBuild(T params);

        /**
         * Maps the network label to a numeric code. For example, "LTE" gives "3", and an empty
         * label or "NONETWORK" gives "0". Any unlisted label, such as "5G", gives "5".
         */
        private String getNetworkType() {
            String networkTypestr = NetworkUtils.getCurrentNetworkType(mContext);
            if (TextUtils.isEmpty(networkTypestr)) {
                return "0";
            }
            if (networkTypestr.equals("2G")) {
                return "4";
            } else if (networkTypestr.equals("3G")) {
                return "2";
            } else if (networkTypestr.equals("LTE")) {
                return "3";
            } else if (networkTypestr.equals("WIFI")) {
                return "1";
            } else if (networkTypestr.equals("NONETWORK")) {
                return "0";
            } else {
                return "5";
            }
        }

        private String getSystemVersion() {
            // For example, a tablet with release "10" yields "apad-10".
            String version = (DeviceUtils.isTablet(mContext) ? "apad-" : "aphone-") + Build.VERSION.RELEASE;
            return version;
        }

        private String getFormatTime() {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        }
    }
}

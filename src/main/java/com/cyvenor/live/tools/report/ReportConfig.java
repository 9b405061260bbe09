/*
 * Holds the parameters for a data report as public, mutable fields. The private constructor means
 * instances come from the nested Builder, whose build copies every builder field over the
 * constructor's defaults. modify merges another config into this one field by field. It keeps the
 * current value wherever the other's value is null or empty, then sets fpn and fpid from its
 * arguments. The class is Serializable, so its fields make up the serialized form together with
 * serialVersionUID.
 */
package com.cyvenor.live.tools.report;

import android.text.TextUtils;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.io.Serializable;

/**
 * 数据上报配置类
 *
 */
public class ReportConfig implements IProguard, Serializable {

    /**
     * A fixed id keeps earlier serialized instances readable after compatible field changes;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -3170230473196620240L;

    /**
     * 初始化设置的全局配置参数
     */
    //渠道号
    public String mChannel;
    //ptType
    public String mPtType;
    //音视频文件网络地址
    public String mUrl;
    //Guid随机
    public String mGuid;
    //imei/mac/androidid加密后的字符串
    public String mSid;
    //制造商
    public String mMf;
    //手机型号
    public String mMod;
    //匿名设备标识
    public String mOAID;
    //上报版本号
    public String mAver;
    //芒果系的设备ID
    public String mDid;
    //小kid的版本号，备用
    public String mSver;
    //项目自定义版本标示,为了处理播放器上报的不同规则问题
    public String mPver;

    /**
     * The Builder documents the format as YYYYMMDDHHMISS; this class does not check it.
     */
    public String mTime;
    //网络类型
    public String mNetworkType;

    //点播：点播ID, 直播：流Id（打点顺序号，直播专用）
    public String mIdx;

    //根据com.rallerel.imgo.net.NetConstants中判断 测试：1， 预发布：空， 正式：2（流量劫持）
    public String mCt;

    /***********************可以动态改变的配置字段***********************/
    public String mAct;
    public String mBid;
    /**
     * Only build sets this; modify never merges it, so it keeps the value the config was built
     * with.
     */
    public boolean mDebug;

    /**
     * Merged by modify only when the incoming value is non-empty.
     */
    public String mCpn;

    //10040102:直播上报 10040103:轮播上报
    public String mLid;

    /**
     * Starts empty in the constructor, but build overwrites it with the Builder's value, which may
     * be null if setVid(null) was called.
     */
    public String mVid;
    public String mCdnIP;

    //直播Id
    public String mLiveID;
    //liveId
    public String mActiveID;

    /**
     * modify ends by assigning mFpn and mFpid from its arguments, so any value merged into these
     * two is replaced.
     */
    public String mFpn;
    public String mFpid;
    //入口Id，播单id
    public String mPlid;
    //影片类型
    public String mCid;
    //搜索结果点击播放时的排行
    public String mBdid;
    //搜索的关键字
    public String mBsid;
    //栏目的分类id
    public String mWatchType;

    //运营渠道
    public String mAp;

    //是否是付费点播
    public String mPay;

    //vip标识
    public String mUvip;
    //选择的码流
    public String mDefinition;

    public String mFtl = "";
    public String mFpa = "";
    public String mFpt = "";

    /**
     * 动态生成的参数
     */
    public String mRunSid;
    /**
     * Merged by modify like the other string fields; this class gives it no further meaning.
     */
    public String mGPS;
    public String mStid;

    /**
     * modify does not merge mSrc, mSver or isOverSea, so these keep their built values.
     */
    public String mSrc;
    /**
     * 海外标识
     */
    public boolean isOverSea;

    /**
     * Build assigns every field right after this constructor runs, so these defaults never reach a
     * built config. The Builder's defaults win, and some differ: mDefinition is "4" here but "1"
     * there, and mAp is "" here but "1" there. mLid, mLiveID, mActiveID, mIdx, mCt and mPver get
     * no default here.
     */
    private ReportConfig() {
        mFpn = "";
        mFpid = "";
        //下面是默认值
        mWatchType = "0";
        mVid = "";
        mCdnIP = "";
        mPlid = "";
        mCid = "";
        mBdid = "";
        mBsid = "";
        mCpn = "";
        mUvip = "";
        mDebug = false;
        mPay = "0";
        mDefinition = "4";
        mAp = "";
        mUrl = "";
        mChannel = "";
        mPtType = "";
        mGuid = "";
        mSid = "";
        mMf = "";
        mMod = "";
        mOAID = "";
        mAver = "";
        mDid = "";
        mSver = "";
        mTime = "";
        mNetworkType = "";
        mAct = "aplay";
        mBid = "";
        mFtl = "";
        mFpa = "";
        mFpt = "";
        mRunSid = "";
        mGPS = "";
        mStid = "";
        mSrc = "";
        isOverSea = false;

    }

    /**
     * config supplies the values to merge, and fpn and fpid are written last, without the empty
     * check. A null config returns at once, so fpn and fpid are not applied in that case either.
     */
    public void modify(ReportConfig config, String fpid, String fpn) {
        if (config == null) {
            return;
        }
        // A field is copied only when the incoming value is non-empty and differs. For example,
        // with this.mAct "aplay", an incoming "" keeps "aplay" and "cplay" replaces it. A null
        // current value is also replaced, because equals(null) is false. The equals test only
        // skips rewriting an identical value, so the outcome matches copying every non-empty
        // value.
        if (!TextUtils.isEmpty(config.mDid) && !config.mDid.equals(this.mDid)) {
            this.mDid = config.mDid;
        }
        if (!TextUtils.isEmpty(config.mTime) && !config.mTime.equals(this.mTime)) {
            this.mTime = config.mTime;
        }

        if (!TextUtils.isEmpty(config.mNetworkType) && !config.mNetworkType.equals(this.mNetworkType)) {
            this.mNetworkType = config.mNetworkType;
        }
        if (!TextUtils.isEmpty(config.mAct) && !config.mAct.equals(this.mAct)) {
            this.mAct = config.mAct;
        }
        if (!TextUtils.isEmpty(config.mBid) && !config.mBid.equals(this.mBid)) {
            this.mBid = config.mBid;
        }
        if (!TextUtils.isEmpty(config.mLiveID) && !config.mLiveID.equals(this.mLiveID)) {
            this.mLiveID = config.mLiveID;
        }
        if (!TextUtils.isEmpty(config.mActiveID) && !config.mActiveID.equals(this.mActiveID)) {
            this.mActiveID = config.mActiveID;
        }
        if (!TextUtils.isEmpty(config.mIdx) && !config.mIdx.equals(this.mIdx)) {
            this.mIdx = config.mIdx;
        }
        if (!TextUtils.isEmpty(config.mLid) && !config.mLid.equals(this.mLid)) {
            this.mLid = config.mLid;
        }
        if (!TextUtils.isEmpty(config.mCt) && !config.mCt.equals(this.mCt)) {
            this.mCt = config.mCt;
        }
        if (!TextUtils.isEmpty(config.mPver) && !config.mPver.equals(this.mPver)) {
            this.mPver = config.mPver;
        }

        // The same copy-if-non-empty rule applies to every remaining merged field below, each
        // compared against its own current value.
        if (!TextUtils.isEmpty(config.mChannel) && !config.mChannel.equals(this.mChannel)) {
            this.mChannel = config.mChannel;
        }
        if (!TextUtils.isEmpty(config.mPtType) && !config.mPtType.equals(this.mPtType)) {
            this.mPtType = config.mPtType;
        }
        if (!TextUtils.isEmpty(config.mGuid) && !config.mGuid.equals(this.mGuid)) {
            this.mGuid = config.mGuid;
        }
        if (!TextUtils.isEmpty(config.mMf) && !config.mMf.equals(this.mMf)) {
            this.mMf = config.mMf;
        }
        if (!TextUtils.isEmpty(config.mMod) && !config.mMod.equals(this.mMod)) {
            this.mMod = config.mMod;
        }
        if (!TextUtils.isEmpty(config.mOAID) && !config.mOAID.equals(this.mOAID)) {
            this.mOAID = config.mOAID;
        }
        if (!TextUtils.isEmpty(config.mAver) && !config.mAver.equals(this.mAver)) {
            this.mAver = config.mAver;
        }
        if (!TextUtils.isEmpty(config.mCpn) && !config.mCpn.equals(this.mCpn)) {
            this.mCpn = config.mCpn;
        }
        if (!TextUtils.isEmpty(config.mUvip) && !config.mUvip.equals(this.mUvip)) {
            this.mUvip = config.mUvip;
        }
        if (!TextUtils.isEmpty(config.mPay) && !config.mPay.equals(this.mPay)) {
            this.mPay = config.mPay;
        }
        if (!TextUtils.isEmpty(config.mDefinition) && !config.mDefinition.equals(this.mDefinition)) {
            this.mDefinition = config.mDefinition;
        }
        if (!TextUtils.isEmpty(config.mAp) && !config.mAp.equals(this.mAp)) {
            this.mAp = config.mAp;
        }
        if (!TextUtils.isEmpty(config.mUrl) && !config.mUrl.equals(this.mUrl)) {
            this.mUrl = config.mUrl;
        }
        // This value, and mFpid below, are overwritten at the end of the method by the arguments.
        if (!TextUtils.isEmpty(config.mFpn) && !config.mFpn.equals(this.mFpn)) {
            this.mFpn = config.mFpn;
        }
        if (!TextUtils.isEmpty(config.mFpid) && !config.mFpid.equals(this.mFpid)) {
            this.mFpid = config.mFpid;
        }
        if (!TextUtils.isEmpty(config.mWatchType) && !config.mWatchType.equals(this.mWatchType)) {
            this.mWatchType = config.mWatchType;
        }
        if (!TextUtils.isEmpty(config.mVid) && !config.mVid.equals(this.mVid)) {
            this.mVid = config.mVid;
        }
        if (!TextUtils.isEmpty(config.mCdnIP) && !config.mCdnIP.equals(this.mCdnIP)) {
            this.mCdnIP = config.mCdnIP;
        }
        if (!TextUtils.isEmpty(config.mPlid) && !config.mPlid.equals(this.mPlid)) {
            this.mPlid = config.mPlid;
        }
        if (!TextUtils.isEmpty(config.mCid) && !config.mCid.equals(this.mCid)) {
            this.mCid = config.mCid;
        }
        if (!TextUtils.isEmpty(config.mBdid) && !config.mBdid.equals(this.mBdid)) {
            this.mBdid = config.mBdid;
        }
        if (!TextUtils.isEmpty(config.mBsid) && !config.mBsid.equals(this.mBsid)) {
            this.mBsid = config.mBsid;
        }
        if (!TextUtils.isEmpty(config.mSid) && !config.mSid.equals(this.mSid)) {
            this.mSid = config.mSid;
        }
        // mFtl, mFpa and mFpt start as "" here and in the Builder, so an unset incoming value
        // never clears an existing one.
        if (!TextUtils.isEmpty(config.mFtl) && !config.mFtl.equals(this.mFtl)) {
            this.mFtl = config.mFtl;
        }
        if (!TextUtils.isEmpty(config.mFpa) && !config.mFpa.equals(this.mFpa)) {
            this.mFpa = config.mFpa;
        }
        if (!TextUtils.isEmpty(config.mFpt) && !config.mFpt.equals(this.mFpt)) {
            this.mFpt = config.mFpt;
        }
        // The dynamically generated fields follow the same merge rule, so a later config can only
        // update them with non-empty values.
        if (!TextUtils.isEmpty(config.mRunSid) && !config.mRunSid.equals(this.mRunSid)) {
            this.mRunSid = config.mRunSid;
        }
        if (!TextUtils.isEmpty(config.mGPS) && !config.mGPS.equals(this.mGPS)) {
            this.mGPS = config.mGPS;
        }
        if (!TextUtils.isEmpty(config.mStid) && !config.mStid.equals(this.mStid)) {
            this.mStid = config.mStid;
        }
        //固定参数
        this.mFpn = fpn;
        // This line and the one above it assign without any check, so passing null or "" clears
        // mFpn and mFpid even when config held non-empty values.
        this.mFpid = fpid;
    }

    /**
     * Collects values through chained setters that each return this, then build copies them into a
     * new ReportConfig. Each build reads the Builder's current values, so a Builder can be reused,
     * and a later setter call does not change configs that were already built. mLid, mLiveID,
     * mActiveID, mPver and mCt have no default here and reach the config as null unless set.
     */
    public static class Builder implements IProguard {
        //渠道号
        private String mChannel = "";
        //ptType
        private String mPtType = "";
        //音视频文件网络地址
        private String mUrl = "";
        //Guid随机
        private String mGuid = "";
        //imei/mac/androidid加密后的字符串
        private String mSid = "";
        //制造商
        private String mMf = "";
        //手机型号
        private String mMod = "";
        //匿名设备标识
        private String mOAID = "";

        //上报版本号
        private String mAver = "";
        //芒果系的设备ID
        private String mDid = "";
        //小kid的版本号，备用
        private String mSver = "";

        //上报事件，格式:YYYYMMDDHHMISS
        private String mTime = "";

        /**
         * Sent as given; the Builder does not read the network state itself.
         */
        private String mNetworkType = "";

        /*
         * "aplay"            //主动播放 ,从首页入口 (播放榜单啊 推荐啊等等都算)
			* "bplay"            //操作播放(播放记录 || 点播轮播 || 我的已购)
			* "cplay"           //搜索播放
			* "hlplay"           //浏览历史播放
			* "huplay"           //升级播放(cpn=30060305)
			* FolPlay("flplay"); //关注播放，该vid已关注，从关注中进入
			* BuyPlay("buplay");
			* UnBuyPlay("ubplay");
         */
        private String mAct = "aplay";

        private String mBid = "";

        /**
         * Defaults to false; setDebug is the only Builder path that sets it.
         */
        private boolean mDebug;

        //用户是否是vip
        private String mUvip = "";

        //10040102:直播上报 10040103:轮播上报
        private String mLid;

        //liveID
        private String mLiveID;
        //ActiveID
        private String mActiveID;
        //流Id（打点顺序号，直播专用）
        //点播：点播ID
        private String mIdx = "0";

        /**
         * Left "" unless set; modify copies it only when non-empty, so an unset cpn never erases
         * one already held.
         */
        private String mCpn = "";

        //自己模块内部定义的播放器版本
        private String mPver;
        //流Id，直播所需的参数, 测试：1， 预发布：3， 正式：2（流量劫持）
        private String mCt;

        /**
         * Copied by build, but modify replaces both mFpn and mFpid with its arguments, so what is
         * set here only lasts until the first modify call.
         */
        private String mFpn = "";
        private String mFpid = "";
        //入口Id，播单id
        private String mPlid = "";
        //影片类型
        private String mCid = "";
        //搜索结果点击播放时的排行
        private String mBdid = "";
        //搜索的关键字
        private String mBsid = "";
        //栏目的分类id
        private String mWatchType = "0";

        //demand跟live业务线的特殊标识
        private String mVid = "";
        /**
         * Defaults to ""; build copies it as is.
         */
        private String mCdnIP = "";

        //运营渠道
        private String mAp = "1";

        //是否是付费(0 表示: 免费, 1 表示: 收费, 2 表示: 限免)
        private String mPay = "0";

        //选择的码流
        private String mDefinition = "1";
        //app的区域划时才使用
        private String mFtl = "";
        //芒果tv主客的页面Id ，人为规定
        private String mFpa = "";
        //页面Id，人为规定
        private String mFpt = "";

        /**
         * 主要用作海外上报时期接口请求
         */
        private String mRunSid = "";
        /**
         * 定位上报参数，暂时无用到
         */
        private String mGPS = "";
        /**
         * 停车统计上报id
         */
        private String mStid = "";
        /**
         * 内容来源标识
         * 0-短视频和长视频信息流刷出来的小视频,
         * 1-短视频频道和长视频频道最上面的小视频楼层,
         * 2-视频详情页的相关推荐小视频,
         * 3-小视频搜索列表,
         * 4-个人中心小视频播放记录，
         * 5-个人中心小视频播放收藏
         */
        private String mSrc = "";
        /**
         * 海外标识
         */
        private boolean isOverSea;


        /**
         * Copies every field of the config, so none of the constructor's defaults survive. Setter
         * arguments are not checked, so setVid(null) yields a config whose mVid is null.
         */
        public ReportConfig build() {
            ReportConfig config = new ReportConfig();
            config.mFpn = this.mFpn;
            config.mFpid = this.mFpid;
            config.mAct = this.mAct;
            config.mAp = this.mAp;
            config.mAver = this.mAver;
            config.mBdid = this.mBdid;
            config.mBid = this.mBid;
            config.mWatchType = this.mWatchType;
            config.mVid = this.mVid;
            config.mCdnIP = this.mCdnIP;
            config.mPlid = this.mPlid;
            config.mCid = this.mCid;
            config.mBsid = this.mBsid;
            config.mCpn = this.mCpn;
            config.mUvip = this.mUvip;
            config.mDebug = this.mDebug;
            config.mPay = this.mPay;
            config.mDefinition = this.mDefinition;
            config.mUrl = this.mUrl;
            config.mChannel = this.mChannel;
            config.mPtType = this.mPtType;
            config.mGuid = this.mGuid;
            config.mSid = this.mSid;
            config.mMf = this.mMf;
            config.mMod = this.mMod;
            config.mOAID = this.mOAID;
            config.mDid = this.mDid;
            config.mSver = this.mSver;
            config.mTime = this.mTime;
            config.mNetworkType = this.mNetworkType;
            config.mLiveID = this.mLiveID;
            config.mActiveID = this.mActiveID;
            config.mIdx = this.mIdx;
            config.mLid = this.mLid;
            config.mCt = this.mCt;
            config.mPver = this.mPver;
            config.mFtl = this.mFtl;
            config.mFpa = this.mFpa;
            config.mFpt = this.mFpt;
            config.mRunSid = this.mRunSid;
            config.mGPS = this.mGPS;
            config.mStid = this.mStid;
            config.mSrc = this.mSrc;
            config.isOverSea = this.isOverSea;
            return config;

        }

        /**
         * Each setter stores its argument unchecked and returns this for chaining.
         */
        public Builder setVid(String vid) {
            this.mVid = vid;
            return this;
        }

        public Builder setCdnIP(String ip) {
            this.mCdnIP = ip;
            return this;
        }

        public Builder setPlid(String plid) {
            this.mPlid = plid;
            return this;
        }

        public Builder setCid(String cid) {
            this.mCid = cid;
            return this;
        }

        //栏目的分类id
        public Builder setWatchType(String watchType) {
            this.mWatchType = watchType;
            return this;
        }

        public Builder setBdid(String bdid) {
            this.mBdid = bdid;
            return this;
        }

        public Builder setBsid(String bsid) {
            this.mBsid = bsid;
            return this;
        }

        public Builder setCpn(String cpn) {
            this.mCpn = cpn;
            return this;
        }

        //用户是否是vip
        public Builder setUvip(String uvip) {
            this.mUvip = uvip;
            return this;
        }

        public Builder setPay(String pay) {
            this.mPay = pay;
            return this;
        }

        /**
         * Replaces the Builder default "1"; the value is stored as a string and not validated.
         */
        public Builder setDefinition(String definition) {
            this.mDefinition = definition;
            return this;
        }

        //这个忽略
        public Builder setFpid(String fpid) {
            // The value is stored, but modify later replaces mFpid with its own fpid argument.
            this.mFpid = fpid;
            return this;
        }

        public Builder setAp(String ap) {
            this.mAp = ap;
            return this;
        }

        public Builder setFpn(String pn) {
            this.mFpn = pn;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setChannel(String channel) {
            this.mChannel = channel;
            return this;
        }

        /**
         * Writes mPtType, and build copies it into config.mPtType.
         */
        public Builder setPt(String pt) {
            this.mPtType = pt;
            return this;
        }

        public Builder setGuid(String guid) {
            this.mGuid = guid;
            return this;
        }

        public Builder setSid(String sid) {
            this.mSid = sid;
            return this;
        }

        public Builder setMf(String mf) {
            this.mMf = mf;
            return this;
        }

        public Builder setMod(String mod) {
            this.mMod = mod;
            return this;
        }

        public Builder setOAID(String oaid) {
            this.mOAID = oaid;
            return this;
        }

        public Builder setAver(String aver) {
            this.mAver = aver;
            return this;
        }

        public Builder setDid(String did) {
            this.mDid = did;
            return this;
        }

        //小kid的版本号，备用
        public Builder setSver(String sver) {
            this.mSver = sver;
            return this;
        }

        public Builder setTime(String time) {
            this.mTime = time;
            return this;
        }

        public Builder setNetworkType(String networktype) {
            this.mNetworkType = networktype;
            return this;
        }

        public Builder setAct(String act) {
            this.mAct = act;
            return this;
        }

        public Builder setBid(String bid) {
            this.mBid = bid;
            return this;
        }

        /**
         * Sets the only field that modify never merges, so the value chosen here stays with the
         * config.
         */
        public Builder setDebug(boolean debug) {
            this.mDebug = debug;
            return this;
        }

        /**
         * Without this call mCt stays null, and modify copies a later non-empty value over it.
         */
        public Builder setCt(String ct) {
            this.mCt = ct;
            return this;
        }

        public Builder setPver(String pver) {
            this.mPver = pver;
            return this;
        }

        public Builder setLid(String lid) {
            this.mLid = lid;
            return this;
        }

        /**
         * If this is never called, the config gets "0" rather than null.
         */
        public Builder setIdx(String idx) {
            this.mIdx = idx;
            return this;
        }

        public Builder setLiveID(String liveID) {
            this.mLiveID = liveID;
            return this;
        }

        public Builder setActiveID(String activeID) {
            this.mActiveID = activeID;
            return this;
        }

        public Builder setFtl(String ftl) {
            this.mFtl = ftl;
            return this;
        }

        public Builder setFpa(String fpa) {
            this.mFpa = fpa;
            return this;
        }

        public Builder setFpt(String fpt) {
            this.mFpt = fpt;
            return this;
        }

        public Builder setRunSid(String runSid) {
            this.mRunSid = runSid;
            return this;
        }

        public Builder setGPS(String gps) {
            this.mGPS = gps;
            return this;
        }

        public Builder setStid(String stid) {
            this.mStid = stid;
            return this;
        }

        public Builder setSrc(String src) {
            this.mSrc = src;
            return this;
        }

        /**
         * Stored in isOverSea, which build copies but modify does not merge.
         */
        public Builder setOverSea(boolean overSea) {
            isOverSea = overSea;
            return this;
        }

    }
}

/*
 * Carries the fields that a video-on-demand statistics report adds on top of the shared parameters
 * of AbstractParams. VodParams has a private constructor, so instances come only from
 * VodParamsBuilder, which hands a fresh VodParams to its ParamsBuilder parent. The builder keeps
 * its own string copies of the VOD fields and also sets fields inherited from ParamsBuilder.
 * fillParams copies the VOD values into the target, and innerMakeParams later writes them into the
 * request map under short keys. Every field defaults to an empty string except the watch type,
 * which defaults to "0".
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 点播会用到的必填参数
 */
public class VodParams extends AbstractParams{

    /**统计sdk 必须参数**/
    private String mBdid = "";
    private String mBsid = "";
    private String mCpn = "";
    private String mUvip = "";

    private VodParams() {

    }


    /**
     * 影片父级ID
     */
    private String mVid = "";

    /**
     * 用户到点播视频流的CDN地址
     */
    private String mCdnIP = "";

    /**
     * 视频码流，hd，超清:hdd
     */
    private String mPlid = "";

    private String mCid = "";

    /**
     * 试看状态，0-非试看，999-免费试看，其他—收费试看
     */
    private String mWatchType = "0";

    /**
     * Adds the nine VOD-specific entries to the map passed in. Keys are fixed names such as cdnip
     * for the CDN address and istry for the watch type, so anything reading these maps depends on
     * those exact names.
     */
    @Override
    void innerMakeParams(HashMap<String, Object> extra) {
        extra.put("uvip", mUvip);
        extra.put("cid", mCid);
        extra.put("vid", mVid);
        extra.put("cdnip", mCdnIP);
        extra.put("plid", mPlid);
        extra.put("istry", mWatchType);
        extra.put("bdid", mBdid);
        extra.put("bsid", mBsid);
        extra.put("cpn", mCpn);
    }

    /**
     * Holds the VOD values until fillParams copies them into the VodParams created in the
     * constructor.
     */
    public static class VodParamsBuilder extends ParamsBuilder<VodParams> {

        private String vid = "";

        private String cdnIp = "";

        private String plid = "";

        private String cid = "";

        private String watchType = "0";

        private String bdid = "";

        private String bsid = "";

        private String cpn = "";

        private String uvip = "";
        /**
         * isAbroad is handed to ParamsBuilder, and the one-argument constructor passes false.
         */
        public VodParamsBuilder(Context context, boolean isAbroad) {
            super(context, new VodParams(), isAbroad);
        }

        public VodParamsBuilder(Context context) {
            this(context, false);
        }

        public VodParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public VodParamsBuilder setCdnIp(String cdnIp) {
            this.cdnIp = cdnIp;
            return this;
        }

        public VodParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        public VodParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public VodParamsBuilder setWatchType(String watchType) {
            this.watchType = watchType;
            return this;
        }

        public VodParamsBuilder setBdid(String bdid){
            this.bdid = bdid;
            return this;
        }

        public VodParamsBuilder setBsid(String bsid){
            this.bsid = bsid;
            return this;
        }

        public VodParamsBuilder setCpn(String cpn){
            this.cpn = cpn;
            return this;
        }

        public VodParamsBuilder setUvip(String uvip){
            this.uvip = uvip;
            return this;
        }

        /**
         * From here on, the setters store into fields inherited from ParamsBuilder rather than
         * into VodParams fields. Each writes the field named in its body, whatever its parameter
         * is called.
         */
        public VodParamsBuilder setUuid(String uid){
            this.uuid = uid;
            return this;
        }

        public VodParamsBuilder setPay(String vip){
            this.pay = vip;
            return this;
        }

        public VodParamsBuilder setDefinition(String bps){
            this.definition = bps;
            return this;
        }

        public VodParamsBuilder setFpid(String adid){
            this.fpid = adid;
            return this;
        }

        public VodParamsBuilder setAp(String ap){
            this.ap = ap;
            return this;
        }

        public VodParamsBuilder setFpn(String sid){
            this.fpn = sid;
            return this;
        }

        public VodParamsBuilder setUrl(String videoid){
            this.url = videoid;
            return this;
        }

        public VodParamsBuilder setChannel(String invokingID){
            this.channel = invokingID;
            return this;
        }

        public VodParamsBuilder setPtType(String it){
            this.ptType = it;
            return this;
        }

        public VodParamsBuilder setGuid(String session){
            this.guid = session;
            return this;
        }

        public VodParamsBuilder setSid(String sid){
            this.sid = sid;
            return this;
        }

        public VodParamsBuilder setManufacturer(String mpts){
            this.manufacturer = mpts;
            return this;
        }

        public VodParamsBuilder setModel(String wpr){
            this.model = wpr;
            return this;
        }

        public VodParamsBuilder setImei(String did){
            this.imei = did;
            return this;
        }

        public VodParamsBuilder setAver(String dc){
            this.aver = dc;
            return this;
        }

        public VodParamsBuilder setDid(String ccpn){
            this.did = ccpn;
            return this;
        }

        public VodParamsBuilder setSver(String sver){
            this.sver = sver;
            return this;
        }

        public VodParamsBuilder setTime(String ccid){
            this.time = ccid;
            return this;
        }

        public VodParamsBuilder setNetworkType(String et){
            this.networkType = et;
            return this;
        }

        public VodParamsBuilder setAct(String buvip){
            this.act = buvip;
            return this;
        }

        public VodParamsBuilder setBid(String sdid){
            this.bid = sdid;
            return this;
        }

        /**
         * Replaces the inherited extraMap reference with the caller's map instead of adding
         * entries to it.
         */
        public VodParamsBuilder setHeaders(HashMap<String, String> headers){
            this.extraMap = headers;
            return this;
        }

        /**
         * Appends to the inherited excludeParams collection, so repeated calls accumulate tags.
         */
        public VodParamsBuilder addTag(String tag){
            this.excludeParams.add(tag);
            return this;
        }

        /**
         * Replaces the inherited updateParams reference with the given map.
         */
        public VodParamsBuilder setExtras(HashMap<String, String> extras){
            this.updateParams = extras;
            return this;
        }

        /**
         * Writes the inherited abroad field directly.
         */
        public VodParamsBuilder setEnabled(boolean enabled){
            this.abroad = enabled;
            return this;
        }

        /**
         * Copies the builder values into the VodParams being built. A null or empty watch type
         * becomes "0", which is non-trial per the field comment. Every other VOD value is copied
         * as given.
         */
        @Override
        void fillParams(VodParams params) {
            params.mBdid = bdid;
            params.mBid = bdid;
            params.mBsid = bsid;
            params.mCdnIP = cdnIp;
            params.mCid = cid;
            params.mCpn = cpn;
            params.mPlid = plid;
            params.mUvip = uvip;
            params.mVid = vid;
            params.mWatchType = TextUtils.isEmpty(watchType)?"0":watchType;
            // mBid ends up as the inherited bid value, or the fixed default string when bid is
            // null or empty. For example, setBid("") yields the default.
            params.mBid = TextUtils.isEmpty(bid) ? "2.1.1" : bid;
        }
    }
}

/*
 * Report parameters for a playback or live event, adding page, episode, live and activity
 * identifiers to the shared fields. ArtBuilder collects values through chained setters, its
 * inherited build() fills the shared fields, and fillParams copies the extra ones. makeParams then
 * writes the extra fields through innerMakeParams. Instances come only from ArtBuilder because the
 * constructor is private.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ArtParams extends AbstractParams {

    /**
     * mCt, mIdx and mSUUID hide the same-named fields of AbstractParams. innerMakeParams writes
     * these subclass values under "ct", "idx" and "suuid", replacing the entries the base class
     * wrote from its own fields.
     */
    private String mCt = "";// 统计类型，ct=0 影片播放，ct=1 直播播放

    private String mPver = "";//上个页面来源

    private String mLid = "";//左边框来源

    private String mIdx = ""; //当前在第几集，0为正片

    private String mSUUID = ""; //视频播放ID

    private String mLiveID = "";// 直播ID

    private String mActiveID = ""; //活动 ID

    private String mHt = ""; //页面类型

    private ArtParams() {

    }

    /**
     * Called from AbstractParams.makeParams after the base keys, so each key here overrides a base
     * key of the same name. A null passed to a builder setter is put as a null value.
     */
    @Override
    void innerMakeParams(HashMap<String, Object> map) {
        map.put("ct", mCt);
        map.put("lid", mLid);
        map.put("pver", mPver);
        map.put("idx", mIdx);
        map.put("suuid", mSUUID);
        map.put("liveid", mLiveID);
        map.put("activeid", mActiveID);
        map.put("ht", mHt);
    }

    /**
     * Reads and writes this class's mIdx, not the base-class field, so a change made here shows up
     * under "idx" in the next makeParams.
     */
    void setIdx(String idx) {
        this.mIdx = idx;
    }

    String getIdx() {
        return mIdx;
    }

    /**
     * Setters only store values on the builder and return it for chaining; build() copies them
     * into the ArtParams created by the constructor.
     */
    public static final class ArtBuilder extends ParamsBuilder<ArtParams> {

        private String ct = "";// 统计类型，ct=0 影片播放，ct=1 直播播放
        private String pver = "";//上个页面来源
        private String lid = "";//左边框来源
        private String idx = ""; //当前在第几集，0为正片
        private String liveId = "";// 直播ID
        private String activeId = ""; //活动 ID
        private String ht = ""; //页面类型

        public ArtBuilder(Context context) {
            super(context, new ArtParams());
        }

        public ArtBuilder(Context context, boolean debug) {
            super(context, new ArtParams(), debug);
        }

        @Override
        void fillParams(ArtParams params) {
            params.mCt = ct;
            params.mPver = pver;
            params.mLid = lid;
            params.mIdx = TextUtils.isEmpty(idx) ? "0" : idx;
            params.mSUUID = "";
            params.mLiveID = liveId;
            params.mActiveID = activeId;
            params.mBid = TextUtils.isEmpty(bid) ? "2.1.1.1" : bid;
            params.mHt = ht;
        }

        public ArtBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        public ArtBuilder setPver(String pver) {
            this.pver = pver;
            return this;
        }

        public ArtBuilder setLid(String lid) {
            this.lid = lid;
            return this;
        }

        public ArtBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        public ArtBuilder setLiveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        public ArtBuilder setActiveId(String activeId) {
            this.activeId = activeId;
            return this;
        }

        public ArtBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public ArtBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        public ArtBuilder setDefinition(String definition) {
            this.definition = definition;
            return this;
        }

        public ArtBuilder setFpid(String fpid) {
            this.fpid = fpid;
            return this;
        }

        public ArtBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        public ArtBuilder setFpn(String fpn) {
            this.fpn = fpn;
            return this;
        }

        public ArtBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ArtBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ArtBuilder setPtType(String ptType) {
            this.ptType = ptType;
            return this;
        }

        public ArtBuilder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public ArtBuilder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public ArtBuilder setMf(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public ArtBuilder setMod(String model) {
            this.model = model;
            return this;
        }

        public ArtBuilder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public ArtBuilder setAver(String aver) {
            this.aver = aver;
            return this;
        }

        public ArtBuilder setDid(String did) {
            this.did = did;
            return this;
        }

        public ArtBuilder setSver(String sver) {
            this.sver = sver;
            return this;
        }

        public ArtBuilder setTime(String time) {
            this.time = time;
            return this;
        }

        public ArtBuilder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public ArtBuilder setAct(String act) {
            this.act = act;
            return this;
        }

        public ArtBuilder setBid(String bid) {
            this.bid = bid;
            return this;
        }

        public ArtBuilder setExtraMap(HashMap<String, String> extraMap) {
            this.extraMap = extraMap;
            return this;
        }

        /**
         * Adds to the set created by ParamsBuilder, where duplicates collapse. The removal itself
         * happens in makeParams, after the extra and update values have been applied.
         */
        public ArtBuilder addExcludeParam(String key) {
            this.excludeParams.add(key);
            return this;
        }

        /**
         * These values are applied after the extra map, so they win for keys that both maps share.
         */
        public ArtBuilder setUpdateParams(HashMap<String, String> updateParams) {
            this.updateParams = updateParams;
            return this;
        }

        /**
         * Stored for isAbroad(); makeParams does not output it.
         */
        public ArtBuilder setAbroad(boolean abroad) {
            this.abroad = abroad;
            return this;
        }

        public ArtBuilder setHt(String ht) {
            this.ht = ht;
            return this;
        }
    }

    /**
     * Public accessors on the built object, so ht can change after build() and the next makeParams
     * reports the new value.
     */
    public String getHt() {
        return mHt;
    }

    public void setHt(String ht) {
        this.mHt = ht;
    }
}

/*
 * Holds the mutable state of one scheduled ad slot: its kind and place in time, identity keys,
 * request bookkeeping, and the flags set as the slot moves from fetched to shown. Callers mark
 * progress with markGetData, markUsed and markStartPlay, query canPlay, and call reset to begin
 * another cycle. markTickBuild stamps a wall-clock time that isTimeout, isTimeoutAfter and
 * isExpired measure against. Identity for equals and hashCode rests only on time, mid, type, adid
 * and trigger, so entries that differ only in flags or extras compare equal. Most other members
 * are plain accessors over public fields.
 */
package ad2;

import android.text.TextUtils;

import app.solterex.AdAvailability;
import ads.loader.CornerAdLoader;
import com.teltenix.model.VASTFloatAd;

public class AdTimeEntry {
    /**
     * Slot kinds 0 to 3 and 7, which do not collide with the STATE_ values below.
     */
    public static final int TYPE_PRE_ROLL = 0;
    public static final int TYPE_MID_ROLL = 1;
    public static final int TYPE_POST_ROLL = 2;
    public static final int TYPE_PAUSE = 3;
    public static final int TYPE_TIMER = 7;
    public static final int PERCENT_FULL = 100;
    /**
     * States use 4 to 6 and 8 to 13, skipping 7, which TYPE_TIMER holds.
     */
    public static final int STATE_LOADING = 4;
    public static final int STATE_READY = 5;
    public static final int STATE_PLAYING = 6;
    public static final int STATE_CLOSED = 8;
    public static final int STATE_ERROR = 9;
    public static final int STATE_TIMEOUT = 10;
    public static final int STATE_CANCEL = 11;
    public static final int STATE_RETRY = 12;
    public static final int STATE_SKIP = 13;
    public static final int LIMIT_MAX = 15;
    /**
     * Of these modes, only MODE_A is read in this class, by isMclsReq.
     */
    public static final int MODE_A = 1;
    public static final int MODE_B = 2;
    public static final int MODE_C = 3;
    public static final int MODE_D = 4;
    public static final int MODE_E = 5;
    public static final int MODE_F = 6;
    /**
     * The float constructor and resetTime copy this into rollNextTime, while setTimeMillis changes
     * only this field.
     */
    public float time;
    public float rollNextTime;
    /**
     * Zero unless set by the long constructor for type 9 or by setLongLiveTime; getLiveTime uses
     * it only when positive.
     */
    public long longLiveTime;
    public long trigger;
    public int type;
    public int adid;
    public int reqState;
    public int mclsReq = 0;
    /**
     * Wall-clock millis from markTickBuild; 0 means never stamped, which isExpired reports as
     * expired.
     */
    public long tickBuildTime = 0;
    public boolean mClosed;
    public int fixed;
    /**
     * retryCount and reqCount start at -1 rather than 0, as do extraTime, ratio and floatInBanTime
     * below; this class reads them only through their getters.
     */
    public int retryCount = -1;
    public long catterTime;
    public int prePlayTime;
    public int daoTime;
    public int reqCount = -1;
    public String extraType;
    public String plainId;
    public int json = 1;
    public String extra;
    public int extraTime = -1;
    public float ratio = -1.0f;
    public int showType;
    public String extraData;
    public String key;
    public int trackType;
    public boolean hasReqData;
    public String gid;
    public int priority;
    public int floatInBanTime = -1;
    public int impType;
    public String mid;
    public int localEntry = 0;
    public VASTFloatAd localVastData;
    public boolean mqtt = false;
    public int count;
    public boolean used;
    public boolean startPlay;
    public boolean getData;
    public boolean valid;
    public boolean hasCountdown;
    public boolean tickMills;
    public boolean visible;
    public int reqType;
    public int showStyle;
    public boolean hasRender;
    public CornerAdLoader baseAdsLoader;
    public boolean playing = false;
    public AdAvailability reactProxy;

    /**
     * Converts longLiveTime to float for the main constructor, so time, rollNextTime and the flags
     * are set as they are there.
     */
    public AdTimeEntry(int type, long longLiveTime, int adid, int req) {
        this(type, (float) longLiveTime, adid, req);
        // For type 9 the exact long is kept as well, since a float cannot hold every long exactly;
        // getLiveTime then returns it instead of the rounded time.
        if (9 == type) {
            this.longLiveTime = longLiveTime;
        }
    }

    /**
     * Main constructor: sets identity and request state, clears the play-cycle flags and starts
     * rollNextTime equal to time.
     */
    public AdTimeEntry(int type, float time, int adid, int req) {
        this.type = type;
        this.time = time;
        this.adid = adid;
        this.reqState = req;

        used = false;
        startPlay = false;
        mclsReq = 0;
        getData = false;
        fixed = 0;
        mClosed = false;
        // hasRender starts true only on this path; the single-argument constructor leaves it
        // false.
        hasRender = true;
        hasCountdown = false;

        rollNextTime = time;
    }

    /**
     * Sets only type; every other field keeps its declaration default, so time, adid and reqState
     * are 0, retryCount is -1 and hasRender is false.
     */
    public AdTimeEntry(int type) {
        this.type = type;
    }

    /**
     * Returns showStyle, the value given to setShowStyle; showType from setShowType is read
     * through getShowType2.
     */
    public int getShowType() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public float getTime() {
        return time;
    }

    /**
     * The long is converted to float, and unlike resetTime this leaves rollNextTime at its old
     * value.
     */
    public void setTimeMillis(long timeMillis) {
        time = timeMillis;
    }

    /**
     * Moves both time and rollNextTime together, e.g. resetTime(30) sets each to 30.0.
     */
    public void resetTime(int time) {
        this.time = time;
        rollNextTime = time;
    }

    public long getTrigger() {
        return trigger;
    }

    public void setTrigger(long trigger) {
        this.trigger = trigger;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void setClosed(boolean closed) {
        this.mClosed = closed;
    }

    /**
     * Only the value 1 counts as fixed; 0, 2 or any other value does not.
     */
    public boolean isFixed() {
        return fixed == 1;
    }

    /**
     * Returns this for chaining, as setLocalEntry and setMclsReq also do.
     */
    public AdTimeEntry setFixed(int fixed) {
        this.fixed = fixed;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int mRetryCount) {
        this.retryCount = mRetryCount;
    }

    public long getCatterTime() {
        return catterTime;
    }

    public void setCatterTime(long catterTime) {
        this.catterTime = catterTime;
    }

    public int getPrePlayTime() {
        return prePlayTime;
    }

    public void setPrePlayTime(int prePlayTime) {
        this.prePlayTime = prePlayTime;
    }

    public int getDaoTime() {
        return daoTime;
    }

    public void setDaoTime(int daoTime) {
        this.daoTime = daoTime;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    /**
     * Sets how an AI implant plan's data comes: 1 (the default the parser uses) for JSON.
     */
    public void setJson(int json) {
        this.json = json;
    }

    public String getPlainId() {
        return plainId;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public int getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(int extraTime) {
        this.extraTime = extraTime;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getShowType2() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    /**
     * True only when reqState, as passed to the constructor, is exactly 1.
     */
    public boolean isReqActive() {
        return reqState == 1;
    }

    public boolean hasReqData() {
        return hasReqData;
    }

    public void setHasReqData(boolean hasReqData) {
        this.hasReqData = hasReqData;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getFloatInBanTime() {
        return floatInBanTime;
    }

    public void setFloatInBanTime(int floatInBanTime) {
        this.floatInBanTime = floatInBanTime;
    }

    public int getImpType() {
        return impType;
    }

    public void setImpType(int impType) {
        this.impType = impType;
    }

    /**
     * Prefers longLiveTime when positive; otherwise truncates time, so time 12.7 with longLiveTime
     * 0 gives 12.
     */
    public long getLiveTime() {
        return longLiveTime > 0 ? longLiveTime : (long) time;
    }

    public void setLongLiveTime(long longLiveTime) {
        this.longLiveTime = longLiveTime;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public AdTimeEntry setLocalEntry(int localEntry) {
        this.localEntry = localEntry;
        return this;
    }

    /**
     * True only for localEntry 1; the default 0 means not local.
     */
    public boolean isLocalEntry() {
        return localEntry == 1;
    }

    public VASTFloatAd getLocalVastData() {
        return localVastData;
    }

    public void setLocalVastData(VASTFloatAd localVastData) {
        this.localVastData = localVastData;
    }

    public void setMqtt(boolean mqtt) {
        this.mqtt = mqtt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Clears the per-play flags for a new cycle; mClosed, fixed, playing, visible and the timing
     * and identity fields are left untouched.
     */
    public void reset() {
        startPlay = false;
        used = false;
        hasCountdown = false;
        getData = false;
        tickMills = false;
    }

    public void markStartPlay() {
        startPlay = true;
    }

    /**
     * Marks the entry used and drops getData, so isGetData stays false until markGetData runs
     * again.
     */
    public void markUsed() {
        used = true;
        getData = false;
    }

    public void markGetData() {
        getData = true;
    }

    public boolean isGetData() {
        return getData;
    }

    /**
     * True once markUsed has run and before markStartPlay; after reset it is false again until the
     * next markUsed.
     */
    public boolean canPlay() {
        return isUsed() && !startPlay;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean hasCountdown() {
        return hasCountdown;
    }

    public void setHasCountdown(boolean hasCountdown) {
        this.hasCountdown = hasCountdown;
    }

    public boolean isTickMills() {
        return tickMills;
    }

    /**
     * Stamps the start of the window that isTimeout, isTimeoutAfter and isExpired measure.
     */
    public void markTickBuild() {
        tickBuildTime = System.currentTimeMillis();
    }

    /**
     * Fixed 5000 ms window; without markTickBuild the stamp is 0, so any current clock reads as
     * timed out.
     */
    public boolean isTimeout() {
        return isTimeoutAfter(5000);
    }

    /**
     * The comparison is strict: stamped at t, a call at t+5000 gives false and a call at t+5001
     * gives true.
     */
    public boolean isTimeoutAfter(int time) {
        return System.currentTimeMillis() - tickBuildTime > time;
    }

    /**
     * The unstamped case is checked first, so an entry never stamped is expired whatever ms is.
     */
    public boolean isExpired(int ms) {
        if (tickBuildTime == 0) {
            return true;
        }
        return isTimeoutAfter(ms);
    }

    public void setTickMills(boolean tickMills) {
        this.tickMills = tickMills;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean pvisible) {
        visible = pvisible;
    }

    public boolean hasRender() {
        return hasRender;
    }

    public void setHasRender(boolean hasRender) {
        this.hasRender = hasRender;
    }

    /**
     * True only when mclsReq equals MODE_A (1); the default 0 and every other mode give false.
     */
    public boolean isMclsReq() {
        return mclsReq == MODE_A;
    }

    public AdTimeEntry setMclsReq(int mclsReqed) {
        this.mclsReq = mclsReqed;
        return this;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public CornerAdLoader getBaseAdsLoader() {
        return baseAdsLoader;
    }

    public void setBaseAdsLoader(CornerAdLoader baseAdsLoader) {
        this.baseAdsLoader = baseAdsLoader;
    }

    /**
     * False only for the one adid value compared here; every other id, 0 included, passes.
     */
    public boolean isAdidValid() {
        return adid != 9000114;
    }

    public AdAvailability getReactProxy() {
        return reactProxy;
    }

    public void setReactProxy(AdAvailability reactProxy) {
        this.reactProxy = reactProxy;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    /**
     * Equality uses only time, mid, type, adid and trigger, and TextUtils.equals treats two null
     * mids as equal; flags, request state and extras take no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdTimeEntry)) {
            return false;
        }
        AdTimeEntry anotherEntry = (AdTimeEntry) obj;
        return time == anotherEntry.time && TextUtils.equals(mid, anotherEntry.mid) && type == anotherEntry.type && adid == anotherEntry.adid && trigger == anotherEntry.trigger;
    }

    @Override
    public int hashCode() {
        // Maps 0.0f and -0.0f both to 0, because == in equals treats them as equal while
        // floatToIntBits gives them different bits.
        int result = time == 0.0f ? 0 : Float.floatToIntBits(time);
        result = 31 * result + (mid == null ? 0 : mid.hashCode());
        result = 31 * result + type;
        result = 31 * result + adid;
        // Folds the long trigger into an int the same way Long.hashCode does.
        result = 31 * result + (int) (trigger ^ (trigger >>> 32));
        return result;
    }

    /**
     * Some labels differ from field names: mTickBuild is tickBuildTime, mReq is reqState, mcls_req
     * is mclsReq, trigger_nt is trigger, imp_tp is impType and cnt is count.
     */
    @Override
    public String toString() {
        return "AdTimeEntry{" +
                "type=" + type +
                ", time=" + time +
                ", rollNextTime=" + rollNextTime +
                ", longLiveTime=" + longLiveTime +
                ", isMqtt=" + mqtt +
                ", adid=" + adid +
                ", catterTime=" + catterTime +
                ", reactProxy=" + reactProxy +
                ", used=" + used +
                ", isTickMills=" + tickMills +
                ", localEntry=" + localEntry +
                ", localVastData=" + localVastData +
                ", fixed=" + fixed +
                ", mClosed=" + mClosed +
                ", hasRender=" + hasRender +
                ", mcls_req=" + mclsReq +
                ", hasCountdown=" + hasCountdown +
                ", startPlay=" + startPlay +
                ", getData=" + getData +
                ", mTickBuild=" + tickBuildTime +
                ", mReq=" + reqState +
                ", mPlainId='" + plainId + '\'' +
                ", trigger_nt=" + trigger +
                ", prePlayTime=" + prePlayTime +
                ", reqType=" + reqType +
                ", showType=" + showType +
                ", extraType='" + extraType + '\'' +
                ", extra='" + extra + '\'' +
                ", daoTime=" + daoTime +
                ", imp_tp=" + impType +
                ", hasReqData=" + hasReqData +
                ", gid='" + gid + '\'' +
                ", cnt=" + count +
                ", floatInBanTime=" + floatInBanTime +
                ", mid=" + mid +
                ", mBaseAdsLoader=" + baseAdsLoader +
                '}';
    }
}

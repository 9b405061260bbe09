/*
 * Holds process-wide session and reporting values in one shared mutable instance, reached through
 * INSTANCE or getInstance. Most fields are public and set directly. A few setters add side
 * effects: setSvid parses a referrer through SvidExtractor, setPlayerId also records lastPlayerId,
 * and setRch and setRdc also write the value through MmkvUtil.
 */
package channel;

import android.text.TextUtils;

import com.rallerel.oversea.report.global.BaseConfigData;

import java.util.UUID;

import app.util7.MmkvUtil;

public class AppSession {
    public static final AppSession INSTANCE = new AppSession();
    public String playerId = "";
    public long startTime;
    public long endTime;
    public long duration;
    public int pageCount;
    public int pageIndex;
    public boolean reportSent;
    public BaseConfigData config;
    public String sessionId;
    public String cpn = "";

    public String cpv = "";

    public String cpsid = "";

    public String cpf = "";

    /**
     * Random per instance, so the value on the shared INSTANCE is fixed once the class has loaded.
     */
    public String deviceUuid = UUID.randomUUID().toString();

    public String userId = "";

    public String vipStatus = "";

    public String sourceId = "";
    public String clipId = "";
    public String videoId = "";
    public String albumId = "";
    public String playId = "";
    public String lastPlayId;
    public String lastVideoId;

    public String pageId;

    public String rdc;

    public String rch;

    public String catId = "";
    public String tagId = "";

    public String svid;
    public String appKey;
    public String lastPlayerId = "";

    public String channelId;

    public String cdnHost = "";
    public String cdnType = "";

    public String lang = "";
    public String region = "";
    public String network = "";
    public String appVersion = "";
    public String osVersion = "";
    public String entry = "";
    public String referer = "";
    public String refererUrl;
    public String extraParams;
    public String extra;
    public boolean hasLaunched;
    public static final String RCH_PREF_KEY = "pref_key_rch";
    public static final String RDC_PREF_KEY = "pref_key_rdc";

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getRch() {
        // TextUtils.isEmpty treats null and "" alike, so an unset rch or rdc comes back as "",
        // never null.
        return TextUtils.isEmpty(rch) ? "" : rch;
    }

    public String getRdc() {
        return TextUtils.isEmpty(rdc) ? "" : rdc;
    }

    public String getSvid() {
        return this.svid;
    }

    public void setSvid(String referrer) {
        this.svid = SvidExtractor.parseSvid(referrer);
    }

    /**
     * Only playerId is cleared; lastPlayerId keeps the value from the latest setPlayerId call.
     */
    public void clearPlayerId() {
        this.playerId = "";
    }

    public void clearSvid() {
        this.svid = "";
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
        this.lastPlayerId = playerId;
    }

    public void setRch(String rch) {
        this.rch = rch;

        // The field is assigned before the write, so the in-memory value is already updated even
        // if persisting under RCH_PREF_KEY throws.
        MmkvUtil.putStringToDefault(RCH_PREF_KEY, rch);
    }

    public void setRdc(String rdc) {
        this.rdc = rdc;
        MmkvUtil.putStringToDefault(RDC_PREF_KEY, rdc);
    }
}

/*
 * Collects a set of video, DRM, speed and decoding-capability parameters and flattens them into a
 * string map. The constructor reads the device and DRM values from static helpers and sets default
 * platform and definition values. Callers then fill in the per-video fields through chained
 * setters and call convert2Map to get key/value pairs. The capability fields are final, so they
 * reflect the device state at the moment the object is built.
 */
package com.mirevio.caltebex.player.core;

import com.google.gson.reflect.TypeToken;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.helper.MgtvPlayerSupporterV3;
import com.mirevio.caltebex.player.utils.DefinitionUtil;
import com.mg.mgdc.interfaces.JsonInterface;

import app.core.AppContext;
import app.webconfig.PlaySettings;
import json.JsonUtils;

import java.util.Map;
import java.util.UUID;

public class MgAuthParams implements JsonInterface {
    /**
     * Fields like this one hold null or zero until a setter assigns them; nothing checks that any
     * were set before convert2Map.
     */
    private String clipId;
    private String from;
    /**
     * Set only by the constructor from MediaCodecHelp for the play mode current at that time; with
     * no setter, a different play mode needs a new instance.
     */
    private final String hdts;
    private String plId;
    private String pointId;
    private String startTime;
    private String startVideoId;
    private String vf;
    private String videoId;
    private int sdrm;
    private int playType;
    private int fileSourceType;
    private int seekSourceType;
    private int localAbr;
    private int keepPlay;
    /**
     * A random UUID string drawn at construction; each new instance gets its own value, and no
     * setter replaces it.
     */
    private final String suuid = UUID.randomUUID().toString();
    /**
     * This field and the DRM and speed fields below are read once from static helpers in the
     * constructor and never change afterwards.
     */
    private final String drmType;
    private final int pvod;
    private final String drmcp;
    private final String maxSpeed;
    private final String minSpeed;
    /**
     * Starts as the default definition text but, unlike the capability fields, can be overridden;
     * platform and initDefinition likewise take defaults that setters can replace.
     */
    private String localDefinition;
    private String platform;
    private final String exdef;
    private long uabrAwayTs;
    private int initDefinition;
    private String pointType;

    public MgAuthParams() {
        // AppContext.getContext() is read here and again for exdef, so the application context
        // must already exist when an instance is built.
        this.hdts = MediaCodecHelp.getSupportHDSTV3(AppContext.getContext(), PlaySettings.getCurrentPlayMode());
        this.drmType = MgtvDrmParams.getDrmType();
        this.pvod = MgtvDrmParams.getPvod();
        this.drmcp = MgtvDrmParams.getDrmcp();
        this.minSpeed = MgtvPlayerSupporterV3.getMinSpeed();
        this.maxSpeed = MgtvPlayerSupporterV3.getMaxSpeed();
        // The capability object is stored as a JSON string, so it passes through convert2Map as
        // one string value, not as nested entries.
        this.exdef = JsonUtils.toJson(MgtvPlayerCapabilitiesV3.getExDef(AppContext.getContext()));
        this.platform = "12";
        this.initDefinition = DefinitionUtil.getDefaultDefinitionCode();
        this.localDefinition = DefinitionUtil.getDefaultDefinitionText(-1);
    }

    /**
     * Serializes this object with JsonUtils and parses the text back as Map<String, String>. Keys
     * and value formats follow JsonUtils, and each call returns a new map whose changes do not
     * write back here.
     */
    public Map<String, String> convert2Map() {
        return (Map) JsonUtils.fromJson(JsonUtils.toJson(this), new TypeToken<Map<String, String>>() {

        }.getType());
    }

    /**
     * Getters return the stored values as they are, including null or zero for anything never set.
     */
    public String getClipId() {
        return clipId;
    }

    public String getDrmType() {
        return drmType;
    }

    public String getDrmcp() {
        return drmcp;
    }

    public String getExdef() {
        return exdef;
    }

    public int getFileSourceType() {
        return fileSourceType;
    }

    public String getFrom() {
        return from;
    }

    public String getHdts() {
        return hdts;
    }

    public int getInitDefinition() {
        return initDefinition;
    }

    public int getKeepPlay() {
        return keepPlay;
    }

    public int getLocalAbr() {
        return localAbr;
    }

    public String getLocalDefinition() {
        return localDefinition;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public String getPlId() {
        return plId;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointType() {
        return pointType;
    }

    public int getPvod() {
        return pvod;
    }

    public int getSdrm() {
        return sdrm;
    }

    public int getSeekSourceType() {
        return seekSourceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartVideoId() {
        return startVideoId;
    }

    public String getSuuid() {
        return suuid;
    }

    public long getUabrAwayTs() {
        return uabrAwayTs;
    }

    public String getVf() {
        return vf;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Each setter stores its value without validation and returns this, so a full parameter set
     * can be built in one chained expression.
     */
    public MgAuthParams setClipId(String clipId) {
        this.clipId = clipId;
        return this;
    }

    public MgAuthParams setFileSourceType(int fileSourceType) {
        this.fileSourceType = fileSourceType;
        return this;
    }

    public MgAuthParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public MgAuthParams setInitDefinition(int initDefinition) {
        this.initDefinition = initDefinition;
        return this;
    }

    public MgAuthParams setKeepPlay(int keepPlay) {
        this.keepPlay = keepPlay;
        return this;
    }

    public MgAuthParams setLocalAbr(int localAbr) {
        this.localAbr = localAbr;
        return this;
    }

    public MgAuthParams setLocalDefinition(String localDefinition) {
        this.localDefinition = localDefinition;
        return this;
    }

    public MgAuthParams setPlId(String plId) {
        this.plId = plId;
        return this;
    }

    public MgAuthParams setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public MgAuthParams setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public MgAuthParams setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public MgAuthParams setPointType(String pointType) {
        this.pointType = pointType;
        return this;
    }

    public MgAuthParams setSdrm(int sdrm) {
        this.sdrm = sdrm;
        return this;
    }

    public MgAuthParams setSeekSourceType(int seekSourceType) {
        this.seekSourceType = seekSourceType;
        return this;
    }

    public MgAuthParams setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public MgAuthParams setStartVideoId(String startVideoId) {
        this.startVideoId = startVideoId;
        return this;
    }

    public MgAuthParams setUabrAwayTs(long uabrAwayTs) {
        this.uabrAwayTs = uabrAwayTs;
        return this;
    }

    public MgAuthParams setVf(String vf) {
        this.vf = vf;
        return this;
    }

    public MgAuthParams setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }
}

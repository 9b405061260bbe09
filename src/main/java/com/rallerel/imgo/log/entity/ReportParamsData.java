package com.rallerel.imgo.log.entity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.cyvenor.task.http.MultiParts;
import com.rallerel.imgo.log.LogConstants;

import java.nio.charset.StandardCharsets;

/**
 * A user's feedback report to the log service (command 10): the device and app facts, what the
 * user wrote, the recent play history, and, once the logs are packed, the path of the zip that
 * goes with it. A report whose upload failed is saved in its byte form (UTF-8 JSON) together with
 * its retry count and sent again later.
 */
public class ReportParamsData {

    private static final Gson GSON = new Gson();
    private String account;
    private String appVersion;
    private String company;
    private String deviceId;
    private String model;
    private String networkType;
    private String platformType;
    private String platformVersion;
    private String cpuInfo;
    private String uid;
    private String contactInfo;
    private String questionDesc;
    private String questionInfo;
    private String subType;
    private String videos;
    private String images;
    private String country;
    private String boxBrands;
    private String boxModel;
    private String sdk_version;
    private String mp_type;
    private String mp_version;
    private String decoder_type;
    private String is_soft;
    private String chip;
    private String src;
    private String playHistory;

    /** The packed logs that go with the report; not a form field. */
    private String filePath;
    /** How often the upload was tried again; not a form field. */
    private int retryTime;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionInfo(String questionInfo) {
        this.questionInfo = questionInfo;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBoxBrands(String boxBrands) {
        this.boxBrands = boxBrands;
    }

    public void setBoxModel(String boxModel) {
        this.boxModel = boxModel;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setMp_type(String mp_type) {
        this.mp_type = mp_type;
    }

    public void setMp_version(String mp_version) {
        this.mp_version = mp_version;
    }

    public void setDecoder_type(String decoder_type) {
        this.decoder_type = decoder_type;
    }

    public void setIs_soft(String is_soft) {
        this.is_soft = is_soft;
    }

    public void setChip(String chip) {
        this.chip = chip;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setPlayHistory(String playHistory) {
        this.playHistory = playHistory;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    /**
     * The report's fields as form parts, under their field names; fields not set are left out.
     */
    public MultiParts getMultiParts() {
        MultiParts parts = new MultiParts();
        putIfSet(parts, "account", account);
        putIfSet(parts, "appVersion", appVersion);
        putIfSet(parts, "company", company);
        putIfSet(parts, "deviceId", deviceId);
        putIfSet(parts, "model", model);
        putIfSet(parts, "networkType", networkType);
        putIfSet(parts, "platformType", platformType);
        putIfSet(parts, "platformVersion", platformVersion);
        putIfSet(parts, "cpuInfo", cpuInfo);
        putIfSet(parts, "uid", uid);
        putIfSet(parts, "contactInfo", contactInfo);
        putIfSet(parts, "questionDesc", questionDesc);
        putIfSet(parts, "questionInfo", questionInfo);
        putIfSet(parts, "subType", subType);
        putIfSet(parts, "videos", videos);
        putIfSet(parts, "images", images);
        putIfSet(parts, "country", country);
        putIfSet(parts, "boxBrands", boxBrands);
        putIfSet(parts, "boxModel", boxModel);
        putIfSet(parts, "sdk_version", sdk_version);
        putIfSet(parts, "mp_type", mp_type);
        putIfSet(parts, "mp_version", mp_version);
        putIfSet(parts, "decoder_type", decoder_type);
        putIfSet(parts, "is_soft", is_soft);
        putIfSet(parts, "chip", chip);
        putIfSet(parts, "src", src);
        putIfSet(parts, "playHistory", playHistory);
        return parts;
    }

    private static void putIfSet(MultiParts parts, String name, @Nullable String value) {
        if (value != null) {
            parts.put(name, value);
        }
    }

    /** The header of a report packet carrying this report. */
    public Header getProtocolStruct() {
        return new Header(LogConstants.CODE_10, toByteArray().length);
    }

    public byte[] toByteArray() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads a report written by {@link #toByteArray()}; null when the bytes are not one.
     */
    @Nullable
    public static ReportParamsData unmarshall(@Nullable byte[] b) {
        if (b == null || b.length == 0) {
            return null;
        }
        try {
            return GSON.fromJson(new String(b, StandardCharsets.UTF_8), ReportParamsData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

package com.rallerel.imgo.log.entity;

import com.rallerel.imgo.log.LogConstants;
import com.cyvenor.task.http.MultiParts;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user's feedback report: the form fields sent with the packed logs (account, app version,
 * device, network, the question and its attachments, recent play history), the path of the log
 * zip and how often the upload was tried. It travels to the log service, and is kept on disk
 * for a retry, as UTF-8 JSON (see {@link #toByteArray()}).
 */
public class ReportParamsData {

    private static final String KEY_FIELDS = "fields";
    private static final String KEY_FILE_PATH = "filePath";
    private static final String KEY_RETRY_TIME = "retryTime";

    /** The form fields in the order they were set. */
    private final Map<String, String> fields = new LinkedHashMap<>();
    private String filePath;
    private int retryTime;

    private void put(String name, String value) {
        fields.put(name, value);
    }

    public void setAccount(String account) {
        put("account", account);
    }

    public void setAppVersion(String appVersion) {
        put("appVersion", appVersion);
    }

    public void setCompany(String company) {
        put("company", company);
    }

    public void setDeviceId(String deviceId) {
        put("deviceId", deviceId);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setNetworkType(String networkType) {
        put("networkType", networkType);
    }

    public void setPlatformType(String platformType) {
        put("platformType", platformType);
    }

    public void setPlatformVersion(String platformVersion) {
        put("platformVersion", platformVersion);
    }

    public void setCpuInfo(String cpuInfo) {
        put("cpuInfo", cpuInfo);
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public void setContactInfo(String contactInfo) {
        put("contactInfo", contactInfo);
    }

    public void setQuestionDesc(String questionDesc) {
        put("questionDesc", questionDesc);
    }

    public void setQuestionInfo(String questionInfo) {
        put("questionInfo", questionInfo);
    }

    public void setSubType(String subType) {
        put("subType", subType);
    }

    public void setVideos(String videos) {
        put("videos", videos);
    }

    public void setImages(String images) {
        put("images", images);
    }

    public void setCountry(String country) {
        put("country", country);
    }

    public void setBoxBrands(String boxBrands) {
        put("boxBrands", boxBrands);
    }

    public void setBoxModel(String boxModel) {
        put("boxModel", boxModel);
    }

    public void setSdk_version(String value) {
        put("sdk_version", value);
    }

    public void setMp_type(String value) {
        put("mp_type", value);
    }

    public void setMp_version(String value) {
        put("mp_version", value);
    }

    public void setDecoder_type(String value) {
        put("decoder_type", value);
    }

    public void setIs_soft(String value) {
        put("is_soft", value);
    }

    public void setChip(String chip) {
        put("chip", chip);
    }

    public void setSrc(String src) {
        put("src", src);
    }

    public void setPlayHistory(String playHistory) {
        put("playHistory", playHistory);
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

    /** The form of the upload: one text part per field that has a value. */
    public MultiParts getMultiParts() {
        MultiParts parts = new MultiParts();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() != null) {
                parts.put(e.getKey(), e.getValue());
            }
        }
        return parts;
    }

    /** The header of a report packet carrying this report. */
    public Header getProtocolStruct() {
        return new Header(LogConstants.CODE_10, toByteArray().length);
    }

    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_FIELDS, new JSONObject(fields));
            json.put(KEY_FILE_PATH, filePath);
            json.put(KEY_RETRY_TIME, retryTime);
        } catch (JSONException e) {
            // only thrown for non-finite numbers, which a report does not hold
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a report written by {@link #toByteArray()}; null when the bytes are not one. */
    public static ReportParamsData unmarshall(byte[] b) {
        if (b == null || b.length == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(b, StandardCharsets.UTF_8));
            ReportParamsData data = new ReportParamsData();
            JSONObject f = json.optJSONObject(KEY_FIELDS);
            if (f != null) {
                for (Iterator<String> it = f.keys(); it.hasNext(); ) {
                    String name = it.next();
                    data.fields.put(name, f.isNull(name) ? null : f.optString(name));
                }
            }
            data.filePath = json.isNull(KEY_FILE_PATH) ? null : json.optString(KEY_FILE_PATH, null);
            data.retryTime = json.optInt(KEY_RETRY_TIME);
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}

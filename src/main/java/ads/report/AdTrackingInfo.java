/*
 * Plain holder for one ad's identity and its tracking URLs, grouped as lists by purpose, a map
 * from event to URLs, and a map nested one level deeper. The fields are public, and the accessors
 * only read or assign them, so callers share the same lists and maps they pass in.
 */
package ads.report;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class AdTrackingInfo {
    public List<String> clickUrls;
    public List<String> impressionUrls;
    public List<String> trackUrls;
    public List<String> interactUrls;
    public List<String> errorUrls;
    public String adId;
    public String content;
    public String name;
    public String key;
    /**
     * Boxed, so it stays null until setTimestamp is called.
     */
    public Long timestamp;
    public Map<String, List<String>> eventUrlMap;
    public Map<String, Map<String, List<String>>> nestedUrlMap;

    /**
     * Only the key is set here; every other field starts as null, including all lists and maps.
     */
    public AdTrackingInfo(String key) {
        this.key = key;
    }

    public List<String> getInteractUrls() {
        return interactUrls;
    }

    public Map<String, List<String>> getEventUrlMap() {
        return eventUrlMap;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getTrackUrls() {
        return trackUrls;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }

    /**
     * Two objects are equal when their adIds match under TextUtils.equals, so two null adIds also
     * count as equal, and key, name and URLs play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AdTrackingInfo)) return false;
        AdTrackingInfo other = (AdTrackingInfo) obj;
        return TextUtils.equals(this.adId, other.getAdId());
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public String getContent() {
        return content;
    }

    public String getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public Map<String, Map<String, List<String>>> getNestedUrlMap() {
        return nestedUrlMap;
    }

    public String getKey() {
        return key;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setInteractUrls(List<String> urls) {
        this.interactUrls = urls;
    }

    public void setEventUrlMap(Map<String, List<String>> eventUrlMap) {
        this.eventUrlMap = eventUrlMap;
    }

    public void setClickUrls(List<String> urls) {
        this.clickUrls = urls;
    }

    public void setTrackUrls(List<String> urls) {
        this.trackUrls = urls;
    }

    public void setErrorUrls(List<String> urls) {
        this.errorUrls = urls;
    }

    public void setImpressionUrls(List<String> urls) {
        this.impressionUrls = urls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNestedUrlMap(Map<String, Map<String, List<String>>> nestedUrlMap) {
        this.nestedUrlMap = nestedUrlMap;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Holds a key with two nullable Boolean flags, enabled and visible. Each flag has two getter and
 * setter pairs that read and write the same field, so getEnabled and getEnabledFlag always agree.
 * A null flag means unset, and unboxing it throws NullPointerException.
 */
package app.data2;

public class GrayModeFlags {
    public String key;
    public Boolean enabled;
    public Boolean visible;
    public GrayModeFlags(String key, Boolean enabled, Boolean visible) {
        this.key = key;
        this.enabled = enabled;
        this.visible = visible;
    }
    public GrayModeFlags() {
    }
    public Boolean getEnabled() {
        return this.enabled;
    }
    public String getKey() {
        return this.key;
    }
    public Boolean getEnabledFlag() {
        return this.enabled;
    }
    public Boolean getVisible() {
        return this.visible;
    }
    public Boolean getVisibleFlag() {
        return this.visible;
    }
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setEnabledFlag(Boolean enabled) {
        this.enabled = enabled;
    }
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
    public void setVisibleFlag(Boolean visible) {
        this.visible = visible;
    }
}

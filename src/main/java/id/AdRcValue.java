package id;

/**
 * A remote-config switch of the ads: its key (e.g. "status_ad_rc") and whether it is on.
 */
public class AdRcValue {

    private final String key;
    private final boolean enabled;

    public AdRcValue(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return key + "=" + enabled;
    }
}

package app.base3;

import androidx.annotation.NonNull;

/**
 * Decides which config events an observer receives; set on an {@link eventbus.EventObserver} as
 * its filter. A checker is built for one key, and a config url passes {@link #checkUrl} when it is
 * that key.
 */
public abstract class ConfigChecker<T> {

    private final String key;

    public ConfigChecker(@NonNull String key) {
        this.key = key;
    }

    /** True when the observer should receive this config. */
    public abstract boolean isValid(T config);

    protected boolean checkUrl(String url) {
        return key.equals(url);
    }
}

/*
 * Supplies an AdRcValue for a key, or null.
 */
package app.config5;

import androidx.annotation.Nullable;

import id.AdRcValue;

/**
 * 获取RC配置
 *
 */
public interface ConfigProvider {

    @Nullable
    AdRcValue getConfig(String key);

}

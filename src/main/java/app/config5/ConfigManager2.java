/*
 * Serves ad RC configuration values and keeps a cache of callbacks keyed by string. getConfig
 * delegates to a replaceable ConfigProvider, which defaults to loadDefaultConfig. Only
 * "status_ad_rc" resolves there, with its value read from MeSettings. The callback map is guarded
 * by the instance lock and created on the first put.
 */
package app.config5;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.safe.MeSettings;
import id.AdRcCallback;
import id.AdRcValue;

/**
 * 广告RC配置管理
 *
 */
public class ConfigManager2 {
    /**
     * Public and replaceable. If it is set to null, getConfig returns null for every key.
     */
    public ConfigProvider provider;
    /**
     * Null until the first putCachedConfig call with a non-empty key.
     */
    public Map<String, AdRcCallback> configMap;

    public static class InstanceHolder{
        public static final ConfigManager2 INSTANCE = new ConfigManager2();

        public static ConfigManager2 get() {
            return INSTANCE;
        }
    }

    public static ConfigManager2 getInstance() {
        return InstanceHolder.get();
    }

    public ConfigManager2(){
        provider = ConfigManager2::loadDefaultConfig;
    }

    public static AdRcValue loadDefaultConfig(String key){
        if("status_ad_rc".equals(key)){
            return new AdRcValue("status_ad_rc", MeSettings.isPrivacyAdvEnabled());
        }
        return null;
    }
    
    /**
     * 获取广告RC配置
     */
    @Nullable
    public AdRcValue getConfig(String key) {
        // Read into a local once so that the null check and the call see the same provider.
        ConfigProvider provider = this.provider;
        if(null != provider){
            return provider.getConfig(key);
        }
        return null;
    }

    public synchronized AdRcCallback getCachedConfig(String key) {
        if(null != this.configMap && !TextUtils.isEmpty(key)){
            return this.configMap.get(key);
        }
        return null;
    }

    public synchronized void putCachedConfig(String key, AdRcCallback callback) {
        // Null or empty keys are dropped, which matches the lookups that return null for them.
        if(TextUtils.isEmpty(key)) return;
        if(null == this.configMap){
            this.configMap = new HashMap<>();
        }
        this.configMap.put(key, callback);
    }

    public synchronized void removeCachedConfig(String key){
        if(null != this.configMap && !TextUtils.isEmpty(key)){
            this.configMap.remove(key);
        }
    }
}

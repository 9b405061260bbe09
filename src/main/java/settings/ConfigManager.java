package settings;

import android.content.Context;

import config.ConfigListener;
import config.ConfigProvider;
import storage.StreamLoader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 外部配置管理类
 */
@Deprecated
public abstract class ConfigManager implements ConfigProvider {

    /**
     * 实例集合
     */
    public static final Map<String, ConfigManager> instances = new HashMap<>();
    /**
     * 锁对象
     */
    public static final Object lock = new Object();

    /**
     * 根据{@link Context} 获取{@link ConfigManager} 实例, 如果该实例还未创建，则首先会创建该实例。
     *
     * @param context {@link Context} 实例
     * @return {@link ConfigManager} 实例。
     */
    public static ConfigManager getInstance(Context context) {
        // Prefers the application context so the cached instance does not hold a shorter-lived
        // context. Falls back to the given one when that is null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        // The package name is the default prefix, so all such callers in one app share one
        // instance.
        return getInstance(context, context.getPackageName());
    }

    /**
     * 根据{@link Context} 以及配置前缀, 获取{@link ConfigManager} 实例, 如果该实例还未创建，则首先会创建该实例。
     *
     * @param context 配置所处上下文模块
     * @param prefix  配置前缀
     * @return {@link ConfigManager} 实例。
     */
    public static ConfigManager getInstance(Context context, String prefix) {
        // Check and insert happen under one lock, so each prefix gets exactly one instance for the
        // process lifetime. Later calls with a different context still get the instance built with
        // the first context.
        synchronized (lock) {
            ConfigManager value = instances.get(prefix);
            if (value == null) {
                value = new StreamLoader(context, prefix);
                instances.put(prefix, value);
            }
            return value;
        }
    }

    /**
     * 传入配置源
     *
     * @param configSource 配置源
     */
    public abstract void setConfigSource(ConfigSource configSource);

    /**
     * 动态添加配置源
     *
     * @param dynamicConfigSource 配置源
     */
    public abstract void addDynamicSource(InputStream dynamicConfigSource);

    /**
     * 覆盖键值
     *
     * @param key   关键字
     * @param value 值
     */
    public abstract void overrideValue(String key, String value);

    /**
     * 注册监听
     *
     * @param listener 监听器
     */
    public abstract void registerListener(ConfigListener listener);
}

/*
 * Configuration holder that adds app name, version and channel fields to ConfigBase, and can be
 * built from a cache path alone or from a config path plus a cache path. Each nested class extends
 * a defaults type and adds only one string key constant.
 */
package app.config11;

import app.base3.ConfigBase;
import app.defaults.DefaultConfig;
import app.defaults.DefaultSettings;

public class AppConfig extends ConfigBase {

    public String appName;// 应用名

    public String appVersion;// 应用版本

    public String appChannel;// 应用分发渠道

    /**
     * 构造方法一
     *
     * @param cachePath 缓存路径
     */
    public AppConfig(String cachePath) {
        super(cachePath);
    }

    /**
     * 构造方法二
     *
     * @param configPath 配置路径
     * @param cachePath  缓存路径
     */
    public AppConfig(String configPath, String cachePath) {
        super(configPath,cachePath);
    }

    public static class MainXWebConfig extends DefaultSettings {
        public static final String MAIN_XWEB = "MAIN_XWEB";
    }

    public static class SetStayRecordConfig extends DefaultConfig {
        public static final String SET_STAY_RECORD = "set_stay_record";
    }


}

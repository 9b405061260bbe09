/*
 * Gathers fixed settings for data collection: relative JSON paths for event and rule definitions,
 * a reporting endpoint, one key name and four flag strings.
 */
package analytics3;

public class DataCollectConfig {

    /** 数据采集全局设置 */
    public static final String DC_EVENT_FILE = "mgdc/dc_event.json";
    public static final String DC_RULES_FILE = "mgdc/dc_rules.json";
    public static final String APM_EVENT_FILE = "mgdc/mgtv_apm_event.json";
    public static final String APM_RULES_FILE = "mgdc/mgtv_apm_rules.json";
    public static final String TRACK_DATA_URL = "https://media-data.example/api/track_hotter/data";
    public static final String APP_VALID_KEY = "app_valid";
    /**
     * Flags are kept as strings, so they are compared with equals against text values, not as
     * numbers.
     */
    public static final String FLAG_0 = "0";
    public static final String FLAG_1 = "1";
    public static final String FLAG_2 = "2";
    public static final String FLAG_3 = "3";
}

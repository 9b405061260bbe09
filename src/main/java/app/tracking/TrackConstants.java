/*
 * Holds the string keys and scope names shared by the tracking code as compile-time constants.
 * ScopeKeys groups four scope names. Page, event and source-page keys sit at the top level, and
 * some of those keys carry a leading "$". APP_KEY holds the same value as TrackerConfig's default
 * appName.
 */
package app.tracking;

/**
 * 埋点全局常量
 */
public class TrackConstants {

    /**
     * 作用域名称
     */
    public static class ScopeKeys {
        /**
         * 常量作用域
         */
        public static final String CONST_SCOPE = "const";
        /**
         * 缓存作用域
         */
        public static final String CACHE_SCOPE = "cache";
        /**
         * 业务作用域
         */
        public static final String BIZ_SCOPE = "biz";
        /**
         * 表达式作用域
         */
        public static final String EXPRESSION_SCOPE = "expression";
    }


    /**
     * app 作用域
     */
    public static final String APP_SCOPE = "app";
    /**
     * 事件的名称
     */
    public static final String EVENT_NAME_KEY = "$event_name";
    /**
     * 事件的驻留时间
     */
    public static final String EVENT_DURATION_KEY = "event_duration";
    /**
     * 库版本
     */
    public static final String LIB_VERSION_KEY = "$lib_version";
    /**
     * H5 类型
     */
    public static final String H5_TYPE = "H5";
    /**
     * h5 Url字段
     */
    public static final String URL_KEY = "$url";
    /**
     * 来源页面名称
     */
    public static final String REF_PAGE_NAME_KEY = "ref_page_name";
    /**
     * 来源子页面名称
     */
    public static final String REF_SUBPAGE_NAME_KEY = "ref_subpage_name";
    /**
     * 页面名称
     */
    public static final String PAGE_NAME_KEY = "$page_name";
    /**
     * 子页面名称
     */
    public static final String SUBPAGE_NAME_KEY = "$subpage_name";
    /**
     * 停留事件
     */
    public static final String STAY_EVENT = "stay";
    /**
     * 页面事件
     */
    public static final String PAGE_EVENT = "page";

    /**
     * A top-level scope name declared outside ScopeKeys, like APP_SCOPE. Code that lists only the
     * ScopeKeys names will not include it.
     */
    public static final String GLOBAL_SCOPE = "global";

    /**
     * 平台标识
     */
    public static final String APP_KEY = "mgtv";
}

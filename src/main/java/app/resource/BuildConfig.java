package app.resource;

/**
 * 构建配置类
 */
public final class BuildConfig {

    /** 构建类型：debug / release */
    public static final String BUILD_TYPE = "release";

    /** 是否显示日志 */
    public static final boolean ENABLE_LOG = false;

    /** 是否启用统计上报 */
    public static final boolean ENABLE_ANALYTICS = true;

    /** 是否使用测试服务器 */
    public static final boolean ENABLE_TEST_SERVER = false;

    /** 是否启用缓存 */
    public static final boolean ENABLE_CACHE = true;

    /** 预览模式开关 */
    public static final boolean ENABLE_PREVIEW = false;

    /** 是否启用重试机制 */
    public static final boolean ENABLE_RETRY = true;

    /** 是否启用链路追踪 */
    public static final boolean ENABLE_TRACE = false;

    /** 是否启用严格模式 */
    public static final boolean ENABLE_STRICT_MODE = false;

    /** 是否显示调试UI */
    public static final boolean ENABLE_DEBUG_UI = false;

    /** 是否启用模拟广告数据 */
    public static final boolean ENABLE_MOCK_AD = false;

    /** 是否启用实验性功能 */
    public static final boolean ENABLE_BETA_FEATURES = false;

    /** 应用包名 */
    public static final String PACKAGE_NAME = "com.teltenix";

    /** 是否为调试模式 */
    public static final boolean DEBUG_MODE = false;

    /** 版本名称 */
    public static final String VERSION_NAME = "MGADSDK_3.3.8_20260902_64_oversea";
}

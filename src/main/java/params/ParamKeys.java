/*
 * Holds the string constants used as keys when passing parameters to and from an SDK. They cover
 * the parameter type, pass-through extra data, the error code and message, and the caller SDK's
 * name and version. The outer class and Keys each expose a singleton INSTANCE, while the keys
 * themselves are static constants read directly.
 */
package params;

import org.jetbrains.annotations.NotNull;

/**
 * 参数用到的key
 */
public final class ParamKeys {
    @NotNull
    public static final ParamKeys INSTANCE = new ParamKeys();

    /**
     * 参数key值
     */
    public static final class Keys {

        /**
         * 参数类型
         */
        @NotNull
        public static final String PARAMS_TYPE_KEY = "_bytedance_params_type";

        /**
         * 调用方传给SDK数据透传字段
         */
        @NotNull
        public static final String PARAMS_EXTRA_KEY = "_bytedance_params_extra";

        /**
         * 参数错误码
         */
        @NotNull
        public static final String PARAMS_ERROR_CODE_KEY = "_bytedance_params_error_code";

        /**
         * 参数错误信息
         */
        @NotNull
        public static final String PARAMS_ERROR_MSG_KEY = "_bytedance_params_error_msg";

        /**
         * 调用方SDK名字
         */
        @NotNull
        public static final String CALLER_SDK_NAME_KEY = "_aweme_params_caller_open_sdk_name";

        /**
         * 调用方SDK版本号
         */
        @NotNull
        public static final String CALLER_SDK_VERSION_KEY = "_aweme_params_caller_open_sdk_version";

        @NotNull
        public static final Keys INSTANCE = new Keys();
    }
}

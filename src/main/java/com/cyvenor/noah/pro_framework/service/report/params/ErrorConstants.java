/*
 * Holds the string constants that the error parameter classes put into reports: an error code, an
 * event name for the eMsg key and a description for error_detail.desc.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

public class ErrorConstants {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * inlined into their users.
     */
    public interface ErrorCodes {
        //崩溃错误代码
        String ERROR_CODE_001 = "qz.android.001";
        //其他错误代码
        String ERROR_CODE_002 = "qz.android.002";
        //连接错误代码
        String ERROR_CODE_003 = "qz.android.003";
        //解析错误代码
        String ERROR_CODE_004 = "qz.android.004";
        //播放器错误
        String ERROR_CODE_005 = "qz.android.005";
        //抓取错误
        String ERROR_CODE_006 = "qz.android.006";
        //SDK错误
        String ERROR_CODE_007 = "qz.android.007";

    }

    /**
     * Values for eMsg. Several error kinds share ERROR_EVENT and are told apart by error_code.
     */
    public interface ErrorEventNames {
        //崩溃事件
        String CRASH_EVENT = "QieZiAndroidCrash";
        //错误事件
        String ERROR_EVENT = "QieZiAndroidError";
        //API错误事件
        String API_ERROR_EVENT = "QieZiAndroidApiError";
        //SDK错误事件
        String SDK_ERROR_EVENT = "MGTVSDKError";
    }

    public interface ErrorDescriptions {
        //App崩溃
        String APP_CRASH = "AppCrash";
        //API错误
        String API_ERROR = "ApiError";
        //链接错误
        String CONNECT_ERROR = "ConnectError";
        //解析错误
        String PARSE_ERROR = "ParseError";
        //播放错误
        String PLAYER_ERROR = "PlayerError";
        //抓取错误
        String CAPTURE_ERROR = "CaptureError";
        //SDK错误
        String SDK_ERROR = "SDKError";
    }
}

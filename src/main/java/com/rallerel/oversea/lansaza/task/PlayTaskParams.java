/*
 * Shared context for the play tasks, extending CrossbowContext. The KEY_ constants name its
 * entries, and PlayTaskErrorCode and PlayTaskStatus list int codes with source retention.
 * TaskErrorInfo is the error record that tasks store under KEY_ERROR_INFO.
 */
package com.rallerel.oversea.lansaza.task;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.crossbow.CrossbowContext;

public class PlayTaskParams extends CrossbowContext {

    public static final String KEY_PLAY_REQUEST_PARAMS = "KEY_PLAY_REQUEST_PARAMS";
    public static final String KEY_ERROR_INFO = "KEY_ERROR_INFO";
    public static final String KEY_RESULT_INFO = "KEY_RESULT_INFO";
    public static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayTaskErrorCode {
        int ERROR_NONE = 0; // 无错
        int ERROR_LOCAL_FAILED = 1;

        int ERROR_RESERVED_2 = 2;
        int ERROR_MISSING_PARAMS = 3; // 获取信息过程中，参数缺失错误
        int ERROR_NETWORK_UNAVAILABLE = 4; // 在线播放时，网络不可用
        int ERROR_OFFLINE_REQUIRED = 5; // 在线播放时，不支持在线

        int ERROR_NOT_PLAYABLE = 6;
        int ERROR_NO_REQUEST_PARAMS = 7;
        int ERROR_RESERVED_8 = 8;
        int ERROR_RESERVED_9 = 9;
        int ERROR_EMPTY_URL = 10;
        int ERROR_RESERVED_11 = 11;
        int ERROR_SAME_DEFINITION = 12;


    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayTaskStatus {
        int STATUS_IDLE = 0;
        int STATUS_RUNNING = 1;
        int STATUS_DONE = 2;
    }

    public final static class TaskErrorInfo {
        /**
         * A new instance starts at errorType 0 (ERROR_NONE) with zero codes, so PlayOnlineTorrent2
         * can tell whether an earlier task already set an error.
         */
        public int errorType;
        public String message;
        public Throwable throwable;
        public int httpCode;
        public int serverCode;
        public ImgoHttpCallBack.ErrorType httpErrorType;
        public boolean maxRetryReached;

        /**
         * The labels differ from the field names: message prints as mErrorMsg and maxRetryReached
         * as isMaxRetry.
         */
        @Override
        public String toString() {
            return "ErrorInfo{" +
                    "mErrorMsg='" + message + '\'' +
                    ", mThrowable=" + throwable +
                    ", mHttpCode=" + httpCode +
                    ", mServerCode=" + serverCode +
                    ", mHttpErrorType=" + httpErrorType +
                    ", mErrorType=" + errorType +
                    ", isMaxRetry=" + maxRetryReached +
                    '}';
        }
    }
    /**
     * One OkHttpClient, created when the class loads and shared through this static field.
     */
    public static okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
}

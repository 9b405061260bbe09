package com.rallerel.imgo.vod;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An error report for the statistics server: an error code and message, the app version, the
 * details of the failed call (URL, status, response, DNS ...) and the stack trace of the exception,
 * if any. It is sent as JSON; the field names are the JSON keys.
 */
public class ImgoErrorStatisticsData {

    public String code;
    public String msg;
    public String apk_version;
    public Map<String, Object> extras = new LinkedHashMap<>();
    public String exception;

    public void setApk_version(String apkVersion) {
        this.apk_version = apkVersion;
    }

    /**
     * Builds a report step by step.
     */
    public static class Builder {

        private final ImgoErrorStatisticsData data = new ImgoErrorStatisticsData();

        public Builder setErrorCode(String code) {
            data.code = code;
            return this;
        }

        public Builder setErrorMessage(String message) {
            data.msg = message;
            return this;
        }

        public Builder putString(String key, String value) {
            data.extras.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            data.extras.put(key, value);
            return this;
        }

        /** Keeps the stack trace of the exception; null leaves it out. */
        public Builder setException(Throwable t) {
            data.exception = t == null ? null : Log.getStackTraceString(t);
            return this;
        }

        public ImgoErrorStatisticsData build() {
            return data;
        }
    }

    /**
     * The {@link Builder} under the names the VOD error reporter uses.
     */
    public static class ErrorDataBuilder extends Builder {

        public ErrorDataBuilder setCode(String code) {
            setErrorCode(code);
            return this;
        }

        public ErrorDataBuilder setMessage(String message) {
            setErrorMessage(message);
            return this;
        }
    }
}

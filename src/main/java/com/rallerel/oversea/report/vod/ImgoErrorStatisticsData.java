package com.rallerel.oversea.report.vod;

import android.os.Build;

import androidx.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One error report for the error log service: an error code such as "01.100404", a message, the
 * details as name/value pairs and the stack of the exception, with the device and time. It is
 * sent as JSON in the "data" field; build it with {@link ErrorDataBuilder}.
 */
public class ImgoErrorStatisticsData implements JsonInterface {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;
    private String apk_version;
    private String os_version = Build.VERSION.RELEASE;
    private String model = Build.MODEL;
    private long time = System.currentTimeMillis();
    private Map<String, String> params = new LinkedHashMap<>();
    private String exception;

    /**
     * The app version the report is filed under; by default none.
     */
    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    /**
     * Collects the fields of a report.
     */
    public static class ErrorDataBuilder {

        private final ImgoErrorStatisticsData data = new ImgoErrorStatisticsData();

        public ErrorDataBuilder setErrorCode(String code) {
            data.code = code;
            return this;
        }

        public ErrorDataBuilder setErrorMessage(String message) {
            data.message = message;
            return this;
        }

        /**
         * Adds a detail; null is sent as an empty value, and a name given again replaces it.
         */
        public ErrorDataBuilder putString(String name, @Nullable String value) {
            data.params.put(name, value == null ? "" : value);
            return this;
        }

        public ErrorDataBuilder putInt(String name, int value) {
            return putString(name, String.valueOf(value));
        }

        public ErrorDataBuilder putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        /**
         * Keeps the stack trace of the exception; null keeps none.
         */
        public ErrorDataBuilder setException(@Nullable Throwable exception) {
            if (exception == null) {
                data.exception = null;
            } else {
                StringWriter writer = new StringWriter();
                exception.printStackTrace(new PrintWriter(writer));
                data.exception = writer.toString();
            }
            return this;
        }

        public ImgoErrorStatisticsData build() {
            return data;
        }
    }
}

/*
 * Holds the outcome of a login-related request as an integer code, an optional message and an
 * optional payload, and groups numeric error codes in a nested class. Only the constructors set
 * the code and message. The payload is attached later with setData, and clear drops it together
 * with the message.
 */
package com.cyvenor.ui.login.bean;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ApiResponse {
    private int code;
    @Nullable
    private String message;
    @Nullable
    private Object data;

    public ApiResponse(int code) {
        // Delegates with a null message, so getMessage returns null for instances built this way.
        this(code, null);
    }

    public ApiResponse(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }

    public void clear() {
        this.message = null;
        this.data = null;
    }

    public static final class ErrorCodes {
        public static final int ERROR_MINUS_99991 = -99991;
        public static final int ERROR_MINUS_99992 = -99992;
        public static final int ERROR_MINUS_99993 = -99993;

        public static final int ERROR_52001 = 52001;
        public static final int ERROR_26004 = 26004;
        public static final int ERROR_623 = 623;
        public static final int ERROR_624 = 624;
        public static final int ERROR_625 = 625;
        public static final int ERROR_626 = 626;
        public static final int ERROR_629 = 629;
        public static final int ERROR_101 = 101;

        /**
         * SOURCE retention means the compiler discards this annotation, so it never reaches class
         * files or runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RetentionSource {
        }
    }
}

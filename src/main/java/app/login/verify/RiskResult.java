/*
 * Holds the outcome of a risk check as a numeric code with an optional message and an optional
 * data payload. Callers build it with a code, attach data through setData, and read it back
 * through the getters.
 */
package app.login.verify;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class  RiskResult {

    public int code;

    @Nullable
    public Object data;

    @Nullable
    public String message;

    /**
     * Leaves message null, and data stays null until setData is called.
     */
    public RiskResult(int code) {
        this(code, null);
    }

    public RiskResult(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Resets only the optional parts and keeps code, so the instance still reports the same result
     * code afterwards.
     */
    public void clear() {
        this.message = null;
        this.data = null;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }

    public static final class ErrorCodes {

        public static final int CODE_MINUS_99991 = -99991;
        public static final int CODE_MINUS_99992 = -99992;
        public static final int CODE_MINUS_99993 = -99993;
        public static final int CODE_52001 = 52001;
        public static final int CODE_26004 = 26004;
        public static final int CODE_623 = 623;
        public static final int CODE_624 = 624;
        public static final int CODE_625 = 625;
        public static final int CODE_626 = 626;
        public static final int CODE_629 = 629;
        public static final int CODE_101 = 101;
        public static final int CODE_52010 = 52010;

        /**
         * SOURCE retention means the compiler drops this marker, so it has no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ErrorCodeType {
        }
    }

}

/*
 * Mutable record of one failed request: a message, the HTTP callback's error kind, a throwable,
 * HTTP and server codes, a numeric error type, a max-retry flag and the request trace. Fields are
 * public and also exposed through getters and setters; the integer fields stay 0 until set.
 * isBusinessError and isSpecialBusinessError derive their answers from httpErrorType and
 * serverCode, and toString prints every field except the trace.
 */
package app.option;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpTraceObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorInfo {

    @Nullable
    public String errorMessage;
    @Nullable
    public ImgoHttpCallBack.ErrorType httpErrorType;
    @Nullable
    public Throwable throwable;
    public int httpCode;
    public int serverCode;
    public int errorType;
    public boolean maxRetry;
    /**
     * The trace of the failed request, which ties a failure log to its request; null when unknown.
     */
    @Nullable
    public HttpTraceObject traceObject;

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final int getErrorType() {
        return this.errorType;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    @Nullable
    public final ImgoHttpCallBack.ErrorType getHttpErrorType() {
        return this.httpErrorType;
    }

    public final int getServerCode() {
        return this.serverCode;
    }

    @Nullable
    public final Throwable getThrowable() {
        return this.throwable;
    }

    /**
     * Enum constants compare by identity; a null httpErrorType gives false.
     */
    public final boolean isBusinessError() {
        return httpErrorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR;
    }

    public final boolean isMaxRetry() {
        return this.maxRetry;
    }

    /**
     * True only when both hold, e.g. BUSINESS_ERROR with serverCode 10022; the same code with
     * another error kind gives false.
     */
    public final boolean isSpecialBusinessError() {
        int code = serverCode;

        return this.isBusinessError()
                && code == 10022;
    }

    public final void setErrorMessage(@Nullable String value) {
        this.errorMessage = value;
    }

    public final void setErrorType(int value) {
        this.errorType = value;
    }

    public final void setHttpCode(int value) {
        this.httpCode = value;
    }

    public final void setHttpErrorType(@Nullable ImgoHttpCallBack.ErrorType value) {
        this.httpErrorType = value;
    }

    public final void setServerCode(int value) {
        this.serverCode = value;
    }

    public final void setThrowable(@Nullable Throwable value) {
        this.throwable = value;
    }

    public final void setMaxRetry(boolean value) {
        this.maxRetry = value;
    }

    /**
     * Labels use m-prefixed names rather than the field names, so searches in logs must use those
     * labels.
     */
    @Override
    @NotNull
    public String toString() {
        return "ErrorInfo{" +
                "mErrorMsg='" + errorMessage + '\'' +
                ", mThrowable=" + throwable +
                ", mHttpCode=" + httpCode +
                ", mServerCode=" + serverCode +
                ", mHttpErrorType=" + httpErrorType +
                ", mErrorType=" + errorType +
                ", isMaxRetry=" + maxRetry +
                '}';
    }
}

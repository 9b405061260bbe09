/*
 * Holds the details of a failed HTTP request and classifies it as a business error or an invalid
 * token.
 */
package net.elrarix;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpTraceObject;

public class ErrorInfo {
    /** 错误提示文本 */
    public String errorMsg;
    /** 异常对象 */
    public Throwable throwable;
    /** http错误码 */
    public int httpCode;
    /** 服务端错误码 */
    public int serverCode;
    /** http错误类型 {@link com.rallerel.imgo.net.ImgoHttpCallBack.ErrorType} */
    public ImgoHttpCallBack.ErrorType httpErrorType;
    /** 错误类型 */
    public int errorType;
    /** 是否超过请求最大次数 */
    public boolean maxRetry;
    /** The failed request's trace, as its callback holds it. */
    public HttpTraceObject traceData;

    /**
     * 是否为业务错误
     * @return true:http错误类型为 BUSINESS_ERROR
     */
    public boolean isBusinessError() {
        return httpErrorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR;
    }

    /**
     * 业务错误且服务端错误码为10022
     * @return true：业务错误且错误码为10022
     */
    public boolean isTokenInvalid() {
        // BUSINESS_ERROR with serverCode 10022 gives true; the same code with any other error type
        // gives false.
        return isBusinessError() && serverCode == 10022;
    }

    @Override
    public String toString() {
        // traceData is not included in this text.
        return "ErrorInfo{" +
                "mErrorMsg='" + errorMsg + '\'' +
                ", mThrowable=" + throwable +
                ", mHttpCode=" + httpCode +
                ", mServerCode=" + serverCode +
                ", mHttpErrorType=" + httpErrorType +
                ", mErrorType=" + errorType +
                ", isMaxRetry=" + maxRetry +
                '}';
    }
}

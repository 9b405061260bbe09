package com.ixtavio.acs.common.ext;

import java.io.InputStream;
import java.util.Map;

/**
 * The answer an {@link INetExecutor} gives: status code, error message, content length, headers
 * and the body stream. Built with {@link Builder}.
 */
public class NetResponse {
    public final int code;
    public final String errMsg;
    public final long contentLength;
    public final Map<String, String> headerMap;
    public final InputStream inputStream;

    private NetResponse(Builder builder) {
        this.code = builder.code;
        this.errMsg = builder.errMsg;
        this.contentLength = builder.contentLength;
        this.headerMap = builder.headerMap;
        this.inputStream = builder.inputStream;
    }

    public static class Builder {
        private int code;
        private String errMsg;
        private long contentLength;
        private Map<String, String> headerMap;
        private InputStream inputStream;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public Builder setContentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public Builder setHeaderMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public Builder setInputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public NetResponse build() {
            return new NetResponse(this);
        }
    }
}

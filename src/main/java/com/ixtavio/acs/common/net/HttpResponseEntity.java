/*
 * Holds the result of one HTTP exchange: status code, status message, body stream, a header map
 * with one value per name, and the declared body length. HttpURLSyncTask.execute fills it, and
 * MyNetExecutor reads it back to build a NetResponse.
 */
package com.ixtavio.acs.common.net;

import java.io.InputStream;
import java.util.Map;

public class HttpResponseEntity {

    /**
     * Stays -1 when reading the status line failed.
     */
    private int mResponseCode = -1;
    private String mErrMsg;
    private InputStream mInputStream = null;
    private Map<String,String> headerMap;

    /**
     * Stays -1 when the Content-Length header was absent, not a number, or never read.
     */
    private long mContentLength = -1;

    public HttpResponseEntity() {
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public long getContentLength() {
        return mContentLength;
    }
    
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    public void setErrMsg(String errMsg) {
        this.mErrMsg = errMsg;
    }

    public void setInputStream(InputStream inputStream) {
        this.mInputStream = inputStream;
    }

    public void setContentLength(long contentLength) {
        this.mContentLength = contentLength;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }
    
    
}

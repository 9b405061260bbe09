/*
 * Runs one blocking HTTP request on the connection prepared by HttpURLBaseTask and packs the
 * result. execute connects, writes the POST body, then reads the status, message, body stream and
 * Content-Length, and copies the headers into an HttpResponseEntity. The body stream and
 * connection stay open after execute returns, because the caller reads the stream. shutDown closes
 * both streams and disconnects, so it should follow once the body is consumed.
 */
package com.ixtavio.acs.common.net;

import android.content.Context;

import com.ixtavio.acs.common.utils.LogUtil;
import com.ixtavio.acs.common.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpURLSyncTask extends HttpURLBaseTask {
    private static final String TAG = "HttpURLSyncTask";

    /**
     * Kept as fields so shutDown can close the streams opened during execute.
     */
    private OutputStream mOutputStream = null;
    private InputStream mInputStream = null;

    public HttpURLSyncTask(Context context, String httpMethod, int connectTimeout, int readTimeout, Map<String, String> headerMap, String url, byte[] bytes) {
        super(context, httpMethod, connectTimeout, readTimeout, headerMap, url, bytes);
    }

    /**
     * Keeps only the first value of each header: two Set-Cookie entries "a=1" and "b=2" leave just
     * "a=1". Headers with null or empty value lists are dropped. Returns null, not an empty map,
     * when nothing qualifies. HttpURLConnection reports the status line under a null key, which
     * HashMap accepts.
     */
    private Map<String, String> getResponseHeaderMap() {
        Map<String, String> headerMap = null;
        Map<String, List<String>> nativeMap = mHttpURLConnection.getHeaderFields();

        if (nativeMap != null && nativeMap.size() > 0) {
            LogUtil.d(TAG, "native getResponseHeaderMap=" + nativeMap);
            Iterator<Map.Entry<String, List<String>>> iterator = nativeMap.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> item = iterator.next();
                    if (item != null) {
                        String key = item.getKey();
                        List<String> value = item.getValue();
                        LogUtil.d(TAG, "native response property key=" + key + ",value=" + (value != null ? value : "null"));
                        if (value != null && value.size() > 0) {
                            if (headerMap == null) {
                                headerMap = new HashMap<>();
                            }
                            LogUtil.d(TAG, "response property key=" + key + ",value=" + (value.get(0) != null ? value.get(0) : "null") );
                            headerMap.put(key,value.get(0));
                        }
                    }
                }
            }
        }
        return headerMap;
    }

    public HttpResponseEntity execute() {
        HttpResponseEntity httpResponseEntity = null;
        if (mHttpURLConnection != null) {
            try {
                //请求耗时时间打点
                long startTime = System.currentTimeMillis();
                LogUtil.d("devuser","url="+mURL+",connect startTime="+startTime);
                // A failed connect, including a timeout, jumps to the outer catch, and execute
                // returns null instead of an entity.
                mHttpURLConnection.connect();
                long endTime = System.currentTimeMillis();
                LogUtil.d("devuser","url="+mURL+",connect endTime="+endTime+",total time="+(endTime-startTime));

                if (HTTP_METHOD_POST.equals(mHttpMethod)) {
                    // The body is written only for POST with non-empty bytes; a POST with null or
                    // empty data sends none.
                    if (mBytes != null && mBytes.length > 0) {
                        mOutputStream = mHttpURLConnection.getOutputStream();
                        mOutputStream.write(mBytes);
                        mOutputStream.flush();
                    }
                }
                long sendTime = System.currentTimeMillis();
                LogUtil.d("devuser","url="+mURL+",sendTime="+(sendTime-endTime));

                int responseCode = -1;
                String errMsg = "";
                long contentLength = -1;
                try {
                    // Blocks until the status line arrives or the read timeout expires.
                    responseCode = mHttpURLConnection.getResponseCode();
                    errMsg = mHttpURLConnection.getResponseMessage();
                    LogUtil.d(TAG, "responseCode=" + responseCode);
                    LogUtil.d(TAG, "errMsg=" + (errMsg != null ? errMsg : "null"));

                    // For status 400 and above, getInputStream throws. The entity then keeps the
                    // code and message but has a null stream and a content length of -1.
                    mInputStream = mHttpURLConnection.getInputStream();

                    String contentLengthStr = mHttpURLConnection.getHeaderField("Content-Length");

                    if (!Utils.isNullOrEmpty(contentLengthStr)) {
                        // "1024" becomes 1024. A non-numeric value throws NumberFormatException,
                        // caught below, which leaves -1 while the stream is already set.
                        contentLength = Long.parseLong(contentLengthStr);
                    }

                    LogUtil.d(TAG, "contentLength=" + contentLength);

                } catch (IOException | NumberFormatException e) {
                    LogUtil.w(TAG, "", e);
                }

                httpResponseEntity = new HttpResponseEntity();
                httpResponseEntity.setResponseCode(responseCode);
                httpResponseEntity.setErrMsg(errMsg);
                httpResponseEntity.setContentLength(contentLength);
                // Runs outside the inner try, so an exception here reaches the outer catch and the
                // whole result becomes null.
                httpResponseEntity.setHeaderMap(getResponseHeaderMap());
                httpResponseEntity.setInputStream(mInputStream);
                long receiveTime = System.currentTimeMillis();
                LogUtil.d("devuser","url="+mURL+",receiveTime="+(receiveTime-sendTime));
            } catch (Exception e) {
                LogUtil.d(TAG, "", e);
            }
        }
        return httpResponseEntity;
    }

    /**
     * Closes the output stream, then the input stream, then disconnects. Null fields are skipped,
     * so it can be called after a failed execute or one that never ran.
     */
    public void shutDown() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }

            if (mInputStream != null) {
                mInputStream.close();
            }

            if (mHttpURLConnection != null) {
                mHttpURLConnection.disconnect();
            }

        } catch (Exception e) {
            LogUtil.d(TAG, "", e);
        }
    }
}

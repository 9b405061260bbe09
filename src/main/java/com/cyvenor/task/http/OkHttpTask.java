/*
 * Runs one HTTP request through OkHttp and records each step on the request's HttpTraceObject.
 * execute2 wraps executeRequest, which checks ResponseCache, infers GET or POST, and builds the
 * URL and body. It then loops: sign, build a client with per-URL timeouts, send, and hand the
 * response to readResponse. After a failed attempt, handleException and shouldRetry decide whether
 * to go again, using retryPolicy and the retryCount and canceled fields kept on the instance.
 * Fresh cached, 304-revalidated and 200 results are returned; otherwise the last stored exception
 * is thrown, or null is returned.
 */
package com.cyvenor.task.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLHandshakeException;

import cache.ResponseCache;
import com.cyvenor.task.http.host.DefaultHostResolver;
import com.cyvenor.task.http.retry.RetryPolicy;
import json.JsonUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.EventListener;
import app.result.ErrorResult;
import app.http.trace.ProgressCallback;
import app.http.trace.RetryAfterInterceptor;
import app.http.trace.Task2;
import app.http.trace.TaskResult;
import app.http.trace.TraceEventListener;

/**
 * 基于OKHttp的task实现
 */
public class OkHttpTask implements Task2<HttpRequestObject, HttpResponseObject>
{
    /**
     * Caps the retries shouldRetry counts; with 1, at most two attempts are made unless the policy
     * keeps supplying retry URLs.
     */
    public static final int MAX_RETRIES = 1; // 最大重试次数
    /**
     * Milliseconds; the fallback for both timeouts when the policy gives none.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Set by handleException when an interrupt other than a socket timeout is caught, and read by
     * execute2. Nothing in this class clears it.
     */
    public boolean canceled; // 支持取消
    /**
     * Only shouldRetry increments it, and this class never resets it, so the cap covers every
     * request run on one instance.
     */
    public int retryCount;//当前重试次数
    public RetryPolicy retryPolicy;
    public EventListener.Factory eventListenerFactory;

    /**
     * Null until initCacheKeys is called; while it is null, executeRequest skips every cache read
     * and write.
     */
    public ResponseCache responseCache;
    /**
     * The client each attempt is built from; null for HttpManager's shared client.
     */
    @Nullable
    public OkHttpClient baseClient;

    /**
     * Per-task defaults in milliseconds, used by applyTimeouts when the policy returns zero or
     * less; the setters ignore non-positive values.
     */
    public int connectTimeout = DEFAULT_TIMEOUT;
    public int readTimeout = DEFAULT_TIMEOUT;

    public OkHttpTask(@Nullable Context context)
    {
    }

    /**
     * Picks the body text: XML wins over JSON. Only when both are empty are the form params joined
     * as key=value pairs with '&', in map order and without further encoding. Example: {a:"1",
     * b:null} gives "a=1&b=".
     */
    public static String resolveBody(Map<String, String> params, String json, String xml)
    {
        if(!TextUtils.isEmpty(xml)){
            return xml;
        }else if(!TextUtils.isEmpty(json)){
            return json;
        }

        StringBuilder bodyBuilder = new StringBuilder();
        // 拼接表单参数
        if(params == null){
            // Null params give an empty body, which encodeBodyBytes turns into zero bytes.
            return bodyBuilder.toString();
        }
        boolean first = true;
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        while(iter.hasNext())
        {
            if(!first){
                bodyBuilder.append('&');
            }
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            bodyBuilder.append(key);
            bodyBuilder.append('=');
            bodyBuilder.append(TextUtils.isEmpty(value) ? "" : value);
            // Checks the builder's capacity, not its length. Once capacity passes 1,000,000 chars,
            // the text built so far is returned and the remaining params are dropped.
            if(bodyBuilder.capacity() > 1000000){// 字符串超过1M
                return bodyBuilder.toString();
            }
            first = false;
        }
        return bodyBuilder.toString();
    }

    /**
     * Returns -1 for null or non-numeric input, which readResponse treats as an unknown length.
     */
    public static long parseLongOrDefault(String lengthString)
    {
        try
        {
            return Long.parseLong(lengthString);
        }catch(Exception e){
            return -1;
        }
    }

    /**
     * Anything below 200 or at 400 and above counts as an error, except 466. For example, 304 is
     * not an error and 500 is. handleException uses this to decide whether a failure after a
     * response goes on to shouldRetry.
     */
    public final boolean isErrorStatus(int statusCode)
    {
        if(statusCode == 466){
            return false;
        }

        return statusCode < 200 || statusCode >= 400;
    }

    /**
     * Acts only when the policy is a DefaultHostResolver: its answer for the current final URL
     * replaces that URL, and a null answer leaves it unchanged. executeRequest calls it once,
     * before the retry loop.
     */
    public final void applyHostMapping(RetryPolicy retryPolicy, HttpTraceObject traceObject)
    {
        if(retryPolicy instanceof DefaultHostResolver){
            String realHost = ((DefaultHostResolver)retryPolicy).resolve(traceObject.getFinalUrl());
            if(realHost != null){
                traceObject.setFinalUrl(realHost);
            }
        }
    }

    /**
     * init缓存的key
     *
     * @param cacheKeys 可为null
     */
    public void initCacheKeys(@Nullable Collection<String> cacheKeys)
    {
        // A cache is created even when cacheKeys is null, so calling this always switches on the
        // cache lookups in executeRequest.
        responseCache = new ResponseCache();
        if(cacheKeys != null){
            responseCache.init(cacheKeys);
        }
    }

    /**
     * Builds an insertion-ordered map of URI-encoded keys and values. When isEncode is set, the
     * config's extraParams go in first. A request param with the same encoded key then replaces
     * the extra value but keeps its position. Null values stay null instead of being encoded.
     */
    public final Map<String, String> encodeParams(Map<String, String> params, boolean isEncode)
    {
        AbstractMap<String, String> encodedParams = new LinkedHashMap<>();
        if(isEncode){
            HttpManager.HttpClientConfig config = HttpManager.getConfig();
            if(config != null)
            {
                HashMap<String, String> extraParams = config.extraParams;
                if(extraParams != null && !extraParams.isEmpty()){
                    Iterator<Map.Entry<String, String>> extraIter = extraParams.entrySet().iterator();
                    Map.Entry<String, String> extraParam;
                    while(extraIter.hasNext()) {
                        extraParam = extraIter.next();
                        String key = extraParam.getKey();
                        String value = extraParam.getValue();
                        key = Uri.encode(key);
                        value = value != null ? Uri.encode(value) : null;
                        encodedParams.put(key, value);
                    }
                }
            }
        }

        if(params != null && !params.isEmpty())
        {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            Map.Entry<String, String> entry;
            while(iter.hasNext()) {
                entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                key = Uri.encode(key);
                value = value != null ? Uri.encode(value) : null;
                encodedParams.put(key, value);
            }
        }
        return encodedParams;
    }

    /**
     * Cache lookup and request setup run once; only the do-while body repeats per attempt. Returns
     * the response for a 200 or a revalidated 304. After the loop it throws the recorded exception
     * if one is set, and otherwise returns null, for example after a 404.
     */
    public final HttpResponseObject executeRequest(@Nullable final ProgressCallback progressCallback, HttpRequestObject requestObject) throws Exception
    {
        // Filled in first because the later steps read params without null checks.
        if(requestObject.params == null){
            requestObject.params = new HttpParams();
        }

        HttpTraceObject traceObject = requestObject.traceData;
        Map<String,String> header = requestObject.params.getParams(HttpParams.Type.HEADER);
        traceObject.setHeader(header);

        HttpResponseObject responseObject;
        HttpCacheEntry cacheEntry = null;
        // 从缓存中取数据
        if (responseCache != null)
        {
            cacheEntry = responseCache.get(requestObject);
            if(cacheEntry != null)
            {
                // A fresh entry skips the network entirely and reports status 200. A stale entry
                // with a Last-Modified value instead gets a conditional header, which the 304
                // branch below completes.
                if(cacheEntry.isFresh) //有效缓存
                {
                    traceObject.setHttpStatus(HttpURLConnection.HTTP_OK);
                    traceObject.setResponseHeader(cacheEntry.response);
                    responseObject = cacheEntry.responseObject;
                    return responseObject;
                }else if(!TextUtils.isEmpty(cacheEntry.lastModified)){
                    // 设置If-Modified-Since Header
                    header.put("If-Modified-Since", cacheEntry.lastModified);
                }
            }
        }

        String method = requestObject.params.getMethod();
        // With no explicit method, GET is chosen only when there are no multiparts, body params,
        // JSON or XML; any one of them makes it POST.
        if(method == null){
            method = requestObject.params.getMultiParts() == null
                            && requestObject.params.getParams(HttpParams.Type.BODY).isEmpty()
                            && TextUtils.isEmpty(requestObject.params.getBodyJson())
                            && TextUtils.isEmpty(requestObject.params.getBodyXml())
                                ? "GET" : "POST";
        }

        // Config extraParams are merged into the query only for GET and into the body only for
        // POST, and never when removeSupportParam is set. For PUT or other explicit methods,
        // neither side gets them.
        String finalUrl = UrlBuilder.buildUrl(requestObject.url, encodeParams(requestObject.params.getParams(), "GET".equals(method) && !requestObject.removeSupportParam));
        Map<String, String> bodyParams = encodeParams(requestObject.params.getParams(HttpParams.Type.BODY), "POST".equals(method) && !requestObject.removeSupportParam);

        // Step ids are opened and closed in pairs around phases: 1 around the whole request
        // (closed only on a 200), 2 around URL and body preparation, 3 and 4 around sending, and 5
        // around reading.
        traceObject.stepStart(1, 2);
        traceObject.setUrl(finalUrl);
        traceObject.setBody(bodyParams);
        // The final URL starts as the built URL. Host mapping here and shouldRetry later may
        // rewrite it, and each attempt sends to it.
        traceObject.setFinalUrl(finalUrl);
        // 应用mapping后的url
        applyHostMapping(retryPolicy, traceObject);

        MultiParts multiParts = requestObject.params.getMultiParts();
        // Content type follows the same XML-then-JSON precedence as resolveBody, then multipart,
        // then form encoding.
        String contentType;
        if(!TextUtils.isEmpty(requestObject.params.getBodyXml())){
            contentType = "text/xml";
        }else  if(!TextUtils.isEmpty(requestObject.params.getBodyJson())){
        contentType = "application/json";
        }else if(multiParts != null){
            contentType = "multipart/form-data; boundary=" + multiParts.getBoundary();
        }else {
            contentType = "application/x-www-form-urlencoded";
        }
        traceObject.setContentType(contentType);

        String body = resolveBody(bodyParams, requestObject.params.getBodyJson(), requestObject.params.getBodyXml());
        traceObject.setBodyText(body);
        traceObject.setBodyGZip(requestObject.params.isBodyGZip());
        traceObject.setMultiParts(requestObject.params.getMultiParts());
        traceObject.setMethod(method);
        // Body bytes are computed once and reused by every attempt.
        byte[] bytesBody = encodeBodyBytes(body, requestObject.params.isBodyGZip());
        traceObject.stepEnd(2);

        traceObject.stepStart(3);
        RetryAfterInterceptor retryAfterInterceptor = RetryAfterInterceptor.getInstance();
        // When the interceptor blocks this URL, no attempt is made. Status 100503 and an
        // InterruptedException are recorded, and null is returned without throwing.
        if(retryAfterInterceptor.shouldIntercept(requestObject.url))
        {
            traceObject.setHttpStatus(100503);
            traceObject.setException(new InterruptedException());
            return null;
        }
        // Declared outside the loop so the finally block can close the body after each attempt.
        Response response = null;
        do
        {
            try
            {
                // 签名
                if(retryPolicy != null && retryPolicy.getSigner() != null)
                {
                    // Signing runs at the start of every attempt, retries included.
                    retryPolicy.getSigner().sign(retryPolicy.getSignedParams(finalUrl, method));
                }

                traceObject.stepStart(4);
                traceObject.setHttpStatus(0);
                // newBuilder leaves the source client untouched, so the timeouts and listeners set
                // here stay with this attempt. A task-specific baseClient also gets BackendDns in
                // place of its own resolver.
                OkHttpClient.Builder clientBuilder = baseClient == null ? HttpManager.getClient().newBuilder()
                        : baseClient.newBuilder().dns(BackendDns.INSTANCE);

                // 判断是否需要监控
                if (HttpAnalyzer.getInstance().isTrackedUrl(traceObject.getFinalUrl())) {
                    // A tracked URL gets its own TraceEventListener, whose call id is stored on
                    // the trace.
                    TraceEventListener listener = new TraceEventListener();
                    clientBuilder.eventListener(listener);
                    traceObject.setAnalyzerId(listener.getCallId());
                }

                Request.Builder requestBuilder = new Request.Builder().url(traceObject.getFinalUrl());

                applyTimeouts(clientBuilder, traceObject);

                header = traceObject.getHeader();
                addHeaders(requestBuilder, header); //添加请求头

                // add body
                if(method.equals("PUT")){
                    // PUT always sends the prepared bytes, even an empty array; multipart is only
                    // considered for other methods.
                    RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), bytesBody);
                    requestBuilder.put(requestBody);
                }else if (multiParts != null) {
                    MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder(multiParts.getBoundary());
                    multiParts.writeTo(multiPartBuilder);
                    requestBuilder.post(multiPartBuilder.build());
                } else if(bytesBody.length > 0){
                    RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), bytesBody);
                    requestBuilder.post(requestBody);
                }

                // 执行请求
                response = clientBuilder.build().newCall(requestBuilder.build()).execute();

                traceObject.finalRequest = response.request();
                traceObject.stepEnd(4, 3);

                // The second argument is a percentage, so this reports 0% before the body is read;
                // readResponse reports 100% when it finishes.
                if(progressCallback != null){
                    progressCallback.onProgress(100, 0); //进度
                }

                traceObject.stepStart(5);
                responseObject = readResponse(response, requestObject.wholeResponse, requestObject.channel, traceObject, progressCallback);
                traceObject.stepEnd(5);

                // Clears any exception left from an earlier attempt, so a later success or plain
                // HTTP error does not rethrow it after the loop.
                traceObject.setException(null);
                if(traceObject.getHttpStatus() == HttpURLConnection.HTTP_OK)
                {
                    traceObject.stepEnd(1); //发起请求到收到响应
                    // save the cache
                    if(responseCache != null && responseObject != null){
                        // 只有正确返回的JSON数据,且data字段有效才进行缓存
                        if(requestObject.wholeResponse)
                        {
                            // With wholeResponse, a response is cached only when it is a JSON
                            // object whose "data" member exists and is not JSON null. Without
                            // wholeResponse, any non-null response object is cached.
                            if(responseObject.data != null
                                   && responseObject.data.isJsonObject())
                            {
                                JsonElement dataElem = responseObject.data.getAsJsonObject().get("data");
                                if(dataElem != null && !dataElem.isJsonNull()) {
                                    responseCache.put(requestObject, response.headers(), responseObject);
                                }
                            }
                        } else {
                            responseCache.put(requestObject, response.headers(), responseObject);
                        }
                    }
                    return responseObject;
                }else if(traceObject.getHttpStatus() == HttpURLConnection.HTTP_NOT_MODIFIED){
                    // A 304 becomes the cached response only when a cache entry was found.
                    // Otherwise nothing is logged and the loop condition decides.
                    if(responseCache != null && cacheEntry != null){
                        cacheEntry.updateFromResponse(response.headers());
                        traceObject.setHttpStatus(HttpURLConnection.HTTP_OK);
                        traceObject.setResponseHeader(cacheEntry.response);
                        responseObject = cacheEntry.responseObject;
                        return responseObject;
                    }
                }else{
                    // Any other status, such as 404, is logged before shouldRetry runs.
                    traceObject.mRetryLogs.add(new ErrorResult(traceObject.getHttpStatus(), traceObject.getFinalUrl(), traceObject.getException()));
                }
            }catch(Exception e){
                // A true result ends the loop with no further attempt. That covers cancellation,
                // runtime errors, failures while offline and failures after a non-error status. A
                // false result leaves the choice to shouldRetry.
                if(handleException(traceObject, e)){
                    // cancel
                    break;
                }
            }finally{
                if(response != null){
                    try
                    {
                        // Runs after every attempt, whatever the outcome, so no response body is
                        // left open.
                        response.body().close();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }while(shouldRetry(traceObject, retryPolicy));

        // Reached after a break or when shouldRetry declines; the exception from the last failing
        // attempt is rethrown.
        Exception error = traceObject.getException();
        if (error != null) {
            throw error;
        }

        return null;
    }

    /**
     * Uses addHeader, so a name already on the builder gets a second value instead of being
     * replaced.
     */
    public final void addHeaders(Request.Builder httpRequestBuilder, Map<String, String> header){
        if (header == null || header.size() <= 0) {
            return;
        }

        for (Map.Entry<String, String> entry: header.entrySet())
        {
            httpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Reads the status code from "code" then "err_code", and the message from "msg" then
     * "err_msg"; a later key that is present overrides an earlier one. A value that fails to
     * convert is skipped, so {"code":1,"err_code":"x"} keeps code 1.
     */
    public final void extractErrorFields(HttpResponseObject responseObject)
    {
        if(responseObject.data != null && responseObject.data.isJsonObject())
        {
            JsonObject jsonObject = responseObject.data.getAsJsonObject();
            String codes[] = {"code", "err_code"};
            String names[] = {"msg", "err_msg"};

            // 解析code
            for(int i = 0; i < codes.length; i++)
            {
                String code = codes[i];
                try{
                    if(jsonObject.has(code)){
                        responseObject.setCode(jsonObject.get(code).getAsInt());
                    }
                }catch(Exception ignore){
                }
            }

            // 解析msg 多个字段
            for(int i = 0; i < names.length; i++)
            {
                String name = names[i];
                try {
                    if(jsonObject.has(name)){
                        responseObject.setMsg(jsonObject.get(name).getAsString());
                    }
                }catch(Exception ignore){
                }
            }
        }
    }

    @NonNull
    public final byte[] encodeBodyBytes(String bodyString, boolean isGZip)
    {
        // Null or empty text gives zero bytes, so a non-PUT, non-multipart request then carries no
        // body.
        if(TextUtils.isEmpty(bodyString)){
            return new byte[0];
        }
        // String.getBytes() uses the platform default charset.
        byte[] bytesBody = bodyString.getBytes();
        if(isGZip){
            try
            {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                gzipOutputStream.write(bytesBody);
                gzipOutputStream.close();
                bytesBody = outputStream.toByteArray();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
        return bytesBody;
    }

    /**
     * 异常处理
     *
     * @return 是否取消请求
     */
    public final boolean handleException(HttpTraceObject traceObject, Exception e)
    {
        // Starts as true, meaning stop; each branch that sets it to false hands the decision to
        // shouldRetry.
        boolean needRetry = true;
        traceObject.setException(e);
        if (e instanceof InterruptedIOException || e instanceof InterruptedException) {
            // A socket timeout gets status -2 and may be retried. Any other interrupt counts as
            // cancellation and marks the task canceled.
            if (e instanceof SocketTimeoutException) {//超时
                e.printStackTrace();
                traceObject.setHttpStatus(-2);
                needRetry = false;
            } else { //cancel
                traceObject.setHttpStatus(0);// cancel error status
                canceled = true;
            }
        } else {
            e.printStackTrace();
            // Runtime exceptions keep the true result and stop the loop without changing the
            // status.
            if (!(e instanceof RuntimeException)) {
                final int httpStatus = traceObject.getHttpStatus();
                // Status 0 means no response arrived in this attempt, since executeRequest resets
                // it before sending. Only with the network available is the failure classified by
                // exception type and left to shouldRetry; while offline it stops at once.
                if (httpStatus == 0) {
                    if(HttpManager.isNetworkAvailable())
                    {
                        if (e instanceof UnknownHostException) {
                            traceObject.setHttpStatus(-3);
                        } else if (e instanceof ConnectException) {
                            traceObject.setHttpStatus(-5);
                        } else if (e instanceof NoRouteToHostException) {
                            traceObject.setHttpStatus(-4);
                        } else if (e instanceof SSLHandshakeException) {
                            traceObject.setHttpStatus(-6);
                        } else {
                            traceObject.setHttpStatus(-1);
                        }
                        needRetry = false;
                    }
                } else if (isErrorStatus(httpStatus)) {
                    needRetry = false;
                }
            }
        }
        // Every handled exception, retried or not, is added to the retry log.
        traceObject.mRetryLogs.add(new ErrorResult(traceObject.getHttpStatus(), traceObject.getFinalUrl(), traceObject.getException()));
        return needRetry;
    }

    /**
     * Records status and headers first. Any status other than 200 returns null without reading the
     * body, and executeRequest then branches on the status stored in the trace.
     */
    public final HttpResponseObject readResponse(Response response, boolean wholeResponse, @Nullable BinaryChannel channel, HttpTraceObject traceObject, @Nullable ProgressCallback progressCallback) throws IOException
    {
        InputStream is = null;
        OutputStream os = null;
        HttpResponseObject responseObject = null;
        try
        {
            // 先处理返回码
            int httpStatus = response.code();
            traceObject.setHttpStatus(httpStatus);
            traceObject.setResponseHeader(response.headers());
            if(httpStatus != HttpURLConnection.HTTP_OK){
                if(progressCallback != null) {
                    progressCallback.onProgress(100, 100);
                }
                return null;
            }

            if(channel == null){ // 内部解析 内存存储
                InputStream bodyStream = response.body().byteStream();
                byte[] buffer = new byte[2048];
                int len;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int size = 0;
                while ((len = bodyStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    size += len;
                    // The 10 MiB limit (10,485,760 bytes) is checked after each 2 KB chunk, so the
                    // buffer can pass it by up to one chunk before HttpFormatException is thrown.
                    if(size >= 10 * 1024 * 1024){ // MAX >=10M可能超内存
                        traceObject.setResponse("mgnetwork>>>content larger than 10m!");
                        throw new HttpFormatException("Response内容过长");
                    }
                }
                // Decoded as UTF-8 regardless of any charset the response declares.
                String jsonStr = new String(outputStream.toByteArray(), Charset.forName("UTF-8"));
                traceObject.setResponse(jsonStr);
                // wholeResponse keeps the whole JSON tree as data and lifts code and msg out of
                // it; otherwise the JSON is mapped directly onto HttpResponseObject.
                if(wholeResponse)
                {
                    responseObject = new HttpResponseObject();
                    responseObject.data = JsonUtils.parseTree(jsonStr);
                    extractErrorFields(responseObject);
                }else{
                    responseObject = JsonUtils.fromJson(jsonStr, HttpResponseObject.class);
                }
                // A null parse result becomes a format error rather than a null return.
                if(responseObject == null){
                    throw new HttpFormatException("响应数据解析错误");
                }
            }else { // 写入channel
                os = channel.openOutputStream();
                is = response.body().byteStream();

                // 优先取contentLength
                long fileSize = parseLongOrDefault(response.header("content-length"));
                byte[] buffer = new byte[1024 * 16]; // 16KB
                int length;
                int bytesWritten = 0;
                while ((length = is.read(buffer)) != -1) {
                    // Thread.interrupted() also clears the flag. The resulting IOException reaches
                    // handleException with status 200 already set, which stops the loop instead of
                    // retrying.
                    if(Thread.interrupted()){
                        throw new IOException("task cancel");
                    }

                    os.write(buffer, 0, length);
                    bytesWritten += length;
                    if(progressCallback != null && length > 0){
                        // Progress is only computed while bytesWritten is within the declared
                        // size, which also avoids dividing by a length of 0 or -1. For example,
                        // 250 of 1000 bytes reports 25.
                        if(fileSize >= bytesWritten) {
                            progressCallback.onProgress(100, (int)(bytesWritten * 100L / fileSize));
                        }
                    }
                }

                // A channel download returns an object carrying only the channel; the data itself
                // is in the channel.
                responseObject = new HttpResponseObject();
                responseObject.channel = channel;
            }

            // 100%
            if(progressCallback != null) {
                progressCallback.onProgress(100, 100);
            }
            return responseObject;
        } catch (IOException e) {
            traceObject.setException(e);
            throw e;
        } finally {
            FileUtils2.closeQuietly(is);
            FileUtils2.closeQuietly(os);
        }
    }

    /**
     * 根据重试策略判断是否重试
     *
     * @return 是否需要进行重试
     */
    public final boolean shouldRetry(HttpTraceObject traceObject, RetryPolicy retryPolicy)
    {
        // Statuses 302, 303 and 466 are never retried.
        if(traceObject.getHttpStatus() == HttpURLConnection.HTTP_MOVED_TEMP
                || traceObject.getHttpStatus() == HttpURLConnection.HTTP_SEE_OTHER
                || traceObject.getHttpStatus() == 466){
            return false;
        }
        // The retry-after interceptor can veto any retry for this trace.
        if(RetryAfterInterceptor.getInstance().shouldRetryAfter(traceObject)){
            return false;
        }

        // Without a policy, one counted retry is allowed, with no delay.
        if(retryPolicy == null)
        {
            if(retryCount >= MAX_RETRIES){
                return false;
            }
            retryCount++;
        }else{// 需要重试
            try
            {
                // The policy sees the original URL, not the final one. A non-null answer becomes
                // the next attempt's final URL and does not use up retryCount.
                String redirectUrl = retryPolicy.getRetryUrl(traceObject.getUrl(), traceObject.getMethod(), traceObject.getException());
                if(redirectUrl != null){
                    traceObject.setFinalUrl(redirectUrl);
                }else{// 没有重试地址时,只重试一次
                    if(retryCount >= MAX_RETRIES){
                        return false;
                    }
                    retryCount++;
                }

                // 重试之前使用delay机制
                int retryDelay = retryPolicy.getRetryInterval(traceObject.getUrl(), traceObject.getMethod());
                if(retryDelay > 0){
                    Thread.sleep(retryDelay);
                }
            }catch(Exception e){
                return false;
            }
        }
        return true;
    }

    /**
     * Non-positive values are ignored, keeping the previous timeout.
     */
    public void setConnectTimeout(int connTimeout) {
        if(connTimeout > 0){
            this.connectTimeout = connTimeout;
        }
    }

    public void setEventListenerFactory(EventListener.Factory eventListenerFactory) {
        this.eventListenerFactory = eventListenerFactory;
    }

    public final void addHeadersPlaceholderUnused() {
    }

    public void setRetryPolicy(RetryPolicy retryPolicy)
    {
        this.retryPolicy = retryPolicy;
    }

    /**
     * Positive policy timeouts for the original URL and method win; otherwise the task's fields
     * apply, so policy 0 with readTimeout 15000 gives a 15 s read timeout. OkHttp's builder keeps
     * a single listener factory, so a set eventListenerFactory replaces any TraceEventListener
     * installed earlier in the same attempt.
     */
    public final void applyTimeouts(OkHttpClient.Builder clientBuilder, HttpTraceObject traceObject)
    {
        // 超时时间设置
        RetryPolicy retryPolicy = this.retryPolicy;
        int connTimeout = 0;
        int readTimeout = 0;
        if(retryPolicy != null){
            connTimeout = retryPolicy.getConnectTimeout(traceObject.getUrl(), traceObject.getMethod());
            readTimeout = retryPolicy.getReadTimeout(traceObject.getUrl(), traceObject.getMethod());
        }

        if(connTimeout <= 0){
            connTimeout = this.connectTimeout;
        }

        if(readTimeout <= 0){
            readTimeout = this.readTimeout;
        }
        clientBuilder.connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if(eventListenerFactory != null){
            clientBuilder.eventListenerFactory(eventListenerFactory);
        }
    }

    public void setReadTimeout(int readTimeout)
    {
        if(readTimeout > 0){
            this.readTimeout = readTimeout;
        }
    }

    /**
     * Never throws; every outcome becomes a TaskResult. The canceled flag is checked before the
     * status, and success means the trace status is exactly 200. A thrown exception is wrapped
     * with a null response, in the same form as the canceled result.
     */
    @Override
    public TaskResult<HttpResponseObject> execute2(@Nullable ProgressCallback progressCallback, HttpRequestObject requestObject) {
        // Created when missing because executeRequest records everything on the trace.
        if(requestObject.traceData == null){
            requestObject.traceData = new HttpTraceObject();
        }
        try{
            HttpResponseObject responseObject = executeRequest(progressCallback, requestObject);
            if(canceled){
                return new TaskResult<>(null, false, true, requestObject.traceData, requestObject.traceData.getException());
            }

            boolean success = requestObject.traceData.getHttpStatus() == HttpURLConnection.HTTP_OK;
            return new TaskResult<>(responseObject, success, false, requestObject.traceData);
        } catch (Exception e) {
            return new TaskResult<>(null, false, true, requestObject.traceData, e);
        }
    }
}

/*
 * Runs HTTP requests on AsyncTask's thread pool and, when one fails, retries it against the next
 * base domain in a list. Setters change a template HttpDnsRequest. request() copies that template,
 * adds the path, params and callback, lets the callback veto the request, then starts a
 * RequestTask. The task reads the status, body and headers, and on HTTP 200 has the callback parse
 * the body; an entry whose own code is also 200 counts as success. Otherwise the task spends one
 * retry and re-dispatches the same request object; once no retries remain it calls onFailure and
 * onError on the worker thread.
 */
package com.cyvenor.irouting.okhttp;

import com.cyvenor.httpdns.okhttp.HttpDnsException;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.irouting.net.HttpInterface;
import com.cyvenor.irouting.net.HttpParams;
import com.cyvenor.irouting.net.JsonCallback;
import com.cyvenor.irouting.utils.HttpDnsConfig;
import app.httpdns.DnsLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Http Client
 */
public class HttpDnsClient {

    /**
     * Each request() or dispatch() call replaces this, so it refers only to the most recent task
     * started through this client.
     */
    private RequestTask requestTask = null;
    /**
     * Holds the settings; each request() call runs on its own copy of it. Only reset() replaces
     * it.
     */
    private HttpDnsRequest request = new HttpDnsRequest();
    private boolean enabled;
    private int retryTimes = 0;
    private static int DEFAULT_TIMEOUT = 15000;
    /**
     * One retry by default; the request's setDomains() replaces this with the number of domains
     * minus one.
     */
    private static int DEFAULT_RETRY = 1;
    private Context appContext;
    private Collection<String> hostFilter;

    /**
     * Instantiates a new Http client.
     */
    public HttpDnsClient() {
        request.setReadTimeout(DEFAULT_TIMEOUT);
        request.setConnectTimeout(DEFAULT_TIMEOUT);
        request.setRetryCount(DEFAULT_RETRY);
    }

    /**
     * Instantiates a new Http client.
     * @param context the context, its application context is kept
     */
    public HttpDnsClient(@Nullable Context context) {
        appContext = context!=null ? context.getApplicationContext() : null;
        request.setReadTimeout(DEFAULT_TIMEOUT);
        request.setConnectTimeout(DEFAULT_TIMEOUT);
        request.setRetryCount(DEFAULT_RETRY);
    }

    /**
     * Swaps in a fresh template, which drops domains, headers, method and custom timeouts;
     * requests already started keep their own copies and are unaffected.
     */
    public void reset() {
        request = new HttpDnsRequest();
        request.setReadTimeout(DEFAULT_TIMEOUT);
        request.setConnectTimeout(DEFAULT_TIMEOUT);
        request.setRetryCount(DEFAULT_RETRY);
    }

    /**
     * 设置读取超时时间
     *
     * @param readTimeout 读取超时时间
     */
    public HttpDnsClient setReadTimeout(int readTimeout) {
        request.setReadTimeout(readTimeout);
        return this;
    }

    /**
     * 设置连接超时时间
     *
     * @param connectTimeout 连接超时时间
     */
    public HttpDnsClient setConnectTimeout(int connectTimeout) {
        request.setConnectTimeout(connectTimeout);
        return this;
    }

    /**
     * 添加请求域名（包括备份域名）
     *
     * @param domains 域名组
     */
    public HttpDnsClient setDomains(String domains) {
        // The request's setDomains() also sets the retry count to the domain count minus one, so a
        // setRetryCount() made before this is overwritten; call it afterwards to keep a custom
        // count. For example, three domains give two retries, so each domain is attempted once. An
        // empty or null string leaves the current domains in place.
        request.setDomains(domains);
        return this;
    }

    /**
     * 设置重试次数
     *
     * @param retryCount 重试次数
     */
    public HttpDnsClient setRetryCount(int retryCount) {
        request.setRetryCount(retryCount);
        return this;
    }

    /**
     * 设置启用状态
     *
     * @param enabled 启用状态
     */
    public HttpDnsClient setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * 设置域名过滤
     *
     * @param hosts 域名组
     */
    public HttpDnsClient setHostFilter(@Nullable Collection<String> hosts) {
        hostFilter = hosts;
        return this;
    }

    /**
     * Get RequestHandle.
     *
     * @param url    the url
     * @param params the params
     * @param cb     the cb
     * @return the request handle
     */
    public synchronized  <T> RequestHandle request(@NonNull String url, @NonNull HttpParams params, @NonNull JsonCallback<T> cb) {
        RequestHandle mHandle = new RequestHandle();
        HttpDnsRequest request = this.request.copy();
        // setUri() takes scheme and host from the given URL only when the copied template has no
        // domain yet, so a configured domain list wins over the URL's own host.
        request.setUri(url);
        request.setParams(params);
        // setCallback() also hands this request to the callback, so the two are linked before
        // shouldAccept() and any later parse or result call.
        request.setCallback(cb);

        // When the callback declines, no task runs and none of its result methods are called; the
        // caller still receives a handle.
        if(false == cb.shouldAccept(request))
        {
            DnsLog.logError(HttpDnsConfig.LOG_TAG, "preProcessing error");
            return mHandle;
        }

        requestTask = new RequestTask();
        // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queueing on
        // AsyncTask's serial default executor.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);

        return mHandle;
    }

    /**
     * Runs the given object as it is, with no template copy and no shouldAccept() check; the retry
     * path calls this on a fresh client to run the same request again.
     */
    public synchronized void dispatch(HttpDnsRequest httpRequest){
        requestTask = new RequestTask();
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, httpRequest);
    }

    public class RequestHandle {
    }

    /**
     * Holds one request's settings, its domain rotation state and, after a run, the response or
     * error that RequestTask writes into it.
     */
    public class HttpDnsRequest {
        private HttpConnection connection = null;
        private URL url = null;

        private HttpParams params = null;
        private JsonCallback<?> callback = null;

        private String uri = "";
        /**
         * Base URLs (scheme and host) tried in turn; domainIndex grows by one per retry and picks
         * an entry modulo the list size.
         */
        private List<String> domains = new ArrayList<String>();
        private int domainIndex = 0;

        private int connectTimeout = 3000;
        private int readTimeout = 3000;
        private String method = "GET";
        private HashMap<String, String> headers = new HashMap<String, String>();

        private String domain = "";
        private int retryCount = 1;

        //返回内容
        private String response = null;
        //返回头
        private String responseHeaders = null;
        //返回码
        private int responseCode = 0;
        //异常
        private Exception exception = null;

        /**
         * A new request with this one's domains, timeouts, method, headers and retry count, and
         * no uri, params, callback or result.
         */
        public HttpDnsRequest copy() {
            HttpDnsRequest copy = new HttpDnsRequest();
            copy.domains.addAll(domains);
            copy.domainIndex = domainIndex;
            copy.domain = domain;
            copy.connectTimeout = connectTimeout;
            copy.readTimeout = readTimeout;
            copy.method = method;
            copy.headers.putAll(headers);
            copy.retryCount = retryCount;
            return copy;
        }

        public void setDomains(String domains) {
            if(TextUtils.isEmpty(domains)){
                return;
            }

            this.domains.clear();
            domainIndex = 0;

            // String.split drops trailing empty pieces, so "a;b;" yields two domains, while "a;;b"
            // keeps an empty middle entry.
            String[] urls = domains.split(";");
            for(String url : urls) {
                this.domains.add(url);
            }

            selectDomain();

            if(this.domains.size() > 0) {
                setRetryCount( this.domains.size() - 1);//按照轮询机制，有2个url，重试1次就可以了
            }
        }

        public void selectDomain(){
            if(domains.size() <= 0){
                return;
            }

            // The modulo lets domainIndex keep growing across retries: with 3 domains, index 4
            // selects the entry at position 1.
            domain = domains.get(domainIndex % domains.size());

            DnsLog.logDebug(HttpDnsConfig.LOG_TAG, "size : " + domains.size() + ", m_domain : " + domain + ", m_domainIndex : " + domainIndex);
        }

        public void setUri(String uri) {
            this.uri = uri;

            try{
                // If the string isn't a valid URL, the exception is only printed, leaving uri as
                // the whole string and domain unchanged.
                URL myurl = new URL(uri);

                if(TextUtils.isEmpty(domain)){
                    domain = myurl.getProtocol() + "://" + myurl.getHost();
                }

                // The query string is dropped, so request values must travel in params; a URL with
                // no path leaves uri empty.
                this.uri = myurl.getPath();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the URL on every call by appending "?" and the GET-type params string to domain
         * and path. If building fails, for example because params is still null, the stored url
         * from the last success is returned, or null if none succeeded.
         */
        public URL getUrl() {
            DnsLog.logDebug(HttpDnsConfig.LOG_TAG, "[getURL]" + " domain : " + domain);

            try {
                if (domain.isEmpty()) {
                    url = new URL(uri + "?" + params.getConcatParamsData(HttpParams.Type.GET));
                } else {
                    url = new URL(domain + uri + "?" + params.getConcatParamsData(HttpParams.Type.GET));
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return url;
        }

        public void setParams(HttpParams params) {
            this.params = params;
        }

        public void setCallback(JsonCallback<?> callback) {
            this.callback = callback;
            this.callback.setRequest(this);
        }

        public JsonCallback<?> getCallback() {
            return callback;
        }

        public void setConnectTimeout(int time) {
            connectTimeout = time;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public void setReadTimeout(int time) {
            readTimeout = time;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getMethod() {
            return method;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void addHeader(String name, String value) {
            if(name == null || value == null) {
                return;
            }

            headers.put(name, value);
        }

        /**
         * Makes a new connection on each call, so each retry gets a fresh one. If anything throws,
         * the previous connection is returned, which is null on a first attempt, and RequestTask
         * treats null as a failure.
         */
        public HttpConnection openConnection() {
            try {
                connection = new HttpConnection(getUrl());
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setRequestMethod(method);

                for(String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
            return connection;
        }

        /**
         * Moves to the next domain and returns the retry count from before the decrement. With
         * retryCount 1, the first failure gets 1, so a retry runs, and leaves 0 behind; the next
         * failure gets 0 and the request gives up.
         */
        public int consumeRetry() {
            ++domainIndex;
            return retryCount--;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int count) {
            retryCount = count;
        }

        @Override
        public String toString() {
            String str = "\n";

            str += "m_uriString : " + getFullUri() + "\n";
            str += "m_connectTimeout : " + connectTimeout + "\n";
            str += "m_readTimeout : " + readTimeout + "\n";
            str += "m_requestMethod : " + method + "\n";
            str += "m_domain : " + domain + "\n";
            str += "m_tryCount : " + retryCount + "\n";
            str += "m_domainIndex : " + domainIndex + "\n";
            str += "m_url : " + (getUrl() == null ? "null" : getUrl().toString()) + "\n";
            str += "m_response : " + response + "\n";
            str += "m_responseHeaders : " + responseHeaders + "\n";
            str += "m_responseCode : " + responseCode + "\n";
            str += "m_exception : " + exception + "\n";

            return str;
        }

        public String getFullUri() {
            String fullUri = uri;
            if(TextUtils.isEmpty(domain) == false) {
                fullUri = domain + uri;
            }
            return fullUri;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public String getResponse() {
            return response;
        }

        public void setResponseHeaders(String headers) {
            this.responseHeaders = headers;
        }

        public String getResponseHeaders() {
            return responseHeaders;
        }

        public void setResponseCode(int code) {
            responseCode = code;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public void setException(Exception e) {
            exception = e;
        }

        public Exception getException() {
            return exception;
        }

        /**
         * Clears the previous attempt's results before a retry; the text fields become empty
         * strings, not null.
         */
        public void reset() {
            response = "";
            responseHeaders = "";
            responseCode = 0;
            exception = null;
        }
    }

    public class RequestTask extends AsyncTask<HttpDnsRequest, Integer , HttpDnsRequest>{

        @Override
        protected void onPreExecute() {
        }

        /** AsyncTask的泛型参数
         * 1.启动任务执行的输入参数
         * 2.后台任务执行时完成的进度值
         * 3.后台执行任务完成后的返回值
         */
        /**
         * 在doInBackground()方法进行一些耗时操作，比如网络请求等。
         * 注意：不能在doInBackground()中进行更新UI的操作
         */
        @Override
        protected HttpDnsRequest doInBackground(HttpDnsRequest... urlParams) {
            HttpDnsRequest uRequest = urlParams[0];
            HttpConnection conn = uRequest.openConnection();
            Exception exception = null;
            String errorMsg = "";
            int statusCode = -1001;
            int errCode = -1001;
            if(conn == null) {
                exception = new NullPointerException("HttpDnsConnection is null");
                errorMsg = exception.getMessage();
                errCode = -1001;
            }
            else {
                try {
                    // The status is read before readResponse(); the body and headers are taken
                    // from the connection only after that.
                    statusCode = conn.getResponseCode();
                    conn.readResponse();

                    uRequest.setResponseCode(statusCode);

                    String retString = conn.getInputString();
                    uRequest.setResponse(retString);

                    String headers = conn.getHeaderString();
                    uRequest.setResponseHeaders(headers);

                    DnsLog.logDebug(HttpDnsConfig.LOG_TAG, "code : " + statusCode + ", " + "getInputString : " + retString);

                    // Only an HTTP 200 reply reaches the callback's parser. Any other status
                    // becomes an exception whose code is the connection's status code.
                    if(HttpDnsException.OK_HTTP200 == statusCode) {
                        try {
                            HttpInterface.ResponseJsonEntry entry = uRequest.getCallback().parseResponse(retString);

                            // Success also needs the parsed entry's own code to equal the same 200
                            // constant. The exception then stays null, so the request returns
                            // below without a retry.
                            if(null != entry && HttpDnsException.OK_HTTP200 == entry.getErrCode()) {
                                statusCode = -1;
                                uRequest.getCallback().onFailure(uRequest, uRequest.getException());
                                uRequest.getCallback().onSuccess(entry.getData());
                            }
                            else{
                                // An entry with any other code becomes a business exception
                                // carrying the entry's code and message, which reach onError if no
                                // retry is left.
                                exception = (new HttpDnsException()).new HttpBusinessException("code:" + entry.getErrCode() + " Invaild");
                                errCode = entry.getErrCode();
                                errorMsg = entry.getErrMsg();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            exception = e;
                            errCode = conn.getStatus().code;
                            errorMsg = e.getMessage();
                        }
                    }
                    else {
                        exception = new Exception("httpcode:" + conn.getStatus().code + " Invaild");
                        errCode = conn.getStatus().code;
                        errorMsg = exception.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    statusCode = conn.getStatus().code;
                    errCode = conn.getStatus().code;
                    errorMsg = e.getMessage();
                }
            }

            if(exception == null){
                return uRequest;
            }

            //进行重试
            int count = uRequest.consumeRetry();
            while(count > 0){
                // The same object is reset, pointed at the next domain and run again on a new
                // client, so the callback sees one request across all attempts.
                uRequest.reset();
                uRequest.selectDomain();
                new HttpDnsClient().dispatch(uRequest);
                return uRequest;
            }

            // With no retries left, the last exception is stored and the callback gets onFailure,
            // then onError with the status code, error code and message.
            uRequest.setException(exception);
            uRequest.getCallback().onFailure(uRequest, uRequest.getException());
            uRequest.getCallback().onError(statusCode, errCode, errorMsg, uRequest.getException());

            return uRequest;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // 更新进度
            onProgress(values);
        }

        /***
         * 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用，
         * 后台的计算结果将通过该方法传递到UI 线程
         */
        @Override
        protected void onPostExecute(HttpDnsRequest result) {
            // Runs on the UI thread after each attempt's task, including one that has just
            // dispatched a retry, so one request can reach onResult more than once.
            onResult(result);
        }

        @Override
        protected void onCancelled() {
        }

        /**
         * 后台任务执行完后的回调
         */
        protected void onResult(HttpDnsRequest result){
        }

        /**
         * 进度回调
         */
        protected void onProgress(Integer... pValues){
        }
    }
}

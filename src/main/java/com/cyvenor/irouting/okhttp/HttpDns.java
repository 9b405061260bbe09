/*
 * Sends HTTP requests, with params placed in the query string, on AsyncTask's thread pool, and
 * retries failed requests across a semicolon-separated list of base domains. HttpDns holds a
 * template HttpRequest that its chained setters configure. Each request() call copies that
 * template, fills in the uri, params and callback, and hands the copy to a new RequestTask.
 * RequestTask opens an HttpDnsConnection built from the copy's domain, path and query, checks the
 * HTTP code and then the JSON error code, and passes either the data or the error to the
 * JsonCallback. On failure, the same HttpRequest has its result fields cleared and its next domain
 * chosen, and a fresh HttpDns runs it again until its try count runs out.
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

import app.httpdns.DnsLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class HttpDns{
    /**
     * Timeout in milliseconds (15 s), applied to the template by both constructors and by
     * resetRequest; changing it affects only templates created afterwards.
     */
    public static int defaultTimeout = 15*1000;
    /**
     * With one try, a request runs at most twice: consumeTry returns the count before decrementing
     * it, so 1 > 0 allows one retry.
     */
    public static int defaultTryCount = 1;
    /**
     * Holds only the task started by the latest request or executeRequest call; earlier tasks keep
     * running without a reference here.
     */
    public RequestTask requestTask = null;

    /**
     * Template that every request() call copies; the setters below change it, but not requests
     * that have already started.
     */
    public HttpRequest request = null;
    public int retryCount=0;
    public Context context;
    public Collection<String> domains;
    public boolean enabled;

    public HttpDns(@Nullable Context context) {
        this.request = new HttpRequest();
        this.retryCount = 0;
        // Keeps the application context instead of the one passed in; a null argument leaves
        // context null.
        this.context = (context != null) ? context.getApplicationContext() : null;

        this.request.setReadTimeout(defaultTimeout);
        this.request.setConnectTimeout(defaultTimeout);
        this.request.setTryCount(defaultTryCount);
    }

    /**
     * RequestTask uses this constructor to launch retries; context stays null.
     */
    public HttpDns() {
        this.request = new HttpRequest();
        this.retryCount = 0;

        this.request.setReadTimeout(defaultTimeout);
        this.request.setConnectTimeout(defaultTimeout);
        this.request.setTryCount(defaultTryCount);
    }

    /**
     * Replaces the template with defaults, dropping any domains, headers and timeouts set earlier;
     * requests already copied from the old template are unaffected.
     */
    public void resetRequest(){
        this.request = new HttpRequest();

        this.request.setReadTimeout(defaultTimeout);
        this.request.setConnectTimeout(defaultTimeout);
        this.request.setTryCount(defaultTryCount);
    }

    /**
     * 以分号为分割符，支持多个域名
     * @param domSrt excamle domDst1;domDst2;...
     */
    public HttpDns setDomains(String domSrt){
        // Example: "a;b;c" selects domain a and sets the try count to 2, so a failing request
        // tries a, b and c in turn; a later setRetryCount replaces that count.
        this.request.setDomains(domSrt);
        return this;
    }

    public HttpDns setDomainList(@Nullable Collection<String> domains){
        // Only stored here; the configured HttpRequest's domain list is not changed by it.
        this.domains = domains;
        return this;
    }

    /**
     * 设置连接超时时间
     * @param timeoutMillis 单位 ms
     */
    public HttpDns setConnectTimeout(int timeoutMillis){
        this.request.setConnectTimeout(timeoutMillis);
        return this;
    }

    /**
     * 设置请求超时时间
     * @param timeoutMillis 单位 ms
     */

    public HttpDns setReadTimeout(int timeoutMillis){
        this.request.setReadTimeout(timeoutMillis);
        return this;
    }


    /**
     * 设置尝试次数
     */

    public HttpDns setRetryCount(int count){
        // Stored as tryCount, so a request makes up to count+1 attempts; a later setDomains
        // replaces it with the domain count minus one.
        this.request.setTryCount(count);
        return this;
    }


    /**
     * 设置开关标志
     */
    public HttpDns setEnabled(boolean condition){
        this.enabled = condition;
        return this;
    }

    /**
     * The returned HttpResult is always empty and comes back before the network call runs. Every
     * call runs on its own copy of the configured HttpRequest, so its uri, params and callback
     * leave those of a call still running untouched.
     */
    public synchronized <T> HttpResult request(@NonNull String uri, @NonNull HttpParams params, @NonNull JsonCallback<T> callback){
        HttpResult result = new HttpResult();
        HttpRequest request = this.request.copy();
        request.setUri(uri);
        request.setParams(params);
        request.setCallback(callback);

        // The shouldHandle result is only logged; the task starts either way.
        if(!callback.shouldHandle(request)){
            DnsLog.logError("[httpdns-v1.0.7]","preProcessing error");
        }
        requestTask = new RequestTask();
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);
        return result;
    }

    /**
     * Runs a prepared HttpRequest as it is, without copying it; RequestTask uses this to rerun a
     * failed request against its next domain.
     */
    public synchronized void executeRequest(HttpRequest request){
        requestTask = new RequestTask();
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);

    }

    public class HttpResult {

    }

    /**
     * Carries one request's settings, its retry position and its result; RequestTask writes the
     * response fields on the pool thread.
     */
    public class HttpRequest {
        public HttpDnsConnection connection = null;
        public URL url = null;
        public HttpParams params = null;
        public JsonCallback<?> callback = null;


        public String uriPath = "";
        public List<String> domainList = new ArrayList<>();
        /**
         * Counts failed attempts; switchDomain picks domainList[domainIndex mod size], so
         * selection wraps around the list.
         */
        public int domainIndex = 0;
        public int connectTimeout = 3*1000;
        public int readTimeout  = 3*1000;
        public String requestMethod = "GET";
        public HashMap<String,String> headers = new HashMap();
        public String domain = "";

        /**
         * Holds remaining retries, not attempts: consumeTry allows another run while the value
         * before decrementing is above zero.
         */
        public int tryCount = 1;
        public String response = null;
        public String responseHeaders = null;
        public int     responseCode = 0;
        public Exception exception = null;

        public HttpRequest(){
        }

        /**
         * A new request with this one's domains, timeouts, method, headers and try count, and no
         * uri, params, callback or result.
         */
        public HttpRequest copy(){
            HttpRequest copy = new HttpRequest();
            copy.domainList.addAll(this.domainList);
            copy.domainIndex = this.domainIndex;
            copy.domain = this.domain;
            copy.connectTimeout = this.connectTimeout;
            copy.readTimeout = this.readTimeout;
            copy.requestMethod = this.requestMethod;
            copy.headers.putAll(this.headers);
            copy.tryCount = this.tryCount;
            return copy;
        }

        public void setResponseHeaders(String responseHeaders) {
            this.responseHeaders = responseHeaders;
        }
        public void setTryCount(int count){
            this.tryCount = count;
        }

        public void setUri(String uri){
            this.uriPath = uri;
            try{
                URL aURL = new URL(uri);
                if(TextUtils.isEmpty(domain)){
                    this.domain = aURL.getProtocol() + "://" + aURL.getHost();
                }
                this.uriPath = aURL.getPath();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Moves to the next domain slot and returns the try count as it was before decrementing:
         * with 2 left, it returns 2 and leaves 1.
         */
        public int consumeTry(){
            this.domainIndex++;
            return this.tryCount--;
        }
        /**
         * If building the URL or the connection throws, the exception is only printed, and the
         * previous connection is returned; on first use that is null, which RequestTask reports as
         * -1001.
         */
        public HttpDnsConnection createConnection(){
            try {
                this.connection = new HttpDnsConnection(this.buildUrl());
                this.connection.setConnectTimeout(this.connectTimeout);
                this.connection.setReadTimeout(this.readTimeout);
                this.connection.setRequestMethod(this.requestMethod);
                for(String key:this.headers.keySet()){
                    this.connection.setRequestProperty(key,this.headers.get(key));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return this.connection;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public Exception getException() {
            return exception;
        }

        /**
         * Returns domain plus path, or the bare path when no domain is set; unlike buildUrl, it
         * adds no query.
         */
        public String getUri() {
            String result = this.uriPath;
            if(!TextUtils.isEmpty(domain)){
                result = domain + this.uriPath;
            }
            return result;
        }

        public JsonCallback<?> getCallback(){
            return this.callback;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public String getRequestMethod() {
            return requestMethod;
        }

        public String getResponse(){
            return this.response;
        }

        public String getResponseHeaders(){
            return this.responseHeaders;
        }

        public int getTryCount(){
            return tryCount;
        }

        /**
         * The query always comes from the GET form of params; if building fails, for example
         * because params is still null, the previous url is returned, which is null on first use.
         */
        public URL  buildUrl(){
            DnsLog.logInfo("[httpdns-v1.0.7]","[getURL] domain : " + domain);

            try{
                if(this.domain.isEmpty()){
                    this.url = new URL(this.uriPath + "?" + this.params.getConcatParamsData(HttpParams.Type.GET));
                }else{
                    this.url = new URL(domain + this.uriPath + "?" + this.params.getConcatParamsData(HttpParams.Type.GET));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return this.url;
        }

        /**
         * Clears only the result fields, so a retry starts without the failed attempt's response,
         * code or exception; settings and try position stay as they are.
         */
        public void reset(){
            this.response="";
            this.responseHeaders = "";
            this.responseCode = 0;
            this.exception = null;
        }

        /**
         * Does nothing for an empty list, so a request without domains retries against its current
         * domain.
         */
        public void switchDomain(){
            if(this.domainList.size() <= 0){
                return;
            }
            this.domain = this.domainList.get(this.domainIndex%this.domainList.size());
            DnsLog.logInfo("[httpdns-v1.0.7]","size : " + this.domainList.size() + ", m_domain : " + this.domain + ", m_domainIndex : " + this.domainIndex);

        }

        /**
         * Empty input is ignored and the previous list is kept.
         */
        public void setDomains(String domStr){
            if(TextUtils.isEmpty(domStr)){
                return;
            }
            this.domainList.clear();
            this.domainIndex = 0;
            for(String str:domStr.split(";")){
                this.domainList.add(str);
            }
            // Selects the first domain, because domainIndex was just reset to 0.
            this.switchDomain();
            if(this.domainList.size() > 0){
                // One retry per extra domain: n domains give n-1 retries, so n attempts in all.
                this.setTryCount(this.domainList.size()-1);
            }
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setException(Exception exception) {
            this.exception = exception;
        }

        public void setCallback(JsonCallback<?> callback) {
            this.callback = callback;
            callback.setRequest(this);
        }

        public void setParams(HttpParams params) {
            this.params = params;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        public void setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
        }

        public void setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
        }

        /**
         * A null key or value is ignored; an existing key is overwritten.
         */
        public void addHeader(String key,String value){
            if(key == null || value == null){
                return;
            }
            this.headers.put(key,value);
        }

        public void setResponse(String result){
            this.response = result;
        }

        @Override
        public String toString() {
            // Calls buildUrl, so printing a request logs the domain and reassigns the url field.
            String result = "\n" +
                    "m_uriString : " + this.getUri()  + "\n"
                    +"m_connectTimeout : " + this.connectTimeout + "\n"
                    +"m_readTimeout : " + this.readTimeout + "\n"
                    +"m_requestMethod : " + this.requestMethod + "\n"
                    +"m_domain : " + this.domain + "\n"
                    + "m_tryCount : " + this.tryCount + "\n"
                    + "m_domainIndex : " + this.domainIndex + "\n"
                    + "m_url : " + ((this.buildUrl() == null) ? "null" : this.buildUrl().toString()) + "\n"
                    + "m_response : " + this.response + "\n"
                    + "m_responseHeaders : " + this.responseHeaders + "\n"
                    + "m_responseCode : " + this.responseCode + "\n"
                    + "m_exception : " + this.exception + "\n";
            return result;
        }
    }

    /**
     * Runs one attempt of an HttpRequest off the main thread; all outcome handling happens in
     * doInBackground, so callbacks are invoked on the pool thread, and the empty UI-thread hooks
     * do nothing.
     */
    public class RequestTask extends AsyncTask<HttpRequest,Integer,HttpRequest> {

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public HttpRequest doInBackground(HttpRequest... request) {
            HttpRequest param = request[0];
            HttpDnsConnection connection = param.createConnection();
            String result = null;
            // code is the HTTP status passed to onRequestError, and errorCode is the HTTP or
            // business error code; both stay -1 until set.
            int code = -1;
            int errorCode = -1;
            String message = "";
            Exception exception = null;

            // createConnection returned null; -1001 marks this case in both codes.
            if(connection == null){
                exception = new NullPointerException("HttpDnsConnection is null");
                code = -1001;
                errorCode = -1001;
                message = exception.getMessage();
            }else{
                try{
                    code = connection.getResponseCode();
                    connection.reportStats();
                    param.setResponseCode(code);
                    result = connection.getResponseBody();
                    param.setResponse(result);
                    param.setResponseHeaders(connection.getResponseText());
                    DnsLog.logInfo("[httpdns-v1.0.7]","code : " + code +", getInputString : " + result);

                    // Any status other than the OK constant fails the attempt, and the error uses
                    // the code recorded in the connection stats.
                    if(HttpDnsException.OK_HTTP200 != code){
                        exception = new Exception("httpcode:"+ connection.getStats().httpCode+" Invaild");
                        errorCode = connection.getStats().httpCode;
                        message = exception.getMessage();
                    }else{
                        try{
                            // A 200 response is still an error unless its JSON errCode equals the
                            // same OK constant; only then is the data delivered.
                            HttpInterface.ResponseJsonEntry entry = param.getCallback().parseJson(result);
                            if(entry!=null && HttpDnsException.OK_HTTP200 == entry.getErrCode()) {
                                param.getCallback().onResultError(param,param.getException());
                                param.getCallback().parseAndDeliver(entry.getData());
                            }else{
                                exception = new HttpDnsException().new HttpBusinessException("code:"+entry.getErrCode()+" Invaild");
                                errorCode = entry.getErrCode();
                                message = entry.getErrMsg();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            errorCode = connection.getStats().httpCode;
                            message = e.getMessage();
                            exception = e;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    code = connection.getStats().httpCode;
                    errorCode = connection.getStats().httpCode;
                    message = e.getMessage();
                    exception = e;
                }
            }
            // While consumeTry reports tries left, the same request is cleared, moved to the next
            // domain and rerun; otherwise the callback gets the last attempt's exception and
            // codes. With domains a;b: a fails, consumeTry returns 1 and b is tried; b fails, it
            // returns 0 and the error is delivered.
            if(exception != null){
                if(param.consumeTry()>0){
                    param.reset();
                    param.switchDomain();
                    // The new HttpDns only launches the task; executeRequest ignores its own
                    // template.
                    HttpDns dnRequest = new HttpDns();
                    dnRequest.executeRequest(param);
                }else{
                    param.setException(exception);
                    param.getCallback().onResultError(param,param.getException());
                    param.getCallback().onRequestError(code,errorCode,message,param.getException());
                }
            }
            return param;
        }

        @Override
        public void onPostExecute(HttpRequest result) {
        }

        @Override
        public void onCancelled() {
        }

    }
}

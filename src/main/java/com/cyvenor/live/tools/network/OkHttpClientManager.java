/*
 * Runs HTTP requests through one OkHttp client behind IHttpClient; init builds that client, its
 * default headers and its INetwokProccess hook, and executor does nothing until init has run.
 * Every request passes through buildRequest, which merges headers and parameters from several
 * sources and builds a GET, POST or multipart upload. GlobalRequestInterceptor adds headers from
 * the hook's beforeConnect and gzips bodies that are marked for it. Asynchronous results go
 * through BridgeCallback, which reads the body, reports to the hook, runs the parser and posts the
 * outcome to the caller through the shared HANDLER; syncExecutor returns the raw bytes and status
 * code in a Response.
 */
package com.cyvenor.live.tools.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.rallerel.imgo.util.LogUtil;
import app.util7.StorageUtils;
import com.cyvenor.live.tools.toolkit.thread.BaseHandler;
import com.cyvenor.live.tools.toolkit.utils.CharacterUtils;
import com.cyvenor.live.tools.toolkit.utils.FileUtils;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class OkHttpClientManager implements IHttpClient {
    /**
     * Only a request with a body and a Content-Encoding header exactly equal to
     * CONTENT_ENCODING_GZIP has its body compressed by the interceptor; any other value, such as
     * "GZIP", is sent unchanged.
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String CONTENT_ENCODING_GZIP="gzip";
    private static final String DEFAULT_FILE="okhttp_cache";
    /**
     * json数据发送时候的类型
     */
    public static final MediaType MEDIATYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static and shared by every instance; postFail and postSuccess run the caller's callbacks
     * through it, so they run on this Handler's thread and not on OkHttp's worker thread.
     */
    private static final Handler HANDLER = new BaseHandler();
    /**
     * Stays null until init runs; executor then drops the request without calling the callback.
     */
    private OkHttpClient mOkHttpClient;
    private INetwokProccess mINetwokProccess;
    /**
     * The interceptor is an inner class and reads mINetwokProccess on each call, so it uses
     * whichever hook init set last.
     */
    private final GlobalRequestInterceptor mGzipInterceptor=new GlobalRequestInterceptor();
    private ClientConfig mClientConfig;

    /**
     * Starts empty; buildRequest copies it for each request, so per-request headers never change
     * it.
     */
    private Headers mDefaultHeaders = new Headers.Builder().build();



    OkHttpClientManager() {

    }

    @Override
    public void init(Context context, ClientConfig clientConfig) {
        this.mClientConfig=clientConfig;
        File cacheDir = StorageUtils.getCacheDir(context);
        OkHttpClient.Builder builder=null;
        if(clientConfig!=null) {
            String cacheFilePath=DEFAULT_FILE;
            // An empty or null mCacheFileName falls back to "okhttp_cache" inside the storage
            // cache directory.
            if(!TextUtils.isEmpty(clientConfig.mCacheFileName)){
                cacheFilePath=clientConfig.mCacheFileName;
            }
            File file=new File(cacheDir,cacheFilePath);
            // A disk Cache of mMaxSize bytes is attached only when createPaths reports success;
            // otherwise the client keeps the same timeouts and interceptors without a cache.
            if(FileUtils.createPaths(cacheFilePath)){
                builder = new OkHttpClient.Builder()
                        .addInterceptor(mGzipInterceptor)
                        .cache(new Cache(file, clientConfig.mMaxSize))
                        .connectTimeout(clientConfig.mConnectTime, TimeUnit.SECONDS)
                        .readTimeout(clientConfig.mReadTimeOut, TimeUnit.SECONDS)
                        .writeTimeout(clientConfig.mWriteTimeOut, TimeUnit.SECONDS)
                        .addInterceptor(new OKHttpNetwokInterceptor(clientConfig.mModifyRequest));
            }else{
                builder = new OkHttpClient.Builder()
                        .connectTimeout(clientConfig.mConnectTime, TimeUnit.SECONDS)
                        .readTimeout(clientConfig.mReadTimeOut, TimeUnit.SECONDS)
                        .writeTimeout(clientConfig.mWriteTimeOut, TimeUnit.SECONDS)
                        .addInterceptor(mGzipInterceptor).addInterceptor(new OKHttpNetwokInterceptor(clientConfig.mModifyRequest));
            }
            mOkHttpClient = builder.build();

            if(clientConfig.mDefaultHeaders!=null&&!clientConfig.mDefaultHeaders.isEmpty()){
                Headers.Builder defaultHeaders = mDefaultHeaders.newBuilder();
                for(Map.Entry<String,String> item:clientConfig.mDefaultHeaders.entrySet()){
                    if(item.getKey()!=null&&item.getValue()!=null){
                        // When add throws, the message is logged and the header is added again
                        // with an empty value, so the rest of the map is still applied.
                        try {
                            defaultHeaders.add(item.getKey(), item.getValue());

                        }catch (Exception|Error e){
                            LogUtil.error("OkHttpClientManager",e.getMessage());
                            defaultHeaders.add(item.getKey(),"");
                        }
                    }
                }
                this.mDefaultHeaders=defaultHeaders.build();
            }
        } else {
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(mGzipInterceptor)
                    .build();
        }



        // The hook is never left null after init: without a configured one a
        // DefaultNetworkProccess is used.
        if(mClientConfig!=null&&mClientConfig.mNetwokProccess!=null) {
            mINetwokProccess = mClientConfig.mNetwokProccess;
        }else{
            mINetwokProccess=new DefaultNetworkProccess();
        }
    }

    @Override
    public void executor(Request request, ResponseCallback callback) {
        if (mOkHttpClient == null) {
            return;
        }

        try {
            okhttp3.Request okRequest = buildRequest(request);
            // If building or enqueuing throws, including on a null callback, the error is printed
            // or System.gc is called, and the caller's callback never runs.
            mOkHttpClient.newCall(okRequest).enqueue(new BridgeCallback(callback.mRealCallback, callback.mParser,mINetwokProccess));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            System.gc();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response syncExecutor(Request request) throws IOException {
        Response response=null;;
        try {
            okhttp3.Request okRequest = buildRequest(request);
            okhttp3.Response okResponse = mOkHttpClient.newCall(okRequest).execute();
            byte[] resBody=null;
            try {
                // bytes() reads the whole body into memory; when that fails, readBytesFail still
                // reports the response to the hook before null is returned.
                resBody = okResponse.body().bytes();

            } catch (Exception e) {
                readBytesFail(request, okRequest, okResponse);
                return null;
            } catch (Error e) {
                readBytesFail(request, okRequest, okResponse);
                return null;
            }
            response = new Response();
            ApiLog log = ApiLog.buildLog(okRequest,okResponse, resBody);
            if (mINetwokProccess != null) {
                mINetwokProccess.afterConnect(request.mUrl, RespResult.create(okResponse.code(),request.mUrl,request.mTag),log.getHost(),log.getErrorCode(),log.getDetail(),log.getProperties());
            }
            response.setBody(resBody);
            response.setCode(okResponse.code());
        } catch (IOException ex) {
            throw ex;
        } catch (Exception e) {
            return null;
        } catch (Error e) {
            System.gc();
            return null;
        } catch (Throwable e) {
            return null;
        }

        return response;
    }

    /**
     * Builds the log with a null body so afterConnect hears of a response whose body could not be
     * read.
     */
    private void readBytesFail(Request request, okhttp3.Request okRequest, okhttp3.Response okResponse) {
        ApiLog log = ApiLog.buildLog(okRequest, okResponse,  null);
        if (mINetwokProccess != null) {
            mINetwokProccess.afterConnect(request.mUrl, RespResult.create(okResponse.code(),request.mUrl,request.mTag),log.getHost(),log.getErrorCode(),log.getDetail(),log.getProperties());
        }
    }

    /**
     * 构造正式请求体
     */
    private okhttp3.Request buildRequest(Request request) {
        // Headers: request headers replace default headers that share a name. Parameters are
        // merged in order request, config defaults, preLoad, so a later source wins on the same
        // key; for example request {page: 1} with default {page: 2} sends page=2. When
        // request.mPararms is non-null, these entries are written into that same map.
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.headers(mapHeaders(mDefaultHeaders.newBuilder(), request.mHeaders));
        final HttpMethod method = request.mMethod;
        Map<String, String> params = request.mPararms;
        if (params == null) {
            params = new HashMap<>();
        }

        // mDefaultMapParams must be a HashMap or null; any other Map type makes this cast throw.
        HashMap<String, String> defaultMapParams = mClientConfig != null ? (HashMap<String, String>) mClientConfig.mDefaultMapParams : null;
        if (defaultMapParams != null) {
            params.putAll(defaultMapParams);
        }

        if(mINetwokProccess!=null){
            HashMap<String,String> filterParams=new HashMap<>();
            // preLoad receives an empty map and fills it with parameters for this URL.
            mINetwokProccess.preLoad(request.mUrl,filterParams);
            params.putAll(filterParams);
        }

        okhttp3.Request ooRequest = null;
        // A null method throws here, and a method with no matching case leaves the result null.
        switch (method) {
            case GET:
                // GET sends every merged parameter in the URL, via NetworkUtils.buildUrl.
                ooRequest = requestBuilder.url(NetworkUtils.buildUrl(request.mUrl,params)).tag(request.mTag).build();
                break;
            case POST:
                RequestBody okBody = null;
                // mParamsJson chooses a JSON body over a form body; with no parameters at all an
                // empty JSON-typed body is sent, so the POST always has a body.
                if (params != null && !params.isEmpty()) {
                    if (request.mParamsJson) {
                        String json = CharacterUtils.mapConverJson(params);
                        if (TextUtils.isEmpty(json)) {
                            json = "";
                        }
                        okBody = RequestBody.create(MEDIATYPE, json);
                    } else {
                        Set<Map.Entry<String,String>> set=params.entrySet();
                        FormBody.Builder body = new FormBody.Builder();
                        for(Map.Entry<String,String> item:set){
                            Object value=item.getValue();
                            // Form fields with a null value are sent as empty strings instead of
                            // being dropped.
                            if(value==null){
                                value="";
                            }
                            body.add(item.getKey(),value.toString());
                        }
                        okBody=body.build();
                    }
                } else {
                    okBody = RequestBody.create(MEDIATYPE, "");
                }
                ooRequest = requestBuilder.url(request.mUrl).post(okBody).tag(request.mTag).build();
                break;
            case UPLOAD:
                // Uploads send one form part named "file" with filename "upload_file" and the JSON
                // media type; the merged parameters are not sent.
                MultipartBody rb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "upload_file", RequestBody.create(MEDIATYPE, request.getUploadFile()))
                        .build();
                ooRequest = requestBuilder.url(request.mUrl).post(rb).tag(request.mTag).build();
                break;
        }
        return ooRequest;
    }

    /**
     * set replaces every existing value under that name, and entries with a null key or value are
     * skipped; e.g. default "Accept: a" plus custom "Accept: b" leaves only "Accept: b".
     */
    private Headers mapHeaders(Headers.Builder headers, Map<String, String> customer) {
        if (headers == null) {
            return new Headers.Builder().build();
        }

        if (customer != null && !customer.isEmpty()) {
            for (Map.Entry<String, String> entry : customer.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    headers.set(entry.getKey(), entry.getValue());
                }
            }
        }
        return headers.build();
    }

    private class GlobalRequestInterceptor implements Interceptor {
        /**
         * Registered with addInterceptor, so it runs once per call before OkHttp's own cache and
         * network handling.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request originalRequest = chain.request();
            if(mINetwokProccess!=null){
                Map<String,String> headers=new HashMap<>();
                // beforeConnect fills the map with headers for this URL; they replace existing
                // headers of the same name.
                mINetwokProccess.beforeConnect(originalRequest.url().toString(),headers);
                if(!headers.isEmpty()){
                    Headers originalHeaders = originalRequest.headers();
                    originalRequest = originalRequest.newBuilder().headers(mapHeaders(originalHeaders.newBuilder(), headers)).build();
                }
            }
            if (originalRequest.body() == null
                    || originalRequest.header(CONTENT_ENCODING)==null||(!originalRequest.header(CONTENT_ENCODING).equals(CONTENT_ENCODING_GZIP))) {

                try {
                    return chain.proceed(originalRequest);
                } catch (SecurityException ex) {
                    throw new IOException(ex);
                } catch (NullPointerException ex) {
                    throw new IOException(ex);
                }
            }
            // The headers are kept, including Content-Encoding: gzip, so the receiver knows the
            // body is compressed.
            okhttp3.Request compressedRequest = originalRequest.newBuilder()
                    .headers(originalRequest.headers())
                    .method(originalRequest.method(), gzip(originalRequest.body()))
                    .build();
            try {
                return chain.proceed(compressedRequest);
            }catch(SecurityException ex) {
                throw new IOException(ex);
            }catch(NullPointerException ex){
                throw new IOException(ex);
            }
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // The compressed size is not known until the body is written, so the length is
                    // reported as -1 (unknown).
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink flushes it and writes the gzip trailer; without it the
                    // body would be incomplete.
                    IoUtils.close(gzipSink);
                }
            };
        }
    }

    private static class BridgeCallback implements okhttp3.Callback {
        private final Callback mRealCall;
        private final IParser mParser;
        private final INetwokProccess mNetwokProccess;
        BridgeCallback(Callback realCall, IParser parser,INetwokProccess iNetwokProccess) {
            this.mRealCall = realCall;
            this.mParser=parser;
            this.mNetwokProccess=iNetwokProccess;
        }

        @Override
        public void onFailure(final Call call,final IOException e) {
            // The hook gets the original exception, while the caller gets its cause when one
            // exists.
            ApiLog log = ApiLog.buildLog(call.request(), null);
            if(mNetwokProccess!=null)
                mNetwokProccess.connectFail(call.request().url().toString(), MaxException.newMaxException(e),log.getHost(),log.getDetail(),log.getProperties());

            Throwable exxx = e;
            Throwable causeC = e.getCause();
            if (causeC != null) {
                exxx = causeC;
            }
            System.err.println("onFailure");
            if (mRealCall != null) {
                MaxException exception = MaxException.newMaxException(exxx);

                final String url = call.request().url().toString();
                // Transport failures reach the caller with a fixed status of -10000, since there
                // is no HTTP code.
                final int status=Integer.parseInt("-10000");
                postFail(call,url,status,exception,log);
            }
        }

        @Override
        public void onResponse(final Call call,final okhttp3.Response response) throws IOException {
            final String url = call.request().url().toString();
            final int status = response.code();
            okhttp3.Request okRequest = call.request();
            byte[] oo = null;
            try {
                oo = response.body().bytes();
            } catch (Exception e) {
                readByteFail(call,response, url, status,okRequest);
                return;
            } catch (Error e) {
                readByteFail(call,response, url, status,okRequest);
                return;
            }
            final ApiLog log = ApiLog.buildLog(okRequest, response, oo);
            if(mNetwokProccess!=null) {
                mNetwokProccess.afterConnect(url, RespResult.create(status,url,call.request().tag()),log.getHost(), log.getErrorCode(), log.getDetail(), log.getProperties());
            }
            if (mRealCall == null)
                return;
            final byte[] resBody = oo;
            if(resBody==null){
                return;
            }
            MaxException err=null;
            // A code outside 200–299 becomes a failure carrying the URL and code, and the parser
            // never runs on that body.
            if(response==null||!response.isSuccessful()){
                err=MaxException.newMaxException(new IllegalStateException("response is null or not successful url:" + url + "  code:" + status));
            }

            if(err!=null){
                postFail(call,url,status,err,log);
                return;
            }

            if (mParser != null) {
                Object entory=null;
                try {
                    // postSuccess only posts to the handler, so exceptions thrown by the caller's
                    // onSuccess are caught in its runnable and not by the catches below.
                    entory = mParser.parser(url, resBody);
                    postSuccess(call,url,status,entory,log);
                } catch (MaxException maxException) {
                    // A MaxException from the parser is passed to the caller unchanged, and only
                    // this kind is also reported to the hook as businessFail.
                    postFail(call,url,status,maxException,log);
                    if(mNetwokProccess!=null){
                        mNetwokProccess.businessFail(url, MaxException.newMaxException(maxException),log.getHost(),log.getDetail(),log.getProperties());
                    }
                } catch (Exception e) {
                    postFail(call,url,status,MaxException.newMaxException(e),log);
                } catch (Error e) {
                    // Any Error from parsing is reported to the caller as an "oom" failure after
                    // asking for garbage collection.
                    System.gc();
                    MaxException maxException=MaxException.newMaxException(new IllegalStateException("oom"));
                    postFail(call,url,status,maxException,log);
                }
            } else {
                // Without a parser the success value is the body decoded as UTF-8 text.
                String body = new String(resBody, "UTF-8");
                try {
                    postSuccess(call,url,status,body,log);
                } catch (Exception e) {
                    postSuccess(call,url,status,null,log);
                } catch (Error e) {
                    MaxException ex=MaxException.newMaxException(new IllegalStateException("oom"));
                    postFail(call,url,status,ex,log);
                }
            }
        }

        /**
         * Reports the response to the hook with a null body, then fails the caller with the same
         * message used for an unsuccessful status.
         */
        private void readByteFail(final Call call,final okhttp3.Response response, final String url, final int status, okhttp3.Request okRequest) {
            ApiLog log = ApiLog.buildLog(okRequest, response, null);
            if (mNetwokProccess != null) {
                mNetwokProccess.afterConnect(url, RespResult.create(status,url,call.request().tag()),log.getHost(),log.getErrorCode(), log.getDetail(),log.getProperties());
            }
            MaxException err=MaxException.newMaxException(new IllegalStateException("response is null or not successful url:" + url + "  code:" + status));
            postFail(call,url,status,err,log);
        }

        /**
         * Exceptions thrown by the caller's onFailure go to the hook as businessFail when a log is
         * present; Errors are only printed.
         */
        private void postFail(final Call call,final String url,final int status,final MaxException ex,final ApiLog log) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRealCall.onFailure(RespResult.create(status, url,call.request().tag()), ex);
                    }catch (Exception e){
                        if(mNetwokProccess!=null&&log!=null){
                            mNetwokProccess.businessFail(url, MaxException.newMaxException(e),log.getHost(),log.getDetail(),log.getProperties());
                        }
                    }catch (Error e){
                        e.printStackTrace();
                    }

                }
            });
        }

        /**
         * Exceptions thrown by the caller's onSuccess go to the hook as businessFail, so a failing
         * callback does not reach the handler's thread loop.
         */
        private void postSuccess(final Call call,final String url,final int status,final Object obj,final ApiLog log) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRealCall.onSuccess(RespResult.create(status, url,call.request().tag()), obj);
                    } catch (Exception e) {
                        if(mNetwokProccess!=null&&log!=null){
                            mNetwokProccess.businessFail(url, MaxException.newMaxException(e),log.getHost(),log.getDetail(),log.getProperties());
                        }
                    }catch (Error e){
                        e.printStackTrace();
                    }

                }
            });
        }

    }
}

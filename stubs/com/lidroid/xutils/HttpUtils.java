/*
 * Stand-in for com.lidroid.xutils.HttpUtils (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests on a thread pool and reports to a {@link RequestCallBack} on the main
 * thread: text responses for {@link #send}, files for {@link #download}. No response cache is
 * kept, so the cache-expiry settings have nothing to act on.
 */
public class HttpUtils {

    private static final int TIMEOUT_MS = 15_000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private String responseTextCharset = "UTF-8";

    public HttpUtils() {
    }

    public HttpUtils configResponseTextCharset(String charset) {
        if (charset != null && !charset.isEmpty()) {
            responseTextCharset = charset;
        }
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        if (size > 0) {
            ExecutorService old = executor;
            executor = Executors.newFixedThreadPool(size);
            old.shutdown();
        }
        return this;
    }

    /** Responses are not cached here; the expiry is accepted and has no effect. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    /** Responses are not cached here; the expiry is accepted and has no effect. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** Sends the request; the callback gets the response body as text. */
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        return start(callBack, new Body<T>() {
            @Override
            public ResponseInfo<T> run(HttpHandler<T> handler) throws Exception {
                HttpURLConnection conn = open(method, url, params);
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                String text = in == null ? "" : readText(in, charsetOf(conn));
                if (code >= 300) {
                    throw new HttpException(code, conn.getResponseMessage() + (text.isEmpty() ? "" : ": " + text));
                }
                @SuppressWarnings("unchecked")
                T result = (T) text;
                return new ResponseInfo<>(result, code, conn.getResponseMessage(), conn.getContentLength());
            }
        });
    }

    /** Downloads {@code url} into the file {@code target}; the callback gets the file. */
    public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callBack) {
        return start(callBack, new Body<File>() {
            @Override
            public ResponseInfo<File> run(HttpHandler<File> handler) throws Exception {
                HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, null);
                int code = conn.getResponseCode();
                if (code >= 300) {
                    throw new HttpException(code, conn.getResponseMessage());
                }
                final long total = conn.getContentLength();
                File file = new File(target);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[16 * 1024];
                    long done = 0;
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (handler.isCancelled()) {
                            throw new InterruptedException("cancelled");
                        }
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport > 300) {
                            lastReport = now;
                            final long current = done;
                            handler.setState(HttpHandler.State.LOADING);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    }
                }
                return new ResponseInfo<>(file, code, conn.getResponseMessage(), total);
            }
        });
    }

    private interface Body<T> {
        ResponseInfo<T> run(HttpHandler<T> handler) throws Exception;
    }

    private <T> HttpHandler<T> start(final RequestCallBack<T> callBack, final Body<T> body) {
        final HttpHandler<T> handler = new HttpHandler<>(callBack);
        handler.setState(HttpHandler.State.STARTED);
        if (callBack != null) {
            callBack.onStart();
        }
        handler.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                ResponseInfo<T> info = null;
                HttpException error = null;
                try {
                    info = body.run(handler);
                } catch (HttpException e) {
                    error = e;
                } catch (InterruptedException e) {
                    error = null;
                } catch (Exception e) {
                    error = new HttpException(e.getClass().getSimpleName() + ": " + e.getMessage(), e);
                }
                final ResponseInfo<T> done = info;
                final HttpException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler.isCancelled()) {
                            if (callBack != null) {
                                callBack.onCancelled();
                            }
                        } else if (done != null) {
                            handler.setState(HttpHandler.State.SUCCESS);
                            if (callBack != null) {
                                callBack.onSuccess(done);
                            }
                        } else {
                            handler.setState(HttpHandler.State.FAILURE);
                            if (callBack != null) {
                                HttpException e = failure != null ? failure : new HttpException("request failed");
                                callBack.onFailure(e, e.getMessage());
                            }
                        }
                    }
                });
            }
        }));
        return handler;
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        String charset = params != null ? params.getCharset() : "UTF-8";
        StringBuilder fullUrl = new StringBuilder(url);
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            fullUrl.append(url.contains("?") ? '&' : '?').append(encode(params.getQueryStringParams(), charset));
        }
        byte[] body = null;
        String contentType = null;
        if (params != null && method != HttpRequest.HttpMethod.GET && method != HttpRequest.HttpMethod.HEAD) {
            if (params.getBodyEntity() != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                params.getBodyEntity().writeTo(bytes);
                body = bytes.toByteArray();
                if (params.getBodyEntity().getContentType() != null) {
                    contentType = params.getBodyEntity().getContentType().getValue();
                }
            } else if (!params.getBodyParams().isEmpty()) {
                body = encode(params.getBodyParams(), charset).getBytes(charset);
                contentType = "application/x-www-form-urlencoded; charset=" + charset;
            }
        } else if (params != null && !params.getBodyParams().isEmpty()) {
            fullUrl.append(fullUrl.indexOf("?") >= 0 ? '&' : '?').append(encode(params.getBodyParams(), charset));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod(method.toString());
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType);
        }
        if (params != null) {
            for (String[] h : params.getHeaders()) {
                conn.setRequestProperty(h[0], h[1]);
            }
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        return conn;
    }

    private static String encode(List<String[]> pairs, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p[0], charset)).append('=')
                    .append(p[1] == null ? "" : URLEncoder.encode(p[1], charset));
        }
        return sb.toString();
    }

    private String charsetOf(HttpURLConnection conn) {
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase(java.util.Locale.ROOT).startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return responseTextCharset;
    }

    private static String readText(InputStream in, String charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8 * 1024];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        }
    }
}

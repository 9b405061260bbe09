/*
 * Implements HttpURLConnection on top of OkHttp. The URL, method, headers, body and timeouts are
 * stored in an OkHttp request builder and client builder, and connect or getResponseCode runs the
 * call. The mode picks the interceptor: mode 1 uses HttpDnsInterceptor, and any other mode uses
 * DefaultInterceptor. Either interceptor writes its timing and the IP into the shared
 * ConnectionStats. Accessors read headers, the length and the body from the stored Response.
 * Failed calls are turned into stat records in a static per-domain log, which is sent as a JSON
 * speed report on every sixth record.
 */
package com.cyvenor.irouting.okhttp;

import com.cyvenor.httpdns.okhttp.HttpDnsException;
import app.httpdns.DnsGlobal;
import app.httpdns.DnsLog;
import app.httpdns.DnsStatRecord;
import httpdns.HttpDnsManager;

import com.cyvenor.irouting.net.DnsStateManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import javax.net.ssl.X509TrustManager;

public class HttpDnsConnection extends HttpURLConnection {

    public URL requestUrl;
    /**
     * Each connect or getResponseCode builds a fresh client from this builder, so the interceptor
     * and any timeouts set beforehand apply to that call.
     */
    public OkHttpClient.Builder clientBuilder = (new OkHttpClient()).newBuilder();
    /**
     * Holds the URL, method body and headers until the call. It needs a URL before build() can
     * succeed, which the constructors supply through setUrl when url is non-null.
     */
    public Request.Builder requestBuilder = new Request.Builder();
    public DefaultInterceptor interceptor = null;
    public Response response = null;
    public int connectTimeoutMs = 5000;
    public int readTimeoutMs = 5000;
    /**
     * 1 means GET and 2 means POST; only 2 lets recordRequestBody attach a body.
     */
    public int methodCode = 1;
    /**
     * Stays true once a call has produced a response that has a first header; while it is true,
     * connect and getResponseCode do not issue another call.
     */
    public boolean connecting = false;
    public ConnectionStats stats;
    /**
     * In reportStats, 2 marks a record as local and any other value marks it as httpdns; only the
     * value 1 selects HttpDnsInterceptor.
     */
    public int mode = 2;

    /**
     * Counts the records added since the last speed report. It is shared by every instance and
     * reset to 0 when a report is sent.
     */
    public static long requestCount;
    /**
     * Per-domain lists of stat records, shared by all instances and guarded by the static lock.
     */
    public static HashMap<String, ArrayList<DnsStatRecord>> ipLogs = new HashMap<>();
    public static Lock lock = new ReentrantLock();

    /**
     * Takes the mode from the caller instead of checking HttpDnsManager; for example, mode 2 and
     * mode 3 both install DefaultInterceptor.
     */
    public HttpDnsConnection(URL url, int mode) throws HttpDnsException {
        super(url);
        this.stats = new ConnectionStats();
        this.mode = mode;

        if(mode != 1) {
            this.interceptor = new DefaultInterceptor(this.stats);
        } else {
            this.interceptor = new HttpDnsInterceptor(this.stats);
        }

        // Added as an application interceptor, so it sees and can rewrite the request before
        // OkHttp resolves the host.
        this.clientBuilder.interceptors().add(this.interceptor);
        // The TLS setup comes from SslHelper. OkHttp needs an X509TrustManager alongside the
        // socket factory, so the first trust manager returned is cast to that type.
        this.clientBuilder.sslSocketFactory(SslHelper.createSslSocketFactory(), (X509TrustManager) SslHelper.createTrustManagers()[0]);
        this.clientBuilder.hostnameVerifier(SslHelper.createHostnameVerifier());

        if (url != null) {
            this.setUrl(url);
        }
    }

    public HttpDnsConnection(URL url) throws HttpDnsException {
        super(url);
        this.stats = new ConnectionStats();

        // The mode keeps its default of 2 unless the HTTPDNS manager reports that it is
        // initialized, which switches it to 1.
        if(HttpDnsManager.initialized) {
            this.mode = 1;
        }

        if(this.mode != 1) {
            this.interceptor = new DefaultInterceptor(this.stats);
        } else {
            this.interceptor = new HttpDnsInterceptor(this.stats);
        }

        this.clientBuilder.interceptors().add(this.interceptor);
        this.clientBuilder.sslSocketFactory(SslHelper.createSslSocketFactory(), (X509TrustManager) SslHelper.createTrustManagers()[0]);
        this.clientBuilder.hostnameVerifier(SslHelper.createHostnameVerifier());

        if (url != null) {
            this.setUrl(url);
        }
    }

    @Override
    public void disconnect() {
        // Closing the response releases its body; with no response this does nothing.
        if(this.response != null) {
            this.response.close();
        }
    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    /**
     * Appends a value and keeps earlier values under the same name, whereas setRequestProperty
     * replaces them. A null field or value is ignored.
     */
    public void addHeader(String field, String newValue) {
        if(field != null && newValue != null) {
            this.requestBuilder.addHeader(field, newValue);
        }

    }

    /**
     * Returns the response headers as text, not the body. It returns "" when headers is null, and
     * null when there is no response or the read throws.
     */
    public String getResponseText() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return null;
        } else {
            try {
                Headers headers = this.response.headers();
                return headers == null?"":headers.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the whole body into memory and decodes it with the platform default charset. An OkHttp
     * body can be consumed only once, so neither a second call nor getInputStream can read it
     * afterwards. Returns "" when there is no response or the read fails.
     */
    public String getResponseBody() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return "";
        } else {
            try {
                String e;
                try {
                    e = new String(this.response.body().bytes());
                    return e;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * Attaches the body only when the method is already POST, so setRequestMethod("POST") must be
     * called first; otherwise the body never reaches the request.
     */
    public void recordRequestBody(RequestBody requestBody) {
        if(this.methodCode == 2) {
            this.requestBuilder.post(requestBody);
        }

    }

    /**
     * Runs the call only while no connected response is held, and records the request start and
     * end times in stats. Each failure is turned into a negative errorCode, reported through
     * reportStats and logged. A kept exception is rethrown only after connecting has been reset,
     * so a caller that catches it can call connect again.
     */
    public synchronized void connect() throws IOException {
        if(!this.connecting) {
            // failure to rethrow once the connection state is updated
            Exception error = null;
            try {
                try {
                    this.stats.requestStartTime = System.currentTimeMillis();
                    this.response = this.clientBuilder.build().newCall(this.requestBuilder.build()).execute();
                    this.stats.requestEndTime = System.currentTimeMillis();
                } catch(ConnectException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -5;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[ConnectException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(SocketTimeoutException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -2;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[SocketTimeoutException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(SSLHandshakeException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -6;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[SSLHandshakeException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(UnknownHostException e) {     //UnknownHostException比IOException抓的早
                    e.printStackTrace();
                    this.stats.errorCode = -3;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[UnknownHostException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(NoRouteToHostException e) {    //和UnknownHostException共属于IOException
                    e.printStackTrace();
                    this.stats.errorCode = -4;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[NoRouteToHostException]okhttpclient request error : " + e.toString());
                } catch(IOException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -1;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[IOException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(Exception e) {
                    e.printStackTrace();
                    this.stats.errorCode = -1;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[Exception]okhttpclient request error : " + e.toString());
                    error = e;
                }
            } catch(Throwable t) {
                this.connecting = true;
                // getHeaderField(0) resolves to the name of the first header and is null whenever
                // no response is held.
                if(this.getHeaderField(0) == null) {
                    this.connecting = false;
                    DnsLog.logError("[httpdns-v1.0.7]", "connect Exception : " + this.stats.errorCode);
                }
                throw t;
            }
            this.connecting = true;
            // a response without a first header counts as not connected
            if(this.getHeaderField(0) == null) {
                this.connecting = false;
                // Only an exception kept by a handler is rethrown. If none was kept, the failure
                // is just logged and connect returns normally with connecting set to false.
                if(error != null) {
                    if(error instanceof RuntimeException) {
                        throw (RuntimeException)error;
                    } else {
                        throw (IOException)error;
                    }
                }
                DnsLog.logError("[httpdns-v1.0.7]", "connect Exception : " + this.stats.errorCode);
            }
        }
    }

    /**
     * Builds a new client on each call, using the builder's current settings.
     */
    public OkHttpClient getClient() {
        return this.clientBuilder.build();
    }

    public ConnectionStats getStats() {
        return this.stats;
    }

    /**
     * Turns the current stats into one DnsStatRecord for the request host and adds it to the
     * shared log. In this class it runs only from the failure handlers, after errorCode has been
     * set, and it needs requestUrl to be non-null. Any non-zero code increments errNum; for
     * example, a timeout gives errCode -2.
     */
    public void reportStats() {
        DnsStatRecord record;
        if(this.mode != 2) {
            record = new DnsStatRecord("httpdns");
        } else {
            record = new DnsStatRecord("local");
        }

        record.domain = this.requestUrl.getHost();
        // The network type and carrier come from the DnsStateManager singleton at the time of
        // reporting.
        record.netType = DnsStateManager.getInstance().networkType;
        record.isp = DnsStateManager.getInstance().carrier;
        record.dnsRtt = this.stats.getDnsCost();
        // The request time is stored as a string, while the DNS cost is assigned directly.
        record.rtt = String.valueOf(this.stats.getRequestCost());
        record.ip = this.stats.ip;
        record.errCode = this.stats.errorCode;

        if(record.errCode != 0) {
            record.errNum += 1L;
        }
        DnsLog.logVerbose("[httpdns.speed-v1.0.7]", "toJson : " + record.toJsonString());

        addIpLog(this.requestUrl.getHost(), record);
    }

    /**
     * Logs each header name with the value that Headers.get returns for it, so a repeated name is
     * logged with that same value each time.
     */
    public void printDebugHeaders() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "[printDebugString]Response is null");
        } else {
            try {
                Headers ex = this.response.headers();
                int headerCount = ex.size();

                for(int i = 0; i < headerCount; ++i) {
                    String name = ex.name(i);
                    DnsLog.logVerbose("[httpdns-v1.0.7]", "[printDebugString][Headers]Name:" + name + ",Value:" + ex.get(name) + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses Content-Length from the response headers. A missing or non-numeric header makes
     * parseInt throw, which yields -1. A value of exactly Integer.MAX_VALUE, or one above the int
     * range, also gives -1; getContentLengthLong handles larger lengths.
     */
    public int getContentLength() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return -1;
        } else {
            String contentLength = this.response.headers().get("content-length");
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Content-Length : " + contentLength);

            try {
                int length = Integer.parseInt(contentLength);
                return length < Integer.MAX_VALUE?length:-1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Does the same lookup with a long parse, so lengths above 2147483647 are returned as they
     * are; a missing or invalid header still gives -1.
     */
    public long getContentLengthLong() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return -1L;
        } else {
            String contentLength = this.response.headers().get("content-length");
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Content-Length : " + contentLength);

            try {
                long length = Long.parseLong(contentLength);
                return length;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1L;
    }

    /**
     * Looks up a header by name and returns null when there is no response, no headers object, or
     * the lookup throws.
     */
    public String getHeaderField(String name) {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return null;
        } else {
            try {
                Headers ex = this.response.headers();
                return ex == null?null:ex.get(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the name of the header at the given position; any exception from the lookup is
     * printed and gives null.
     */
    public String getHeaderFieldKey(int position) {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return null;
        } else {
            try {
                Headers ex = this.response.headers();
                return ex == null?null:ex.name(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a stream over the same single-use body that getResponseBody reads. Returns null when
     * there is no response or the body cannot be opened.
     */
    public InputStream getInputStream() {
        if(this.response == null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "Response is null");
            return null;
        } else {
            try {
                InputStream e;
                try {
                    e = this.response.body().byteStream();
                    return e;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Issues the call the same way as connect when no connected response is held, then returns the
     * HTTP status. Unlike connect, a failure with no kept exception is returned as errorCode, or
     * as -1 when errorCode is still 0, in place of a status code.
     */
    public synchronized int getResponseCode() throws IOException {
        if(!this.connecting) {
            // failure to rethrow once the connection state is updated
            Exception error = null;
            try {
                try {
                    this.stats.requestStartTime = System.currentTimeMillis();
                    this.response = this.clientBuilder.build().newCall(this.requestBuilder.build()).execute();
                    this.stats.requestEndTime = System.currentTimeMillis();
                } catch(ConnectException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -5;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[ConnectException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(SocketTimeoutException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -2;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[SocketTimeoutException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(SSLHandshakeException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -6;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[SSLHandshakeException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(UnknownHostException e) {     //UnknownHostException比IOException抓的早
                    e.printStackTrace();
                    this.stats.errorCode = -3;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[UnknownHostException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(NoRouteToHostException e) {    //和UnknownHostException共属于IOException
                    e.printStackTrace();
                    this.stats.errorCode = -4;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[NoRouteToHostException]okhttpclient request error : " + e.toString());
                } catch(IOException e) {
                    e.printStackTrace();
                    this.stats.errorCode = -1;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[IOException]okhttpclient request error : " + e.toString());
                    error = e;
                } catch(Exception e) {
                    e.printStackTrace();
                    this.stats.errorCode = -1;
                    reportStats();
                    DnsLog.logError("[httpdns-v1.0.7]", "[Exception]okhttpclient request error : " + e.toString());
                    error = e;
                }
            } catch(Throwable t) {
                this.connecting = true;
                if(this.getHeaderField(0) != null) {
                    throw t;
                }
                this.connecting = false;
                DnsLog.logError("[httpdns-v1.0.7]", "getResponseCode Exception : " + this.stats.errorCode);
                return this.stats.errorCode != 0 ? this.stats.errorCode : -1;
            }
            this.connecting = true;
            if(this.getHeaderField(0) == null) {
                this.connecting = false;
                if(error != null) {
                    if(error instanceof RuntimeException) {
                        throw (RuntimeException)error;
                    } else {
                        throw (IOException)error;
                    }
                }
                DnsLog.logError("[httpdns-v1.0.7]", "getResponseCode Exception : " + this.stats.errorCode);
                return this.stats.errorCode != 0 ? this.stats.errorCode : -1;
            }
        }

        // Reached only while connecting is true; returns -1 if no response is held.
        return this.response != null ? this.response.code() : -1;
    }

    /**
     * Keeps the URL for reportStats, which reads its host, and also sets it on the request
     * builder.
     */
    public void setUrl(URL url) {
        this.requestUrl = url;
        this.requestBuilder.url(url);
    }

    /**
     * Takes both the instance monitor and the static lock; only the static lock keeps instances
     * from touching ipLogs at the same time. When requestCount goes from 5 to 6, the report is
     * built and handed to DnsGlobal.isAllowed under the "speed" key. The map and the counter are
     * then cleared, so each report covers six records.
     */
    public synchronized void addIpLog(String domain, DnsStatRecord ipLog) {
        lock.lock();

        if (ipLogs.containsKey(domain)) {
            ipLogs.get(domain).add(ipLog);
        } else {
            ArrayList<DnsStatRecord> tmp = new ArrayList<>();
            tmp.add(ipLog);
            ipLogs.put(domain, tmp);
        }

        if (ipLogs.get(domain) != null) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "domain : " + domain + ", sIpLoglist : " + ipLogs.get(domain).toString());
        }

        if(++requestCount > 5) {
            String toJson = buildSpeedReport();
            if(toJson != null) {
                DnsLog.logVerbose("[httpdns-v1.0.7]", "put_string : " + toJson);
                DnsGlobal.isAllowed("speed", toJson);
            }
            ipLogs.clear();
            requestCount = 0;
        }
        lock.unlock();
    }

    //build speed report
    public String buildSpeedReport() {
        JSONArray jsonArray = new JSONArray();
        Set<String> keys = ipLogs.keySet();

        for (String domain : keys) {
            int size = ipLogs.get(domain).size();
            for (int i = 0; i < size; i++) {
                jsonArray.put(ipLogs.get(domain).get(i).toJsonObject());
            }
        }
        if (jsonArray.length() <= 0) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("list", jsonArray);
            jsonObject.put("act", DnsGlobal.serviceTag);
            jsonObject.put("bid", DnsGlobal.sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            DnsLog.logError("[httpdns-v1.0.7]", "rkey:list,jsonArray:" + jsonArray + ",err:" + e.getMessage());
        }
        return jsonObject.toString();

    }

    /**
     * The field only records the value. The builder setting takes effect on the next client built
     * by connect, getResponseCode or getClient.
     */
    public void setConnectTimeout(int timeoutMillis) {
        this.connectTimeoutMs = timeoutMillis;
        this.clientBuilder.connectTimeout((long)timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void setReadTimeout(int timeoutMillis) {
        this.readTimeoutMs = timeoutMillis;
        this.clientBuilder.readTimeout((long)timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Any method string other than GET or POST leaves the current code unchanged.
     */
    public void setRequestMethod(String method) {
        if("GET".equals(method)) {
            this.methodCode = 1;
        } else if("POST".equals(method)) {
            this.methodCode = 2;
        }

    }

    /**
     * Replaces any existing values for the field, unlike addHeader; a null field or value is
     * ignored.
     */
    public void setRequestProperty(String field, String newValue) {
        if(field != null && newValue != null) {
            this.requestBuilder.header(field, newValue);
        }

    }

    /**
     * Returns the header name at position n, not its value. connect and getResponseCode use
     * position 0 to test whether a response with headers exists.
     */
    public String getHeaderField(int n) {
        return this.getHeaderFieldKey(n);
    }

    /**
     * Holds one connection's timings, resolved IP and error code. The interceptor writes
     * startTime, endTime and ip, and the connection writes the request times and errorCode. ip
     * starts as "-1", and an errorCode of 0 means no failure has been recorded.
     */
    public class ConnectionStats {
        public long startTime = 0L;
        public long endTime = 0L;
        public long requestStartTime = 0L;
        public long requestEndTime = 0L;
        public String ip = "-1";
        public int errorCode = 0;

        public ConnectionStats() {

        }

        /**
         * Clamps non-positive spans to 0. For example, if endTime was never set it is still 0, so
         * 0 minus startTime is negative and the cost becomes 0.
         */
        public long getDnsCost() {
            long time = this.endTime - this.startTime;
            return time <= 0L ? 0L : time;
        }

        /**
         * The same clamping applies here; after a failed call requestEndTime is left unset, so the
         * cost on a fresh stats object is 0.
         */
        public long getRequestCost() {
            long time = this.requestEndTime - this.requestStartTime;
            return time <= 0L ? 0L : time;
        }

        public void logCosts() {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "dns const : " + this.getDnsCost());
            DnsLog.logVerbose("[httpdns-v1.0.7]", "request const : " + this.getRequestCost());
        }
    }
}

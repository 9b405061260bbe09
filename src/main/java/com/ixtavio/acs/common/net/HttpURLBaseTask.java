/*
 * Builds and configures an HttpURLConnection for one request inside the constructor, and leaves
 * connecting and I/O to subclasses through the protected fields. The URL prefix chooses the HTTPS
 * branch, which also installs a socket factory from SSLCacheUtil when one can be built. Both
 * branches use Android's default proxy only on an active mobile network with a proxy host set.
 * They then apply timeouts, method and request headers. Failures are logged and can leave
 * mHttpURLConnection null, so subclasses must check it before use.
 */
package com.ixtavio.acs.common.net;

import android.content.Context;
import android.net.Proxy;

import com.ixtavio.acs.common.utils.LogUtil;
import com.ixtavio.acs.common.utils.Utils;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.SocketAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class HttpURLBaseTask {
    private static final String TAG = "HttpURLBaseTask";

    protected static final String HTTP_METHOD_GET = "GET";
    protected static final String HTTP_METHOD_POST = "POST";

    private static final int READ_TIME_OUT = 15 * 1000;
    private static final int CONNECTION_TIME_OUT = 15 * 1000;

    protected Context mContext = null;
    /**
     * Null when the URL was empty or opening failed; otherwise configured but not yet connected.
     */
    protected HttpURLConnection mHttpURLConnection = null;

    protected String mHttpMethod = null;
    protected String mURL = null;
    protected byte[] mBytes = null;

    protected int mConnectTimeout = CONNECTION_TIME_OUT;
    protected int mReadTimeout = READ_TIME_OUT;

    protected Map<String, String> mHeaderMap;

    public HttpURLBaseTask(Context context, String httpMethod, int connectTimeout, int readTimeout, Map<String, String> headerMap, String url, byte[] bytes) {
        mContext = context;
        mHttpMethod = httpMethod;
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        mHeaderMap = headerMap;
        mURL = url;
        mBytes = bytes;

        // The elapsed time logged below covers creating and configuring the connection, including
        // socket factory setup, not the network connect.
        long taskStartTime = System.currentTimeMillis();
        if (mURL != null && mURL.startsWith("https")) {
            mHttpURLConnection = createHttpsURLConnection();
        } else {
            mHttpURLConnection = createHttpURLConnection();
        }

        long taskEndTime = System.currentTimeMillis();
        LogUtil.d("devuser", "url="+mURL+",openConnection costTime="+(taskEndTime-taskStartTime));
    }

    private HttpURLConnection createHttpURLConnection() {
        Utils.disableConnectionReuseIfNecessary();
        HttpURLConnection httpURLConnection = null;
        if (!Utils.isNullOrEmpty(mURL)) {
            try {
                URL url = new URL(mURL);
                // The proxy is used only when a mobile network is active and Android reports a
                // non-empty default proxy host; otherwise openConnection() uses default routing.
                if (Utils.isMobileActive(mContext)) {
                    if (!Utils.isNullOrEmpty(android.net.Proxy.getDefaultHost())) {
                        httpURLConnection = (HttpURLConnection) url.openConnection(getProxy());
                    } else {
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                    }
                } else {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                }
                // Must run before connect(), since HttpURLConnection rejects request method and
                // header changes once connected.
                setCommonHttpProperty(httpURLConnection);
            } catch (Exception e) {
                // A malformed URL or open failure is only logged, and null is returned. If
                // setCommonHttpProperty threw, a partly configured connection is returned instead.
                LogUtil.d(TAG, "", e);
            }
        }
        return httpURLConnection;
    }

    private HttpURLConnection createHttpsURLConnection() {
        Utils.disableConnectionReuseIfNecessary();
        HttpsURLConnection httpsURLConnection = null;
        if (!Utils.isNullOrEmpty(mURL)) {
            try {
                URL url = new URL(mURL);
                if (Utils.isMobileActive(mContext)) {
                    if (!Utils.isNullOrEmpty(android.net.Proxy.getDefaultHost())) {
                        // If the URL opens a connection that is not HttpsURLConnection, the cast
                        // throws into the outer catch, and null is returned.
                        httpsURLConnection = (HttpsURLConnection) url.openConnection(getProxy());
                    } else {
                        httpsURLConnection = (HttpsURLConnection) url.openConnection();
                    }
                } else {
                    httpsURLConnection = (HttpsURLConnection) url.openConnection();
                }
                SSLSocketFactory sslSocketFactory = null;
                // A failure to build the factory is printed and tolerated; the connection then
                // keeps the platform default factory.
                try {
                    sslSocketFactory = SSLCacheUtil.initSSLSocketFactory(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sslSocketFactory != null) {
                    httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                }
                setCommonHttpProperty(httpsURLConnection);
            } catch (Exception e) {
                LogUtil.d(TAG, "", e);
            }
        }
        return httpsURLConnection;
    }

    /**
     * Builds an HTTP-type proxy from Android's default host and port; both callers check first
     * that the host is non-empty.
     */
    private java.net.Proxy getProxy() {
        String proxyIp = android.net.Proxy.getDefaultHost();
        int proxyPort = android.net.Proxy.getDefaultPort();
        SocketAddress socketAddress = new InetSocketAddress(proxyIp, proxyPort);
        return new java.net.Proxy(java.net.Proxy.Type.HTTP, socketAddress);
    }

    private void setCommonHttpProperty(HttpURLConnection httpURLConnection) throws ProtocolException {
        if (httpURLConnection != null) {
            LogUtil.d(TAG, "mConnectTimeout=" + mConnectTimeout + ",mReadTimeout=" + mReadTimeout);
            httpURLConnection.setConnectTimeout(mConnectTimeout);
            httpURLConnection.setReadTimeout(mReadTimeout);
            httpURLConnection.setDoInput(true);
            // GET enables the response cache, and POST enables output so execute can write the
            // body. Any other method string sets neither, so the connection keeps
            // HttpURLConnection's default method, GET.
            if (HTTP_METHOD_GET.equals(mHttpMethod)) {
                httpURLConnection.setUseCaches(true);
                httpURLConnection.setRequestMethod(HTTP_METHOD_GET);
            } else if (HTTP_METHOD_POST.equals(mHttpMethod)) {
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestMethod(HTTP_METHOD_POST);
            }

            if (mHeaderMap != null && mHeaderMap.size() > 0) {
                LogUtil.d(TAG, "set request header map=" + mHeaderMap);
                Iterator<Map.Entry<String,String>> iterator = mHeaderMap.entrySet().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String,String> item = iterator.next();
                        if (item != null) {
                            String key = item.getKey();
                            String value = item.getValue();
                            LogUtil.d(TAG, "request property:key=" + key + ",value=" + value);
                            // setRequestProperty replaces any earlier value for the same key, so
                            // each map entry yields exactly one header.
                            httpURLConnection.setRequestProperty(key, value);
                        }
                    }
                }
            } else {
                LogUtil.d(TAG, " request header map is null.");
            }
        }
    }
}

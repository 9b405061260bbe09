/*
 * Holds the settings for one report request: URL, timeouts, retry count, cache flag and an extra
 * string. Its setters return this so they can be chained, and NetTaskAdapter reads the getters
 * when it fires the request. For matching URLs, appendAuth and signUrl add an encrypted token
 * built from the hashed IMEI and the current second, keyed by the URL's id parameter.
 */
package app.report9;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;

import app.util6.DeviceUtils;
import app.util6.XxteaCipher;

public class RequestBuilder2 {
    public int connectTimeout;
    public String extra;
    public String url;
    public int readTimeout;
    public int retryCount;
    public boolean cacheEnabled;

    /**
     * Both timeouts start at 15000; retryCount starts at 0 and extra and url at null.
     */
    public RequestBuilder2() {
        this.connectTimeout = 15000;
        this.readTimeout = 15000;
        this.cacheEnabled = false;
    }

    /**
     * Only rallerel or mgtv URLs are signed. The plain text is the md5HexUpper IMEI, then "^", then
     * the time in seconds: 12345678 ms gives 12345. It is encrypted with the extracted id as the
     * key. If there is no id or encryption fails, the URL is returned as it was.
     */
    public static String appendAuth(String url, Context context) {
        if (!TextUtils.isEmpty(url) && (url.contains("rallerel") || url.contains("mgtv"))) {
            // 提取 imei
            String imei = StringUtils.md5HexUpper(DeviceUtils.getImei(context));
            // 提取 id 字段
            String id = extractId(url);
            String token = null;
            if(!TextUtils.isEmpty(id)) {
                try {
                    String sign = imei + "^" + String.valueOf(System.currentTimeMillis() / 1000L);
                    token = XxteaCipher.encryptWithKeyToText(sign, id);
                } catch (Exception e) { /**ignored*/ }
            }
            // 存在token的情况
            if (!TextUtils.isEmpty(token)) {
                // Both parameters are joined with "&", so they extend the existing query; auver
                // comes before the URL-encoded au.
                url = url + "&auver=v1";
                url = url + "&au=" + StringUtils.urlEncode(token);
            }
        }
        return url;
    }

    /**
     * Splits on "&" and takes the first segment starting with "id=". For "h?a=1&id=42&b=2" the
     * segment is "id=42" and the result is "42". An id written right after "?" is not found, and
     * no match gives null, which skips signing.
     */
    public static String extractId(String url) {
        String[] segments = url.split("&");
        String idRawString = null;
        if(segments != null && segments.length > 0) {
            for (int i = 0; i < segments.length; i++) {
                if(segments[i].startsWith("id=")) {
                    idRawString = segments[i];
                    break;
                }
            }
        }
        return idRawString != null && idRawString.length() > 3 ? idRawString.substring(3) : idRawString;
    }

    /**
     * Does the same signing as appendAuth but updates this.url in place and returns the builder.
     * Without a token the URL is unchanged and a debug line is logged.
     */
    public RequestBuilder2 signUrl(Context context) {
        if (!TextUtils.isEmpty(this.url) && (this.url.contains("rallerel") || this.url.contains("mgtv"))) {
            // 提取 imei
            String imei = StringUtils.md5HexUpper(DeviceUtils.getImei(context));
            // 提取 id 字段
            String id = extractId(this.url);
            String token = null;
            if(!TextUtils.isEmpty(id)) {
                try {
                    String sign = imei + "^" + String.valueOf(System.currentTimeMillis() / 1000L);
                    token = XxteaCipher.encryptWithKeyToText(sign, id);
                } catch (Exception e) { /**ignored*/ }
            }
            // 存在token的情况
            if (!TextUtils.isEmpty(token)) {
                this.url = this.url + "&auver=v1";
                this.url = this.url + "&au=" + StringUtils.urlEncode(token);
            }else{
                SourceKitLogger.debug("mgmi", "FDSAFDS");
            }
        }
        return this;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public RequestBuilder2 setCacheEnabled(boolean enable) {
        this.cacheEnabled = enable;
        return this;
    }

    public RequestBuilder2 setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public RequestBuilder2 setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    public RequestBuilder2 setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public RequestBuilder2 setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public RequestBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }
}

/*
 * Declares the native entry points of an HTTP DNS resolver and gives them one lazily created
 * shared instance. The constructor logs a cache directory and this object's identity, then passes
 * the static cachePath to NativeLibLoader.loadNativeLibrary. It does this only once, so
 * setCachePath must be called before the first getInstance for its value to reach the loader.
 */
package com.cyvenor.irouting.utils;

import app.httpdns.DnsEnv;
import app.httpdns.DnsLog;
import app.httpdns.NativeLibLoader;

public class JniHttpdns {

    public native void clear_ipdata();
    public native void clear_gradedata();
    public native void push_ipdata(String domain, String data);
    public native void push_gradedata(String domain, String data);
    public native void add_domain(String domain);
    public native byte[] get_ipdata(String domain);
    public native byte[] http_query_bestip(String domain, String client_ip, String client_isp);
    public native byte[] http_query_ips(String domain, String client_ip, String client_isp);
    public native int http_query_ttl(String domain, String client_ip, String client_isp);
    public native int http_upload_score(String domain, String client_ip, String ip_list, String delay_list);
    public native void init(String file_path);
    public native int schedule();

    public static NativeLibLoader config = new NativeLibLoader();
    public static JniHttpdns instance;

    public JniHttpdns() {
        // Logs the external cache directory, or the external storage path when the cache directory
        // string is empty.
        DnsLog.logVerbose("[httpdns-v1.0.7]", "cache_path : " + (DnsEnv.getExternalCacheDirPath().isEmpty() ? DnsEnv.getExternalStoragePath() : DnsEnv.getExternalCacheDirPath()));
        DnsLog.logVerbose("[httpdns-v1.0.7]", "JNI Address : " + toString());
        NativeLibLoader.loadNativeLibrary(cachePath);
    }

    /**
     * Synchronized so that concurrent first callers create, and load the library for, only one
     * instance. Later calls return the stored object.
     */
    public static synchronized JniHttpdns getInstance() {
        if (instance == null) {
            instance = new JniHttpdns();
        }
        return instance;
    }

    public static String cachePath = "";

    public static void setCachePath(String cachePath) {
        JniHttpdns.cachePath = cachePath;
    }
}

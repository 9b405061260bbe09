/*
 * Fixed settings for the P2P data source: default config and cache directories under external
 * storage, memory bounds for regular and ad traffic, a local port and loopback host, DNS protocol
 * selectors, and integer result codes in which E_NET_OK is 0, E_NET_TASK_FINISH is 1 and every
 * other code is negative. The two hosts are used by PublicUtil when it rewrites media URLs.
 */
package com.cyvenor.easydatasource.util;

import android.os.Environment;

import hook.ImgoEnvironmentManager;

/**
 * Cache and config directory paths are fixed once, when the class loads. Both end with "/", so a
 * file name can be appended directly. For example, a storage root of "/storage/emulated/0" gives
 * "/storage/emulated/0/DalleVanTemp/cache/".
 */
public class ImgoP2pConstants {
    /**
     * Set only in the static block, so its value comes from the external storage root at class
     * load and does not change if the storage root changes later.
     */
    public static final String DEFAULT_CACHE_PATH;
    public static final String DEFAULT_CONFIG_PATH;
    public static final int DEFAULT_P2P_AD_MAXMEM = 75;
    public static final int DEFAULT_P2P_AD_MINMEM = 10;
    public static final int DEFAULT_P2P_MAXMEM = 700;
    public static final int DEFAULT_P2P_MINMEM = 50;
    public static final int DEFAULT_P2P_PORT = 30107;
    /**
     * 3 is the bitwise OR of the IPv4 value 1 and the IPv6 value 2.
     */
    public static final int DNS_PROTOCOL_ALL = 3;
    public static final int DNS_PROTOCOL_IPV4 = 1;
    public static final int DNS_PROTOCOL_IPV6 = 2;
    public static final int E_NET_BIND_LOCAL_HTTP_PORT_FAIL = -17;
    public static final int E_NET_BUFFER_NOT_ENOUGH = -11;
    public static final int E_NET_CON_ERROR = -4;
    public static final int E_NET_CREATE_TASK_FAILED = -10;
    public static final int E_NET_DISK_NOT_ENOUGH = -9;
    public static final int E_NET_ERROR_PARA = -5;
    public static final int E_NET_FALSE = -1;
    public static final int E_NET_GET_JAVA_METHOD_FAIL = -15;
    public static final int E_NET_GET_JVM_FAIL = -16;
    public static final int E_NET_NO_DATA = -8;
    public static final int E_NET_NO_FILE = -6;
    public static final int E_NET_NO_INIT = -14;
    public static final int E_NET_NO_TASK_BY_HASH = -12;
    public static final int E_NET_OK = 0;
    public static final int E_NET_PATH_NOT_ACCESS = -13;
    public static final int E_NET_READ_AGAIN = -555;
    public static final int E_NET_RECV_ERROR = -3;
    public static final int E_NET_SEND_ERROR = -2;
    public static final int E_NET_TASK_FINISH = 1;
    public static final int E_NET_TIME_OUT = -7;
    public static final String LOCAL_HOST = "127.0.0.1";
    /**
     * PublicUtil puts this host in place of the original one in every URL it rewrites.
     */
    public static final String MANGO_FIXED_HOST = "fixedhost.example";
    /**
     * PublicUtil uses this as the first path segment of rewritten private-CDN playlist URLs.
     */
    public static final String PRIVATE_CDN_HOST = "privatecdn.example";
    public static final String YF_PROXY_FIXED_STRING = "yfhttpagent";
    public static final int CALLBACK_ID_MONGOTV_SPECIAL = 18116;

    static {
        String sb;
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        // The config path is assigned before the cache path, and both use the same storage root.
        sb = Environment.getExternalStorageDirectory().getPath() + "/DalleVanTemp/config/";
        DEFAULT_CONFIG_PATH = sb;
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStorageDirectory().getPath());
        sb2.append("/DalleVanTemp/cache/");
        DEFAULT_CACHE_PATH = sb2.toString();
    }
}

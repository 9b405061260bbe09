/*
 * Holds fixed values for the local P2P proxy, namely the loopback host, port, host names,
 * memory-pool limits and a proxy marker string, plus two storage paths.
 */
package com.cyvenor.downloader.p2p.utils;

import android.os.Environment;

import shared.lib.common.files.access.check.StorageGuard;

public class ImgoP2pConstants {
    public static final String LOCAL_HOST = "127.0.0.1";

    public static final String DEFAULT_CONFIG_PATH;
    public static final String DEFAULT_CACHE_PATH;

    public static final int DEFAULT_P2P_PORT = 30107;

    public static final String MANGO_FIXED_HOST = "rallerel.com";
    public static final String PRIVATE_CDN_HOST = "rallerel.imgo.tv";

    /**
     * mgtv yf库相关
     */
    public static final int DEFAULT_P2P_MAXMEM = 700;
    public static final int DEFAULT_P2P_MINMEM = 50;

    /**
     * 广告内存池
     */
    public static final int DEFAULT_P2P_AD_MAXMEM = 75;
    public static final int DEFAULT_P2P_AD_MINMEM = 10;
    public static final String YF_PROXY_FIXED_STRING = "yfhttpagent";

    static {
        StorageGuard.check();
        // The config and cache paths are built once, when the class is first loaded, by appending
        // fixed subfolders to the external storage root. StorageGuard.check runs before each path
        // is built. Both paths end with a separator, so file names can be appended to them
        // directly.
        DEFAULT_CONFIG_PATH = Environment.getExternalStorageDirectory().getPath() + "/DalleVanTemp/config/";
        StorageGuard.check();
        DEFAULT_CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/DalleVanTemp/cache/";
    }
}

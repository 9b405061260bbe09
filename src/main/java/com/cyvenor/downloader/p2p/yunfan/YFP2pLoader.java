/*
 * Loads a native P2P library, preferring a copy in an update directory and falling back to the
 * copy bundled with the app. The context and update path are shared static state, so setContext
 * and setUpdatePath must run before loadLibrary for the update copy to be tried. The context is
 * only used to look up the device ABI, which picks the subfolder.
 */
package com.cyvenor.downloader.p2p.yunfan;

import android.content.Context;
import android.text.TextUtils;

import shared.video.download.util.DeviceInfo;
import shared.video.download.util.DownloadLog;

import java.io.File;

public class YFP2pLoader {

    public static final String P2P_LOAD_SUCCESS = "0";
    public static final String P2P_LOAD_ERROR_GRAY = "300";
    public static final String P2P_LOAD_ERROR_FAIL = "301";
    public static final String P2P_SDK_VERSION = "1.0.0.66";

    private static String mUpdatePath = "";
    private static Context mContext = null;

    /**
     * Returns false without loading when the path or the ABI is empty, or when System.load throws
     * UnsatisfiedLinkError; other throwables propagate to the caller.
     */
    private static boolean load(String p2p_update_path) {
        if (TextUtils.isEmpty(p2p_update_path)) {
            return false;
        }

        DownloadLog.log("[load]yfp2p load start, timestamp_[1]: " + System.currentTimeMillis());
        try {
            String abi = DeviceInfo.getAbi(mContext);
            if (TextUtils.isEmpty(abi)) {
                return false;
            }
            // For path "/a/b" and ABI "arm64-v8a" this gives "/a/b/arm64-v8a/libyfnet_mongotv.so".
            // The check below avoids a doubled separator when the path already ends with one.
            String soPath = p2p_update_path + File.separator + abi + File.separator + "libyfnet_mongotv.so";
            if (p2p_update_path.endsWith(File.separator)) {
                soPath = p2p_update_path + abi + File.separator + "libyfnet_mongotv.so";
            }

            DownloadLog.log("[load]yfp2p load, soPath: " + soPath);
            System.load(soPath);
            DownloadLog.log("[load]yfp2p load success, timestamp_[2]: " + System.currentTimeMillis() + ", path: " + soPath);

            return true;
        } catch (UnsatisfiedLinkError e) {
            DownloadLog.log("[load]yfp2p load failed, e: " + e.toString());
            return false;
        }
    }

    /**
     * First tries the path stored by setUpdatePath. If that fails, it loads the bundled library by
     * name and returns whether that succeeded. Being synchronized, two callers never attempt
     * loading at the same time.
     */
    public static synchronized boolean loadLibrary(String p2p_update_path) {
        // 使用动态更新库
        if (load(mUpdatePath)) {
            return true;
        }

        // 依赖包内自带so
        DownloadLog.log("[YFP2pLoader]yfp2p loadLibrary timestamp_[1] : " + System.currentTimeMillis());
        boolean bLoaded = true;
        try {
            System.loadLibrary("yfnet_mongotv");
        } catch (UnsatisfiedLinkError e) {
            // 加载库出错
            e.printStackTrace();
            bLoaded = false;
        }

        DownloadLog.log("[YFP2pLoader]yfp2p loadLibrary timestamp_[2] : " + System.currentTimeMillis());
        return bLoaded;
    }


    public static void setContext(Context context) {
        YFP2pLoader.mContext = context;
    }

    public static void setUpdatePath(String p2p_update_path) {
        YFP2pLoader.mUpdatePath = p2p_update_path;
    }


    /**
     * Sets the context, then runs loadLibrary on a new named thread so the caller does not block;
     * the load result is discarded.
     */
    public static void testLoadSo(Context context) {
        setContext(context);

        Thread t = new Thread() {
            @Override
            public void run() {
                loadLibrary(mUpdatePath);
            }
        };
        t.setName("mgtvdl_downloadSDK");
        t.start();
    }
}

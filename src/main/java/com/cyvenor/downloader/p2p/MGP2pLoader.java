/*
 * Loads the native P2P library, first from an update directory laid out by CPU ABI and, if that
 * fails, from the app's bundled libraries by name. setContext and setUpdatePath must be called
 * before loading, because the ABI lookup uses the context. The result is kept in a volatile flag
 * read by isSoLoad, and testLoadSo runs the load on a new thread.
 */
package com.cyvenor.downloader.p2p;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.download6.DownloadUtils;
import util.LogUtil;

public class MGP2pLoader {
    private static final String LIB_P2P_MODEL_MGTV = "libmgtvp2p.so";
    private static final String P2P_MODEL_MGTV = "mgtvp2p";
    private static Context mContext = null;
    private static volatile boolean mIsSoLoad = false;
    private static String mUpdatePath = "";

    /**
     * Builds <update path>/<abi>/libmgtvp2p.so; with "/data/lib" and ABI "arm64-v8a" that is
     * "/data/lib/arm64-v8a/libmgtvp2p.so", and a trailing separator is not doubled. An empty path
     * or ABI returns false without changing mIsSoLoad, and only UnsatisfiedLinkError is caught.
     */
    private static boolean load(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        LogUtil.log("[load]mgtvp2p load start, timestamp_[1]: " + System.currentTimeMillis());
        try {
            String h = DownloadUtils.getCpuAbi(mContext);
            if (TextUtils.isEmpty(h)) {
                return false;
            }
            String str2 = File.separator;
            if (str.endsWith(str2)) {
                str = str.concat(h).concat(str2).concat("libmgtvp2p.so");
            } else {
                str = str.concat(str2).concat(h).concat(str2).concat("libmgtvp2p.so");
            }
            LogUtil.log("[load]mgtvp2p load, soPath: " + str);
            System.load(str);
            mIsSoLoad = true;
            LogUtil.log("[load]mgtvp2p load success, timestamp_[2]: " + System.currentTimeMillis() + ", path: " + str);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.log("[load]mgtvp2p load failed, e: " + e.toString());
            mIsSoLoad = false;
        }
        return mIsSoLoad;
    }

    /**
     * If the update-path load fails, falls back to System.loadLibrary by module name and returns
     * the flag that results.
     */
    public static synchronized boolean loadLibrary() {
        boolean z;
        synchronized (MGP2pLoader.class) {
            if (load(mUpdatePath)) {
                z = true;
            } else {
                LogUtil.log("[loadLibrary]mgtvp2p loadLibrary timestamp_[1]: " + System.currentTimeMillis());
                try {
                    System.loadLibrary(P2P_MODEL_MGTV);
                    mIsSoLoad = true;
                } catch (UnsatisfiedLinkError e) {
                    mIsSoLoad = false;
                    LogUtil.log("[loadLibrary]mgtvp2p loadLibrary failed, e: " + e.toString());
                }
                LogUtil.log("[loadLibrary]mgtvp2p loadLibrary timestamp_[2]: " + System.currentTimeMillis());
                z = mIsSoLoad;
            }
        }
        return z;
    }

    /**
     * Returns at once; the outcome is visible later only through isSoLoad.
     */
    public static void testLoadSo(Context context) {
        Thread thread;
        setContext(context);
        thread = new Thread() {
            @Override
            public void run() {
                MGP2pLoader.loadLibrary();
            }
        };
        thread.start();
    }

    public static boolean isSoLoad() {
        return mIsSoLoad;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setUpdatePath(String str) {
        mUpdatePath = str;
    }
}

/*
 * Loads the native library from an update directory when one is set, and otherwise by its library
 * name from the app's own native libraries. The update path is split by CPU ABI, which PublicUtil
 * reads from the context stored here, so setContext should be called before loading. The outcome
 * is kept in one shared flag that isSoLoad reports.
 */
package com.cyvenor.easydatasource.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class MGEasyDataLoader {
    private static final String LIB_P2P_MGDS_MGTV = "libmgds.so";
    private static final String LIB_P2P_PCDN_XD = "libnxsdk_shared.so";
    public static final String P2P_LOAD_ERROR_FAIL = "301";
    public static final String P2P_LOAD_ERROR_GRAY = "300";
    public static final String P2P_LOAD_SUCCESS = "0";
    private static final String P2P_MGDS_MGTV = "mgds";
    private static final String P2P_PCDN_XD = "nxsdk_shared";
    public static final String P2P_SDK_VERSION = "2.0.0";
    private static Context mContext = null;
    /**
     * Volatile so that threads reading isSoLoad see the result written by the loading thread
     * started in testLoadSo.
     */
    private static volatile boolean mIsSoLoad = false;
    /**
     * Empty until setUpdatePath is called. With an empty path, load returns false at once and
     * loadLibrary goes straight to the lookup by name.
     */
    private static String mUpdatePath_mgtv = "";
    private static String mUpdatePath_xd = "";

    public static boolean isSoLoad() {
        return mIsSoLoad;
    }

    /**
     * Builds "<dir>/<abi>/libmgds.so". For example, "/data/upd" with ABI "arm64-v8a" gives
     * "/data/upd/arm64-v8a/libmgds.so", and "/data/upd/" gives the same path, without a double
     * separator.
     */
    private static boolean load(String str) {
        String concat;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // If no context has been set, this is Build.CPU_ABI.
            String primaryCpuAbi = PublicUtil.getPrimaryCpuAbi(mContext);
            // Returns false here without touching mIsSoLoad, so an earlier successful load still
            // counts.
            if (TextUtils.isEmpty(primaryCpuAbi)) {
                return false;
            }
            if (str.endsWith(File.separator)) {
                concat = str.concat(primaryCpuAbi).concat(File.separator).concat(LIB_P2P_MGDS_MGTV);
            } else {
                concat = str.concat(File.separator).concat(primaryCpuAbi).concat(File.separator).concat(LIB_P2P_MGDS_MGTV);
            }
            System.load(concat);
            mIsSoLoad = true;
        } catch (UnsatisfiedLinkError unused) {
            mIsSoLoad = false;
        }
        return mIsSoLoad;
    }

    /**
     * Synchronized, so concurrent calls run one after another.
     */
    public static synchronized boolean loadLibrary() {
        if (load(mUpdatePath_mgtv)) {
            return true;
        }
        // Reached when the update path is empty, the ABI is blank, or that load failed. A library
        // already loaded by an earlier call is not loaded again.
        if (mIsSoLoad) {
            return true;
        }
        try {
            // The name "mgds" resolves to libmgds.so in the app's installed native library
            // directories.
            System.loadLibrary(P2P_MGDS_MGTV);
            mIsSoLoad = true;
        } catch (UnsatisfiedLinkError unused) {
            mIsSoLoad = false;
        }
        return mIsSoLoad;
    }

    /**
     * Same path building as load, for libnxsdk_shared.so. It writes the same mIsSoLoad flag that
     * isSoLoad reports.
     */
    private static boolean load_xd(String str) {
        String concat;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            String primaryCpuAbi = PublicUtil.getPrimaryCpuAbi(mContext);
            if (TextUtils.isEmpty(primaryCpuAbi)) {
                return false;
            }
            if (str.endsWith(File.separator)) {
                concat = str.concat(primaryCpuAbi).concat(File.separator).concat(LIB_P2P_PCDN_XD);
            } else {
                concat = str.concat(File.separator).concat(primaryCpuAbi).concat(File.separator).concat(LIB_P2P_PCDN_XD);
            }
            System.load(concat);
            mIsSoLoad = true;
        } catch (UnsatisfiedLinkError unused) {
            mIsSoLoad = false;
        }
        return mIsSoLoad;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setUpdatePath(String str) {
        mUpdatePath_mgtv = str;
    }

    public static void setmUpdatePath_xd(String str) {
        mUpdatePath_xd = str;
    }

    /**
     * Returns at once. The result appears through isSoLoad only after the background thread
     * finishes.
     */
    public static void testLoadSo(Context context) {
        setContext(context);
        new Thread() {
            @Override
            public void run() {
                MGEasyDataLoader.loadLibrary();
            }
        }.start();
    }
}

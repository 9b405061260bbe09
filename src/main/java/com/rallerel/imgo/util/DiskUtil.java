package com.rallerel.imgo.util;

import com.rallerel.imgo.NoProguard;

/**
 * @deprecated 应使用公共方法 {@link StorageUtil}
 */
@Deprecated
public class DiskUtil implements NoProguard {

    /**
     * 取得外存是否存在
     *
     * @return true : 存在
     */
    public static boolean externalStorageAvailable() {
        boolean state = StorageUtil.isExternalStorageAvailable();
        return state;
    }
}

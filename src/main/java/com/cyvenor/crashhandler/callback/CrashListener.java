/*
 * Callback interface that receives a CrashData for each reported crash.
 */
package com.cyvenor.crashhandler.callback;

import com.cyvenor.crashhandler.data.CrashData;

/**
 * 异常信息回调
 */
public interface CrashListener {

    void onCrash(CrashData crashData);

}

/*
 * Turns the gray-mode config reply into stored and live gray flags. On success, only the first
 * list entry is read. Switch "0", an empty or null list, or switch "1" with mode "0" all store
 * both flags off, and turn gray off if either flag is on. Mode "1" stores and applies whole-app
 * gray, and mode "2" stores and applies page gray. On failure, the current settings are saved
 * unchanged. Any other switch or mode value stores and changes nothing.
 */
package com.rallerel.oversea.starter.gray;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.base.darkmode.DarkModeSettings;
import app.log4.LogController;

import java.util.List;

public class GrayModeResultCallback extends ImgoHttpCallBack<List<GrayModeBean>> {
    /**
     * Passed to every insertOrReplace call for database access.
     */
    public final Context context;

    public GrayModeResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void failed(@Nullable List<GrayModeBean> errData, int errType, int errCode, @Nullable String msg, @Nullable Throwable e) {
        // Base handling runs first, and then the flags currently in DarkModeSettings are
        // persisted.
        super.failed(errData, errType, errCode, msg, e);
        // 请求置灰失败时，写入当前的置灰状态
        GrayModeManager.insertOrReplace(context,DarkModeSettings.getInstance().isAllEnabled(),DarkModeSettings.getInstance().isSingleEnabled());
    }

    @Override
    @WithTryCatchRuntime
    public void success(List<GrayModeBean> resultData) {
        if (resultData != null && !resultData.isEmpty()) {
            // Any later entries in the list are ignored.
            GrayModeBean grayModeBean = resultData.get(0);
            String graySwitchMode = grayModeBean.mode;
            String graySwitch = grayModeBean.graySwitch;

            // Mode is only checked when switch is "1", so switch "0" with mode "1" still turns
            // gray off.
            if (TextUtils.equals("0", graySwitch)) {
                GrayModeManager.insertOrReplace(context,false, false);
                // 网络结果为全部关闭时，若当前为打开开关，则立即关闭置灰
                if (DarkModeSettings.getInstance().isAllEnabled() || DarkModeSettings.getInstance().isSingleEnabled()) {
                    GrayModeManager.applyGrayMode(false, false);
                    // The log is written only when the live state actually changes.
                    LogController.error("0", "GrayModeManager", "Gray Mode change : close");
                }
            } else if (TextUtils.equals("1", graySwitch)) {
                if (TextUtils.equals("0", graySwitchMode)) {
                    GrayModeManager.insertOrReplace(context,false, false);
                    // 网络结果为全部关闭时，若当前为打开开关，则立即关闭置灰
                    if (DarkModeSettings.getInstance().isAllEnabled() || DarkModeSettings.getInstance().isSingleEnabled()) {
                        GrayModeManager.applyGrayMode(false, false);
                        LogController.error("0", "GrayModeManager", "Gray Mode change : close");
                    }
                } else if (TextUtils.equals("1", graySwitchMode)) {
                    GrayModeManager.insertOrReplace(context,true, false);
                    // 网络结果为全局置灰时，若当前为非全局置灰，则立即开启全局置灰
                    if (!DarkModeSettings.getInstance().isAllEnabled()) {
                        GrayModeManager.applyGrayMode(true, false);
                        LogController.error("0", "GrayModeManager", "Gray Mode change : isAll");
                    }
                } else if (TextUtils.equals("2", graySwitchMode)) {
                    GrayModeManager.insertOrReplace(context,false, true);
                    // 网络结果为页面置灰时，若当前为非页面置灰，则立即开启页面置灰
                    if (!DarkModeSettings.getInstance().isSingleEnabled()) {
                        GrayModeManager.applyGrayMode(false, true);
                        LogController.error("0", "GrayModeManager", "Gray Mode change : isSingle");
                    }
                }
            }

        } else {
            // A null or empty reply is handled the same way as switch "0".
            GrayModeManager.insertOrReplace(context,false, false);
            // 网络结果为全部关闭时，若当前为打开开关，则立即关闭置灰
            if (DarkModeSettings.getInstance().isAllEnabled() || DarkModeSettings.getInstance().isSingleEnabled()) {
                GrayModeManager.applyGrayMode(false, false);
                LogController.error("0", "GrayModeManager", "Gray Mode change : close");
            }
        }
    }
}

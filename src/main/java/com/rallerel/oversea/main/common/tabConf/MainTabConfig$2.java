/*
 * Receives the QiYu prompt response that fetchQiYuPrompt requests, carrying the config and the
 * showNow flag it was created with. success builds a JoinPoint and runs onQiYuResult through
 * QiYuResultInvoker under LibTryCatchRuntimeAspect. failed lets the superclass handle the failure
 * first and then only logs the throwable's message at debug level.
 */
package com.rallerel.oversea.main.common.tabConf;

import android.util.Log;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;
import com.google.gson.Gson;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.Logger2;
import app.util7.PrefsKeys;
import org.aspectj.lang.JoinPoint;

class MainTabConfig$2 extends ImgoHttpCallBack<MainTabQiYuBean> {
    public final MainTabConfig config;
    public final boolean showNow;

    public MainTabConfig$2(MainTabConfig config, boolean showNow) {
        this.config = config;
        this.showNow = showNow;
    }

    @Override
    public void failed(@Nullable MainTabQiYuBean data, int errCode, int errSubCode, @Nullable String msg, @Nullable Throwable t) {
        super.failed(data, errCode, errSubCode, msg, t);
        // t may be null, in which case an empty message is logged.
        Logger2.debug("MainTabConfig", "request qi yu config error: " + (t == null ? "" : t.getMessage()));
    }

    @WithTryCatchRuntime
    @Override
    public void success(MainTabQiYuBean resultData) {
        try {
            // The work happens in onQiYuResult, reached through QiYuResultInvoker; any Throwable
            // coming out of the aspect is rethrown unchecked by rethrow.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(successJoinPoint, this, this, resultData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, resultData, joinPoint};
            aspect.excuteWithTryCatch(new QiYuResultInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart successJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainTabConfig.java", MainTabConfig$2.class);
        successJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.main.common.tabConf.MainTabConfig$2", "com.rallerel.oversea.main.common.tabConf.MainTabQiYuBean", "resultData", "", "void"), 294);
    }

    /**
     * Body run by QiYuResultInvoker. A null response or null data changes nothing, preferences
     * included. QiYu data is kept only when no activeTabBean exists yet and a promptTabBean does;
     * in every other case qiYuData is cleared to null.
     */
    public static final void onQiYuResult(MainTabConfig$2 callback, MainTabQiYuBean resultData, JoinPoint joinPoint){
        Log.e("test111234", "--------------> result:  " + new Gson().toJson(resultData));
        if (null != resultData && null != resultData.data) {
            if (MainTabConfig.getActiveTabBean(callback.config) == null && MainTabConfig.getPromptTabBeanOf(callback.config) != null){
                callback.config.setQiYuData(resultData.data);
                Log.e("test111234", "----------> is reenter: " + MainTabConfig.isReentered(callback.config));
                // A refresh happens when the request asked for it or the config is marked
                // reentered; refreshListener must already be set by then, since it is called
                // without a check.
                if (callback.showNow || MainTabConfig.isReentered(callback.config)){
                    MainTabConfig.getRefreshListener(callback.config).onTabChanged();
                }
            }else {
                callback.config.setQiYuData(null);
            }

            // Saved whichever branch ran, so the next fetchQiYuPrompt sends this value back to the
            // server.
            PrefsKeys.putString("prompt_text_type", resultData.data.promptTextType);
        }
    }

    /**
     * Throws the given Throwable as is without declaring it and never returns; the return type
     * only lets callers write throw rethrow(thrown).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.rallerel.oversea.main.common.tabConf;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;
import aopruntime.BoxingUtil;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.Logger2;
import org.aspectj.lang.JoinPoint;

/**
 * Callback for the tabConfigUrl request; listener is the one passed to requestMainTabConfig and
 * may be null.
 */
class MainTabConfig$1 extends ImgoHttpCallBack<MainTabDataResult> {
    public final MainTabConfig config;
    @Nullable
    public final MainTabConfig.OnRefreshConfigListener listener;

    public MainTabConfig$1(MainTabConfig config, @Nullable MainTabConfig.OnRefreshConfigListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public static JoinPoint.StaticPart successJoinPoint;
    public static JoinPoint.StaticPart failedJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainTabConfig.java", MainTabConfig$1.class);
        successJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.main.common.tabConf.MainTabConfig$1", "com.rallerel.oversea.main.common.tabConf.MainTabDataResult", "resultData", "", "void"), 205);
        failedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "failed", "com.rallerel.oversea.main.common.tabConf.MainTabConfig$1", "com.rallerel.oversea.main.common.tabConf.MainTabDataResult:int:int:java.lang.String:java.lang.Throwable", "data:errCode:errSubCode:msg:t", "", "void"), 230);
    }

    @WithTryCatchRuntime
    @Override
    public void success(MainTabDataResult resultData) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(successJoinPoint, this, this, resultData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, resultData, joinPoint};
            aspect.excuteWithTryCatch(new TabDataResultInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void failed(@Nullable MainTabDataResult data, int errCode, int errSubCode, @Nullable String msg, @Nullable Throwable t) {
        super.failed(data, errCode, errSubCode, msg, t);
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(failedJoinPoint, this, this, new Object[]{data, BoxingUtil.boxInt(errCode), BoxingUtil.boxInt(errSubCode), msg, t});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, BoxingUtil.boxInt(errCode), BoxingUtil.boxInt(errSubCode), msg, t, joinPoint};
            aspect.excuteWithTryCatch(new ErrorResultInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The first bean of type "17" becomes the prompt (QiYu) bean, the first other bean the centre
     * tab. The centre bean is cached for the next start (a response without one clears the cache)
     * and becomes the default unless the tab bar already chose one; both beans start their icon
     * downloads. The listener is told last.
     */
    public static final void onTabDataResult(MainTabConfig$1 callback, MainTabDataResult result, JoinPoint joinPoint) throws Throwable {
        MainTabBean centerBean = null;
        MainTabBean promptBean = null;
        if (result != null && result.data != null) {
            for (MainTabBean bean : result.data) {
                if (bean == null) {
                    continue;
                }
                if (MainTabBean.V_CLASS_TYPE_QIYU_TAB.equals(bean.vclassType)) {
                    if (promptBean == null) {
                        promptBean = bean;
                    }
                } else if (centerBean == null) {
                    centerBean = bean;
                }
            }
        }
        MainTabConfig config = callback.config;
        MainTabConfig.cacheTabBean(config, centerBean);
        String iconDir = MainTabConfig.getCacheDir(config);
        if (centerBean != null) {
            centerBean.preLoadImg(iconDir);
        }
        if (promptBean != null) {
            promptBean.preLoadImg(iconDir);
        }
        MainTabConfig.applyDefaultTabBean(config, centerBean);
        MainTabConfig.applyPromptTabBean(config, promptBean);
        if (callback.listener != null) {
            callback.listener.onConfigRefresh();
        }
    }

    /**
     * Only logs: the cached config stays in use.
     */
    public static final void onTabDataFailed(MainTabConfig$1 callback, MainTabDataResult data, int errCode, int errSubCode, String msg, Throwable t, JoinPoint joinPoint) {
        Logger2.debug("MainTabConfig", "request main tab config error: " + errCode + "/" + errSubCode + " " + (t == null ? msg : t.getMessage()));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

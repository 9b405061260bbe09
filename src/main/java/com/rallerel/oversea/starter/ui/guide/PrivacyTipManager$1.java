/*
 * HTTP callback for the launch-config request. success wraps this callback and the response in a
 * join point and hands the crash-handler aspect a PrivacyConfigSuccessClosure whose argument array
 * matches doSuccess's parameters. doSuccess compares the server's self_layer with the stored
 * privacy time; when the server value is newer, it sets the force-show flag and turns off the
 * show-on-start preference.
 */
package com.rallerel.oversea.starter.ui.guide;

import joinpoint.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.util7.PrefsKeys;

class PrivacyTipManager$1 extends HttpCallBack<PrivacyTipManager.ConfigNetMoudle> {
    /**
     * Built once by the static initializer, so it is ready before any success call.
     */
    public static JoinPoint.StaticPart successJoinPoint;

    static {
        initJoinPoints();
    }

    public PrivacyTipManager$1() {}

    // 切面连接点初始化
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PrivacyTipManager.java", PrivacyTipManager$1.class);
        successJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "success", "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager$1",
                        "com.rallerel.oversea.starter.ui.guide.PrivacyTipManager$ConfigNetMoudle", "resultData", "", "void"), 86);
    }

    public static final void doSuccess(PrivacyTipManager$1 callback, PrivacyTipManager.ConfigNetMoudle result, JoinPoint joinPoint)
            throws Throwable {
        // A null result changes nothing, and the test is strict: with a stored value of 1000, a
        // self_layer of 1200 forces the tip while 1000 does not.
        if (result != null && result.self_layer > PrivacyTipManager.lastCacheTime()) {
            //服务器新版本-强制弹窗
            PrivacyTipManager.markForceShowPrivacyTip();
            PrefsKeys.putBoolean(PrivacyTipManager.SHOW_WHEN_START_KEY, false);
        }
    }

    @Override
    public void previewCache(PrivacyTipManager.ConfigNetMoudle result) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(PrivacyTipManager.ConfigNetMoudle result) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(successJoinPoint, this, this, result);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, result, joinPoint};
            aspect.excuteWithTryCatch(new PrivacyConfigSuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked lets a checked Throwable leave success, which cannot declare it;
            // its own throw always fires, so this outer throw is never reached.
            throw rethrowUnchecked(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * Implements the StarterService routed at /starter/provider, mostly by forwarding each call to the
 * ImgoApplication singleton, with foreground state taken from ActivityLifecycleCallback. exit
 * first asks ARouter for the play provider so player state is cleared, then exits the application.
 * finishActivityWhenPermissionConfirm does not decide inline. It builds a join point from a static
 * part set up when the class loads, runs a TryCatchCall through LibTryCatchRuntimeAspect and
 * unboxes the boolean it gets back. redirectToSplashIfNeeded holds the permission and privacy
 * check that sends the user back to SplashActivity.
 */
package com.rallerel.oversea.starter.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.starter.ActivityLifecycleCallback;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopinternal.ArgConverter;

import aopreflect.JoinPointFactory;

import com.rallerel.imgo.util.IntentUtils;

import logging.LogPrinter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.route2.PlayProvider;

import starter.StarterService;

import providerclosure.TryCatchCall;

@Route(name = "/starter/provider", path = "/starter/provider")
public class StarterProviderImp implements StarterService {

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("StarterProviderImp.java", StarterProviderImp.class);
        finishActivityJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "finishActivityWhenPermissionConfirm", "com.rallerel.oversea.starter.api.StarterProviderImp", "android.app.Activity", "activity", "", "boolean"), 83);
    }

    /**
     * Returns false, touching nothing, when neither a permission confirmation nor a forced privacy
     * tip is pending. Otherwise it starts SplashActivity from the application context, finishes
     * act and returns true. Its parameters imp, act and joinPoint follow the same order as the
     * argument array in finishActivityWhenPermissionConfirm, and imp and joinPoint are not read.
     */
    public static final boolean redirectToSplashIfNeeded(StarterProviderImp imp, Activity act, JoinPoint joinPoint) throws Throwable {
        if (!ImgoApplication.getApplication().needPermissionConfirm() && !PrivacyTipManager.needForceShowPrivacyTip()) {
            return false;
        }
        IntentUtils.startActivitySafely(act, new Intent(ImgoApplication.getApplication(), SplashActivity.class));
        act.finish();
        return true;
    }

    static {
        // Runs at class load, so finishActivityJoinPoint is set before any instance call. That
        // field is declared further down with no initializer; adding one would reset it, because
        // static initializers run in textual order.
        initJoinPoints();
    }

    @Override
    public void finishActivity(Class<?> cls) {
        ImgoApplication.getApplication().finishActivity(cls);
    }

    @Override
    public Application getApplication() {
        return ImgoApplication.getApplication();
    }

    @Override
    public boolean isAppForeground() {
        return ActivityLifecycleCallback.isAnyForeground();
    }

    @Override
    @Nullable public Activity getTopActivity() {
        return ImgoApplication.getApplication().getTopActivity();
    }

    @Override
    public String getChannelName() {
        return ImgoApplication.getChannelName();
    }

    @Override
    @Nullable public Activity getResumeActivity() {
        return ImgoApplication.getApplication().getResumeActivity();
    }

    @Override
    public void exit() {
        // The null check lets exit go ahead when no play provider comes back; only the
        // player-state clearing is skipped then.
        PlayProvider playke = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        LogPrinter.log(0, "PlaySDKStartUp", "provider : "+ playke);
        if (playke != null) {
            playke.clearPlayerState();
        }
        ImgoApplication.getApplication().exit();
    }

    /**
     * Static part shared by every finishActivityWhenPermissionConfirm call; it is set once by
     * initJoinPoints.
     */
    public static JoinPoint.StaticPart finishActivityJoinPoint;

    @Override
    @WithTryCatchRuntime
    public boolean finishActivityWhenPermissionConfirm(Activity act) {
        // Any Throwable, checked or not, leaves through sneakyThrow unchanged, so callers never
        // see it wrapped.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(finishActivityJoinPoint, this, this, act);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, act, joinPoint};
            // The args array is the state the TryCatchCall carries; the object the aspect returns
            // is unboxed into this method's boolean.
            return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new TryCatchCall(args).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getActivityStack() {
        return ImgoApplication.getApplication().getActivityStack();
    }

    @Override
    @Nullable public List<WeakReference<Activity>> getActivitiesRef() {
        return ImgoApplication.getApplication().getActivitiesRef();
    }

    @Override
    public int getActivityCount() {
        return ImgoApplication.getApplication().getActivityCount();
    }

    /**
     * Ready only means no permission confirmation is pending; the forced privacy-tip condition
     * that redirectToSplashIfNeeded also checks is ignored here.
     */
    @Override
    public boolean isReady() {
        return !ImgoApplication.getApplication().needPermissionConfirm();
    }

    /**
     * Does nothing; every other method reads ImgoApplication when called, so no state is kept in
     * this object.
     */
    @Override
    public void init(Context context) {
    }

    // 不声明受检异常而将其原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Startup initializer that sets up the MgmiSdk singleton and ties its enabled state to a switch
 * held by a routed provider. createStartUp builds a join point from the static part made in the
 * static initializer and runs a CreateStartUpAroundBody through LibTryCatchRuntimeAspect, casting
 * the result to MgmiSdk. The wrapped work is createStartUp_aroundBody0. It initializes the SDK,
 * looks up the /me/provider route, reads the status_ad_rc value once and subscribes to later
 * changes. It depends on MgRouterInitializer, so the router is initialized before the lookup.
 */
package com.rallerel.oversea.starter.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.startup.BaseInitializer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.sdk.MgmiSdk;
import aopreflect.JoinPointFactory;
import closures.CreateStartUpAroundBody;
import id.AdRcCallback;
import id.AdRcValue;
import app.bridge.MeRouteProvider;
import org.aspectj.lang.JoinPoint;

import java.util.Collections;
import java.util.List;

public class MGMISDKFactoryInitializer extends BaseInitializer<MgmiSdk> {
    public static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory;
        // Describes createStartUp(Context) for the join point that createStartUp builds on each
        // call.
        joinPoint = (factory = new JoinPointFactory("MGMISDKFactoryInitializer.java", MGMISDKFactoryInitializer.class))
                .makeStaticPart("method-execution", factory.makeMethodSignature("4", "createStartUp", "com.rallerel.oversea.starter.startup.MGMISDKFactoryInitializer", "android.content.Context", "context", "", "com.teltenix.platform.sdkwrapper.MGMISDKFactory"), 25);
    }

    /**
     * context must be an Application instance, or the cast below throws ClassCastException.
     */
    public static final MgmiSdk createStartUp_aroundBody0(MGMISDKFactoryInitializer initializer, Context context, JoinPoint joinPoint) {
        // 默认开启
        MgmiSdk sdk = MgmiSdk.getInstance();
        sdk.initWithDefaults((Application) context, true);
        //广告资源统一管理，广告RC
        MeRouteProvider meRouteProvider = (MeRouteProvider) ARouter.getInstance().build("/me/provider").navigation();
        // When no provider is registered, the SDK stays initialized with its defaults, and no
        // switch is read or subscribed.
        if (meRouteProvider == null) {
            return null;
        }
        AdRcValue adRcValue = meRouteProvider.getHandler("status_ad_rc");
        // A missing value counts as off: a null value and isEnabled false both disable the SDK.
        MgmiSdk.getInstance().setEnabled(adRcValue != null && adRcValue.isEnabled());
        // 广告开关更改
        meRouteProvider.subscribe("status_ad_rc", new AdRcCallback() {
            @Override
            public void onChanged(AdRcValue value) {
                // Later changes follow the same rule: a null value disables the SDK just as
                // isEnabled false does.
                MgmiSdk.getInstance().setEnabled(value != null && value.isEnabled());
            }
        });
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(MgRouterInitializer.class);
    }

    @WithTryCatchRuntime
    @Override
    public MgmiSdk createStartUp(Context context) {
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(joinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, jp};
            // Whatever the aspect returns is cast to MgmiSdk; a result of any other type would
            // throw ClassCastException here.
            return (MgmiSdk) aspect.excuteWithTryCatch(new CreateStartUpAroundBody(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable, checked or not, propagate without a throws
        // clause.
        throw (T) thrown;
    }
}

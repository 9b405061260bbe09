/*
 * Saves the on/off switch of the SDK entry named umengApmSwitch as a boolean preference.
 * onAdvanceParse wraps its work in a join point and a UmengApmAroundBody and runs it through
 * LibTryCatchRuntimeAspect; the wrapper's run calls onAdvanceParse_aroundBody0. That body reads
 * the switch and writes it under SDK_UM_APM_SWITCH through PrefsKeys. onParse forwards raw lists
 * to SubscriberNotifier.
 */
package com.rallerel.oversea.starter.sdkConfig;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.oversea.setting.platform.SDKConfigSubscriber;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import java.util.List;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import sdk.config.SubscriberNotifier;
import app.util7.Logger2;
import app.util7.PrefsKeys;

@AutoService(SDKConfigSubscriber.class)
public class SdkUmengApmSubscriber implements SDKConfigSubscriber {

    private static final String SDK_NAME = "umengApmSwitch";
    private static final String TAG = "SdkUmengApmSubscriber";

    /**
     * Public preference key under which the switch is stored as a boolean.
     */
    public static final String SDK_UM_APM_SWITCH = "SDK_UM_APM_SWITCH";

    @WithTryCatchRuntime
    @Override
    public void onAdvanceParse(StartConfigData configData, boolean success) {
        try {
            // The join point holds this as the executing and target object, plus the config and
            // the boxed success flag.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArgs(joinPoint, this, this, configData, ArgConverter.toObject(success));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, configData, ArgConverter.toObject(success), jp};
            aspect.excuteWithTryCatch(new UmengApmAroundBody(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked ones included, is rethrown unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onParse(List list) {
        SubscriberNotifier.parse(this, list);
    }

    /**
     * Returns without writing when the config, its data or the SDK list is null or empty, so any
     * previously stored value stays. Otherwise enable starts true and each entry named
     * umengApmSwitch overwrites it, so the last match wins. Example: entries with switchState 1
     * then 0 store false, and switchState 2 also stores false.
     */
    public static final void onAdvanceParse_aroundBody0(SdkUmengApmSubscriber sdkUmengApmSubscriber, StartConfigData configData, boolean success, JoinPoint joinPoint) {
        if (configData == null || configData.data == null || configData.data.sdk == null || configData.data.sdk.isEmpty()) {
            return;
        }
        boolean enable = true;

        for (StartConfigData.SDKDataBean sdk : configData.data.sdk) {
            if (TextUtils.equals(SDK_NAME, sdk.sdkName)) {
                Logger2.info(TAG, SDK_NAME + " status = " + sdk.switchState);
                enable = sdk.switchState == 1;
            }
        }
        // 注意，没有配置相当于开启（默认开启）
        PrefsKeys.putBoolean(SDK_UM_APM_SWITCH, enable);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory;
        // Static part for onAdvanceParse(StartConfigData, boolean), built once and reused for
        // every join point.
        joinPoint = (factory = new JoinPointFactory("SdkUmengApmSubscriber.java", SdkUmengApmSubscriber.class))
                .makeStaticPart("method-execution", factory.makeMethodSignature("1", "onAdvanceParse", "com.rallerel.oversea.starter.sdkConfig.SdkUmengApmSubscriber", "com.cyvenor.oversea.setting.platform.data.StartConfigData:boolean", "data:success", "", "void"), 26);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T hides checked throwables from the compiler, so they
        // propagate without a throws clause.
        throw (T) thrown;
    }


    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }
}

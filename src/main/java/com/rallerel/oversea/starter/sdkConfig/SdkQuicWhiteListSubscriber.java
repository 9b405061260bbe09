/*
 * Reacts to parsed start configuration by adding hosts to HttpManager's QUIC white list.
 * onAdvanceParse builds a join point from the static part prepared in the static initializer,
 * packs its arguments and hands a QuicWhiteListAroundBody to LibTryCatchRuntimeAspect; the
 * wrapper's run calls onAdvanceParse_aroundBody0, which does the real work. That body looks for
 * SDK entries named quic and, when the switch is 1, decodes their configs JSON into QuicConfig and
 * registers each listed host. onParse forwards raw lists to SubscriberNotifier.
 */
package com.rallerel.oversea.starter.sdkConfig;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.oversea.setting.platform.SDKConfigSubscriber;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;
import com.cyvenor.task.http.HttpManager;

import java.util.List;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import json.JsonUtils;
import org.aspectj.lang.JoinPoint;
import sdk.config.SubscriberNotifier;
import app.util7.Logger2;

@AutoService(SDKConfigSubscriber.class)
public class SdkQuicWhiteListSubscriber implements SDKConfigSubscriber {
    private static final String SDK_NAME = "quic";
    private static final String TAG = "SdkQuicWhiteListSubscriber";

    @WithTryCatchRuntime
    @Override
    public void onAdvanceParse(StartConfigData configData, boolean success) {
        try {
            // The join point carries this as both the executing and the target object, plus the
            // two arguments, with success boxed.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArgs(joinPoint, this, this, configData, ArgConverter.toObject(success));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, configData, ArgConverter.toObject(success), jp};
            aspect.excuteWithTryCatch(new QuicWhiteListAroundBody(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from excuteWithTryCatch, checked ones included, leave through rethrow,
            // because this override cannot declare them.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onParse(List list) {
        SubscriberNotifier.parse(this, list);
    }


    public static class QuicConfig implements JsonInterface {
        private static final long serialVersionUID = -7302160118872390583L;
        /**
         * Hosts read from the quic entry's configs JSON; this may be null, which the body checks
         * before looping.
         */
        public List<String> w_list;
    }

    /**
     * Returns at once when the config, its data or the SDK list is null or empty. Every entry
     * named quic is handled, so duplicate entries each add their hosts. Example: switchState 1
     * with configs {"w_list":["a.com","b.com"]} calls HttpManager.addHost twice. switchState 0, a
     * null decode result or a missing w_list adds nothing.
     */
    public static final void onAdvanceParse_aroundBody0(SdkQuicWhiteListSubscriber sdkQuicWhiteListSubscriber, StartConfigData configData, boolean success, JoinPoint joinPoint) {
        if (configData == null || configData.data == null || configData.data.sdk == null || configData.data.sdk.isEmpty()) {
            return;
        }
        QuicConfig config;
        for (StartConfigData.SDKDataBean sdk : configData.data.sdk) {
            if (TextUtils.equals(SDK_NAME, sdk.sdkName)) {
                Logger2.info(TAG, "quicEnabled status = " + sdk.switchState);
                if (sdk.switchState == 1 && (config = JsonUtils.fromJson(sdk.configs, QuicConfig.class)) != null && config.w_list != null) {
                    for (int i = 0; i < config.w_list.size(); i++) {
                        final String host = config.w_list.get(i);
                        Logger2.debug(TAG, "add host for quic protocol to white list: " + host);
                        HttpManager.addHost(host);
                    }
                }
            }
        }
    }

    /**
     * Builds the static part that describes onAdvanceParse(StartConfigData, boolean);
     * onAdvanceParse reuses it for the join point it creates on each call.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory;
        joinPoint = (factory = new JoinPointFactory("SdkQuicWhiteListSubscriber.java", SdkQuicWhiteListSubscriber.class))
                .makeStaticPart("method-execution", factory.makeMethodSignature("1", "onAdvanceParse", "com.rallerel.oversea.starter.sdkConfig.SdkQuicWhiteListSubscriber", "com.cyvenor.oversea.setting.platform.data.StartConfigData:boolean", "data:success", "", "void"), 30);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    /**
     * Set once by the static initializer below, before any instance can call onAdvanceParse.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }
}

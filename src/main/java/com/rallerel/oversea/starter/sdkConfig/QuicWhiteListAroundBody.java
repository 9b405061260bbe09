/*
 * Wraps one call to SdkQuicWhiteListSubscriber.onAdvanceParse_aroundBody0 so the try-catch aspect
 * can run it later: the constructor receives the packed argument array and run unpacks it.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;
import org.aspectj.lang.JoinPoint;

public class QuicWhiteListAroundBody extends JoinPointInvoker {
    public QuicWhiteListAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run expects state in the order onAdvanceParse packs it: subscriber, config data, boxed
        // success flag turned back into a boolean, then the join point.
        SdkQuicWhiteListSubscriber.onAdvanceParse_aroundBody0((SdkQuicWhiteListSubscriber) state[0], (StartConfigData) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

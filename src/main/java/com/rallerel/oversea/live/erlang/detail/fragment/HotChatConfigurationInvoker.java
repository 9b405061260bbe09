/*
 * On invoke, passes the fragment, Configuration and JoinPoint from state slots 0 to 2 to
 * configurationBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.content.res.Configuration;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatConfigurationInvoker extends AdviceBase {
    public HotChatConfigurationInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        // A null in slot 1 passes the cast and reaches configurationBody as null.
        ErlangLiveHotChatFragment.configurationBody((ErlangLiveHotChatFragment) args2[0], (Configuration) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}

/*
 * On invoke, passes four state slots to viewBody in order: the fragment, a View, a Bundle and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class LiveH5ViewInvoker extends AdviceBase {
    public LiveH5ViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        // Here the JoinPoint sits in slot 3, not slot 2.
        ErlangLiveH5Fragment.viewBody((ErlangLiveH5Fragment) args2[0], (View) args2[1], (Bundle) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}

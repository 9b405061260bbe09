package com.rallerel.oversea.playcommonbus;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

import b80.a_2;
import b80.e_2;

/**
 * Runs the ad callback advice from the stored array: target, flag, widget info, then join point.
 * The slot order must match the array given to the constructor, or the casts throw
 * ClassCastException.
 */
public class PlayRecordAdInvoker extends a_2 {
    public PlayRecordAdInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) throws Throwable {
        Object[] values = this.a;
        PlayRecordActivity$1.adviceCallbackState((PlayRecordActivity$1)values[0], e_2.b(values[1]), (AdWidgetInfoImp)values[2], (JoinPoint)values[3]);
        return null;
    }
}

/*
 * Replays PlayRecordActivity$1.adviceCallbackState from the stored array: slot 0 is the
 * PlayRecordActivity$1 instance, slot 1 a boxed boolean unboxed through Conversions, slot 2 the
 * AdWidgetInfoImp and slot 3 the JoinPoint.
 */
package com.rallerel.oversea.playcommonbus;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayRecordAdInvoker extends AroundClosure {
    public PlayRecordAdInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] values = this.state;
        PlayRecordActivity$1.adviceCallbackState((PlayRecordActivity$1)values[0], Conversions.booleanValue(values[1]), (AdWidgetInfoImp)values[2], (JoinPoint)values[3]);
        return null;
    }
}

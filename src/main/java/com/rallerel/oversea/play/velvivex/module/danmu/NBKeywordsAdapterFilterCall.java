/*
 * Forwards a stored call to NBKeywordsAdapter.getKeywordItemLayout and boxes its int result, since
 * invoke must return an Object.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class NBKeywordsAdapterFilterCall extends AdviceBase {

    public NBKeywordsAdapterFilterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 holds the int argument in boxed form.
        return BoxingUtils.boxInt(NBKeywordsAdapter.getKeywordItemLayout((NBKeywordsAdapter) state[0], BoxingUtils.unboxInt(state[1]), (JoinPoint) state[2]));
    }
}

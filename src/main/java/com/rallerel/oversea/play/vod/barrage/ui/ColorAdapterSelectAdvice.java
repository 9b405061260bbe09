/*
 * Invokes BarrageColorAdapter.bindItem with values read from the state slots inherited from
 * JoinPointInvoker, casting slots 0 to 4 in order and unboxing slot 2 to int with ArgConverter.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import ads.layout.AdViewHolder;
import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import org.aspectj.lang.JoinPoint;

public class ColorAdapterSelectAdvice extends JoinPointInvoker {

    public ColorAdapterSelectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run ignores its own args array; every value comes from state.
        BarrageColorAdapter.bindItem((BarrageColorAdapter) state[0], (AdViewHolder) state[1], ArgConverter.intValue(state[2]), (TextColor) state[3], (JoinPoint) state[4]);
        return null;
    }
}

/*
 * Around closure that forwards the receiver, a BarrageFeedbackDialog and the join point held in
 * state to BarrageLayer$11.translateAdvice. run declares Throwable and catches nothing, so
 * whatever the body throws reaches the caller of run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayer11TranslateAdviceWrapper extends AroundClosure {
    public BarrageLayer11TranslateAdviceWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        BarrageLayer$11.translateAdvice((BarrageLayer$11) state[0], (BarrageFeedbackDialog) state[1], (JoinPoint) state[2]);
        return null;
    }
}

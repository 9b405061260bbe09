package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original onTick body of the VIP count-down timer when the around advice proceeds.
public class VipCountDownTimerOnTickCall extends JoinPointInvoker {
    public VipCountDownTimerOnTickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slot 1 holds the boxed tick value, converted back to long before the body sees it; slot
        // 2 is the JoinPoint.
        VipRecommendLayer.VipCountDownTimer.onTickBody((VipRecommendLayer.VipCountDownTimer)closureArgs[0], ArgConverter.toLong(closureArgs[1]), (JoinPoint)closureArgs[2]);
        return null;
    }
}

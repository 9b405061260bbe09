package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original onFinish body of the VIP count-down timer when the around advice proceeds.
public class VipCountDownTimerOnFinishCall extends JoinPointInvoker {
    /**
     * Slot 0 must be the VipCountDownTimer instance and slot 1 its JoinPoint; onFinish takes no
     * further arguments.
     */
    public VipCountDownTimerOnFinishCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        VipRecommendLayer.VipCountDownTimer.onFinishBody((VipRecommendLayer.VipCountDownTimer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}

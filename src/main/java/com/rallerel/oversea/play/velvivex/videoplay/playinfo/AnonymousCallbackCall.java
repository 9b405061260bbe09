package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class AnonymousCallbackCall extends aop.JoinPointInvoker{
    public AnonymousCallbackCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Target is the RefreshRecommendRunnable instance, and runCallback takes nothing besides the
        // join point.
        RefreshRecommendRunnable.runCallback((RefreshRecommendRunnable) this.args[0], (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}

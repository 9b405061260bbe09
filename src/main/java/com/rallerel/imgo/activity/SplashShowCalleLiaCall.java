/*
 * Closure that proceeds into SplashActivity.jumpFromAd, passing the activity from state slot 0,
 * the CustomCalleLiaBean from slot 1 and the join point from slot 2. It ignores run's args and
 * returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashShowCalleLiaCall extends AroundClosure {

    public SplashShowCalleLiaCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        com.rallerel.imgo.activity.SplashActivity ajc$this = (com.rallerel.imgo.activity.SplashActivity) objs[0];
        com.teltenix.net.bean.CustomCalleLiaBean adBean = (com.teltenix.net.bean.CustomCalleLiaBean) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        SplashActivity.jumpFromAd(ajc$this, adBean, joinPoint);
        return null;
    }

}

/*
 * Closure that proceeds into MainActivity.jumpFromAd with the activity, the CustomCalleLiaBean
 * from state slot 1 and the join point from slot 2. The run arguments are ignored and null is
 * returned.
 */
package com.rallerel.imgo.activity;

import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityCalleLiaCall extends AroundClosure {

    public MainActivityCalleLiaCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        CustomCalleLiaBean adBean = (CustomCalleLiaBean) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        MainActivity.jumpFromAd(ajc$this, adBean, joinPoint);
        return null;
    }

}

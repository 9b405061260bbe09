/*
 * Closure that proceeds into MainActivity.refreshStatusBarOnSkin, passing the activity from state
 * slot 0, the SkinModel from slot 1 and the join point from slot 2, then returns null.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.nightmode.SkinModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivitySkinModelCall extends AroundClosure {

    public MainActivitySkinModelCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        SkinModel model = (SkinModel) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        MainActivity.refreshStatusBarOnSkin(ajc$this, model, joinPoint);
        return null;
    }

}

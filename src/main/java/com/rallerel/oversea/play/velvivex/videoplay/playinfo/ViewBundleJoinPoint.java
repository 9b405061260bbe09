/*
 * Closure whose run unpacks its state as fragment, View, Bundle and join point, passes them to
 * VelviVexInfoFragment.runViewCreated and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleJoinPoint extends AroundClosure {
    public ViewBundleJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runViewCreated((VelviVexInfoFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentConfigWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentConfigWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Expects fragment, the new Configuration, then JoinPoint; a null Configuration passes the
        // cast and reaches the target as null.
        SimpleSelectFragment.applyConfigurationChanged((SimpleSelectFragment) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}

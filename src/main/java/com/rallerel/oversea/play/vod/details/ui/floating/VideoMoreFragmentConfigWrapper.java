package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentConfigWrapper extends JoinPointInvoker {

    public VideoMoreFragmentConfigWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Expects fragment, Configuration, then JoinPoint; a null Configuration passes the cast
        // and reaches the target unchanged.
        VideoMoreFragment.applyConfigurationChanged((VideoMoreFragment) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}

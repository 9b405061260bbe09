package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentConfigWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentConfigWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Expects fragment, Configuration, then JoinPoint; a null Configuration passes the cast
        // and is forwarded to the target as null.
        SubtitleSelectFragment.applyConfigurationChanged((SubtitleSelectFragment) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}

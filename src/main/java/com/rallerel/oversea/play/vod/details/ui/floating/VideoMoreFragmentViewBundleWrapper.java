package com.rallerel.oversea.play.vod.details.ui.floating;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentViewBundleWrapper extends JoinPointInvoker {

    public VideoMoreFragmentViewBundleWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Four slots: fragment, View, Bundle, JoinPoint; a null Bundle survives the cast and is
        // passed on as null.
        VideoMoreFragment.applyInitializeUI((VideoMoreFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

/*
 * Replays the UI setup body of SubtitleSelectFragment with its captured view, saved bundle and
 * join point, unpacked by position.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentViewBundleWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentViewBundleWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slots run fragment, view, bundle, join point; the void body yields null.
        SubtitleSelectFragment.applyInitializeUI((SubtitleSelectFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

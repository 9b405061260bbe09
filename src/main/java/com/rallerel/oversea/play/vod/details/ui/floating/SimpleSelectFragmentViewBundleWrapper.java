package com.rallerel.oversea.play.vod.details.ui.floating;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentViewBundleWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentViewBundleWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot order is fragment, View, Bundle, then JoinPoint; null in the View or Bundle slot is
        // forwarded without error.
        SimpleSelectFragment.applyInitializeUI((SimpleSelectFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

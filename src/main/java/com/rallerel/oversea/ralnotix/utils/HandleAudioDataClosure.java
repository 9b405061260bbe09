package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Argument order is Activity then JoinPoint, matching applyMainFullScreen; invoke always returns
 * null.
 */
public class HandleAudioDataClosure extends JoinPointInvoker {
    public HandleAudioDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        EntryBarUIDecider.applyMainFullScreen((Activity) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}

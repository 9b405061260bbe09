package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Argument order is Activity then JoinPoint, matching applySplashFullScreen; invoke always returns
 * null.
 */
public class ShowErrorAction extends JoinPointInvoker {
    public ShowErrorAction(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        EntryBarUIDecider.applySplashFullScreen((Activity) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}

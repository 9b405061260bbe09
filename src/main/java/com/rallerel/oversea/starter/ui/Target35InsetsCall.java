package com.rallerel.oversea.starter.ui;

import android.view.View;
import android.view.WindowInsets;

import b80.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that unpacks four state slots: listener, view, insets and join point. It passes them to
 * applyNavigationPadding and returns the resulting WindowInsets.
 */
public class Target35InsetsCall extends JoinPointInvoker {

    public Target35InsetsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return InternalInsetListener.applyNavigationPadding((InternalInsetListener) this.state[0], (View) this.state[1], (WindowInsets) this.state[2], (JoinPoint) this.state[3]);
    }
}

package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Unpacks the {this, joinPoint} array built in RalnotixWidgetGuideDialog.dismiss and starts the
 * fade-out.
 */
public class WidgetGuideFadeOutInvoker extends JoinPointInvoker {
    public WidgetGuideFadeOutInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixWidgetGuideDialog.startFadeOut((RalnotixWidgetGuideDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}

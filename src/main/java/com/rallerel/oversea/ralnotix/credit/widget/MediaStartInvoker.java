/*
 * Calls the widget's static media-start advice with the stored widget, two strings, a converted
 * value and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class MediaStartInvoker extends JoinPointInvoker {

    public MediaStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are widget, String, String, a value passed through ArgConverter.unbox, and
        // JoinPoint. The run parameter is ignored.
        RalnotixCreditWidget.onMediaStartAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (java.lang.String) _args[1], (java.lang.String) _args[2], ArgConverter.unbox(_args[3]), (org.aspectj.lang.JoinPoint) _args[4]);
        return null;
    }
}

/*
 * Calls the widget's static mission-request advice with the stored widget, HttpClient and
 * JoinPoint, and always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class RequestMissionInvoker extends JoinPointInvoker {

    public RequestMissionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are widget, HttpClient, JoinPoint. A missing or mistyped slot fails at the cast
        // before the request advice runs.
        RalnotixCreditWidget.requestMissionAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (app.http.trace.HttpClient) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}

/*
 * Calls the widget's tick advice and hands its result back boxed. Among these invokers it is the
 * only one whose run returns a value other than null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class TickInvoker extends JoinPointInvoker {

    public TickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // The second slot is unboxed before the call and the advice result is boxed on return,
        // since run works only with Object.
        return ArgConverter.box(RalnotixCreditWidget.tickAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], ArgConverter.unbox(_args[1]), (org.aspectj.lang.JoinPoint) _args[2]));
    }
}

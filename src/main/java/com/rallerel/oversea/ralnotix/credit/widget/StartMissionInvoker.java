package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class StartMissionInvoker extends JoinPointInvoker {

    public StartMissionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only constructor state is read: the widget in slot 0, the JoinPoint in slot 1.
        // Throwables propagate.
        Object[] _args = this.state;
        RalnotixCreditWidget.onStartMissionAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}

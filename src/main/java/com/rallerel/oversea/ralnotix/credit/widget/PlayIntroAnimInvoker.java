package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class PlayIntroAnimInvoker extends JoinPointInvoker {

    public PlayIntroAnimInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the constructor state is read: slot 0 the widget, slot 1 the JoinPoint. Returns
        // null.
        Object[] _args = this.state;
        RalnotixCreditWidget.playIntroAnim((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}

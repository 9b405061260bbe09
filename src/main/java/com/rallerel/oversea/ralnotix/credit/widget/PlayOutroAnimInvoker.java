package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class PlayOutroAnimInvoker extends JoinPointInvoker {

    public PlayOutroAnimInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the widget, slot 1 the JoinPoint. Without a throws clause, only unchecked
        // exceptions escape.
        Object[] _args = this.state;
        RalnotixCreditWidget.playOutroAnim((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}

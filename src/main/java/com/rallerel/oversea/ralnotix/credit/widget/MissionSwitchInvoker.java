package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class MissionSwitchInvoker extends JoinPointInvoker {

    public MissionSwitchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots are widget, RalnotixCreditMission, JoinPoint in that order. Checked throwables
        // from the advice propagate through run.
        Object[] _args = this.state;
        RalnotixCreditWidget.onMissionSwitchAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditMission) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}

/*
 * Hands a received RalnotixCreditMission and the widget to the widget's static mission-get advice,
 * and always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class MissionGetInvoker extends JoinPointInvoker {

    public MissionGetInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are widget, RalnotixCreditMission, JoinPoint. Checked throwables from the advice
        // propagate through run.
        RalnotixCreditWidget.onMissionGetAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditMission) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}

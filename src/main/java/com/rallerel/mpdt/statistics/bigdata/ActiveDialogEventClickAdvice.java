/*
 * Lets the click body of ActiveDialogEvent run through JoinPointInvoker: invoke ignores its args
 * and passes state slots 0, 1 and 2 as the event, the string and the join point.
 */
package com.rallerel.mpdt.statistics.bigdata;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ActiveDialogEventClickAdvice extends JoinPointInvoker {
    public ActiveDialogEventClickAdvice(Object[] args) {
        super(args);
    }

    @Override // aspect.JoinPointInvoker
    public Object invoke(Object[] args) {
        ActiveDialogEvent.clickAroundBody((ActiveDialogEvent) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}

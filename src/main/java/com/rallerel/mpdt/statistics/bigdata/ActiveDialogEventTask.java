/*
 * AspectJ around-closure whose run unpacks the three stored state slots as an ActiveDialogEvent, a
 * String and a JoinPoint, passes them to ActiveDialogEvent.aroundBody, and returns null.
 */
package com.rallerel.mpdt.statistics.bigdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActiveDialogEventTask extends AroundClosure {
    public ActiveDialogEventTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ActiveDialogEvent.aroundBody((ActiveDialogEvent) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}

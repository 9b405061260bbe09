/*
 * Returns RalnotixPlayRecordHelper.isBeforeToday for the constructor's array: helper instance,
 * slot 1 converted with ArgConverter.toLong, and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.utils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayRecordGCall extends JoinPointInvoker {
    public PlayRecordGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RalnotixPlayRecordHelper.isBeforeToday((RalnotixPlayRecordHelper) this.args[0], ArgConverter.toLong(this.args[1]), (JoinPoint) this.args[2]);
    }
}

/*
 * Calls RalnotixNewPopDialog.setDataAdvice with the stored dialog, a
 * JbpPopMessageListEntity.Message and the JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogSetDataCall extends JoinPointInvoker {

    public NewPopDialogSetDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The Message sits in slot 1, and since run declares throws Throwable, errors from
        // setDataAdvice reach the caller.
        RalnotixNewPopDialog.setDataAdvice((RalnotixNewPopDialog) this.args[0],(JbpPopMessageListEntity.Message) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}

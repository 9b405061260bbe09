/*
 * Calls RalnotixFirstPopDialog.setDataBody with the stored dialog, a JbpPopFirstTaskEntity.Award
 * and the JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.credit.bean.JbpPopFirstTaskEntity;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialogSetDataCall extends JoinPointInvoker {

    public FirstPopDialogSetDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The Award sits in slot 1, between the dialog and the JoinPoint, and any Throwable from
        // setDataBody passes on to the caller.
        RalnotixFirstPopDialog.setDataBody((RalnotixFirstPopDialog) this.args[0],(JbpPopFirstTaskEntity.Award) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}

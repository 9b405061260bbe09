/*
 * Invoker whose run calls RalnotixTopNoticeDialog.applyMessage with state[0] as the dialog,
 * state[1] as a JbpPopMessageListEntity.Message and state[2] as the JoinPoint; run may throw any
 * Throwable.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;

import org.aspectj.lang.JoinPoint;

public class TopNoticeMessageInvoker extends JoinPointInvoker {
    public TopNoticeMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixTopNoticeDialog.applyMessage((RalnotixTopNoticeDialog) state[0], (JbpPopMessageListEntity.Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}

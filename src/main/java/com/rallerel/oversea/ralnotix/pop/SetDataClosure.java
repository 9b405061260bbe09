package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixTopNoticeDialog.setData}: runs its body, {@code setDataBody},
 * with the state the woven method packs, in order: the RalnotixTopNoticeDialog, message, the join
 * point.
 */
public class SetDataClosure extends JoinPointInvoker {
    public SetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixTopNoticeDialog.setDataBody((RalnotixTopNoticeDialog) st[0], (JbpPopMessageListEntity.Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

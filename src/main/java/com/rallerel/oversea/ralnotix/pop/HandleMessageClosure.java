package com.rallerel.oversea.ralnotix.pop;

import android.os.Message;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog.InnerHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixTopNoticeDialog.InnerHandler.handleMessage}: runs its body,
 * {@code handleMessageBody}, with the state the woven method packs, in order: the InnerHandler,
 * msg, the join point.
 */
public class HandleMessageClosure extends JoinPointInvoker {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixTopNoticeDialog.InnerHandler.handleMessageBody((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

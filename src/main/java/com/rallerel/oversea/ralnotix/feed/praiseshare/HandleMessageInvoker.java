package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.os.Message;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener.InnerHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixDoubleClickListener.InnerHandler.handleMessage}: runs its body,
 * {@code dispatchMessage}, with the state the woven method packs, in order: the InnerHandler, msg,
 * the join point.
 */
public class HandleMessageInvoker extends JoinPointInvoker {
    public HandleMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixDoubleClickListener.InnerHandler.dispatchMessage((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

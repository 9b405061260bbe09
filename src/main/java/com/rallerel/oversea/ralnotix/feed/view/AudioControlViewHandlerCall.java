package com.rallerel.oversea.ralnotix.feed.view;

import android.os.Message;
import com.rallerel.oversea.ralnotix.feed.view.AudioControlView.InternalHandler;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code AudioControlView.InternalHandler.handleMessage}: runs its body,
 * {@code doHandleMessage}, with the state the woven method packs, in order: the InternalHandler,
 * msg, the join point.
 */
public class AudioControlViewHandlerCall extends JoinPointInvoker {
    public AudioControlViewHandlerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        AudioControlView.InternalHandler.doHandleMessage((InternalHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

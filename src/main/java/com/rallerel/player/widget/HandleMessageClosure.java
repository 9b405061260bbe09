package com.rallerel.player.widget;

import android.os.Message;
import com.rallerel.player.widget.CreditsReceiveToast.InnerHandler;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.InnerHandler.handleMessage}: runs its body,
 * {@code handleMessageImpl}, with the state the woven method packs, in order: the InnerHandler,
 * msg, the join point.
 */
public class HandleMessageClosure extends AroundClosure {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.InnerHandler.handleMessageImpl((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

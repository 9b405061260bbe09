package com.rallerel.player.control;

import android.os.Message;
import com.rallerel.player.control.ControlLayer.InternalHandler;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.InternalHandler.handleMessage}: runs its body,
 * {@code dispatchMessage}, with the state the woven method packs, in order: the InternalHandler,
 * msg, the join point.
 */
public class DispatchMessageClosure extends AroundClosure {
    public DispatchMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.InternalHandler.dispatchMessage((InternalHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

package com.rallerel.oversea.play.vod.player.layer.control;

import android.os.Message;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer.InternalHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.InternalHandler.handleMessage}: runs its body,
 * {@code handleMessageBody}, with the state the woven method packs, in order: the InternalHandler,
 * msg, the join point.
 */
public class InternalHandlerHandleMessageInvoker extends JoinPointInvoker {
    public InternalHandlerHandleMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.InternalHandler.handleMessageBody((InternalHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}

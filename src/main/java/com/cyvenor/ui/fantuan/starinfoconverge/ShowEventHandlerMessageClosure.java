/*
 * Replays handleMessage on StarInfoConvergeFragment.ShowEventHandler with the captured Message.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowEventHandlerMessageClosure extends AroundClosure {

    public ShowEventHandlerMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The handler instance is slot 0, the Message is slot 1 and the join point is last; run
        // returns null for the void body.
        StarInfoConvergeFragment.ShowEventHandler.handleMessageAroundBody((StarInfoConvergeFragment.ShowEventHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}

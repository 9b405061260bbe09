/*
 * Around-closure whose run ignores its argument and passes state slots 0 to 3, cast to the inner
 * handler, its DLNAData, the Message and the join point, to
 * DLNAData.InnerHandler.handleMessageBody.
 */
package com.rallerel.player.touping.dataview;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandlerMessageClosure extends AroundClosure {
    public HandlerMessageClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        DLNAData.InnerHandler.handleMessageBody((DLNAData.InnerHandler) state[0], (DLNAData) state[1],
                (Message) state[2], (JoinPoint) state[3]);
        return null;
    }
}

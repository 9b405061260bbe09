package com.cyvenor.ui.player.record;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordMessageHandler extends AroundClosure {
    public PlayRecordMessageHandler(Object[] args) {
        super(args);
    }

    /**
     * State is presenter, Message and join point. A wrong type at any index fails here with
     * ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.handleRecordMessageBody((PlayRecordPresenter) state[0], (Message) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}

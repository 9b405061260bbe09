/*
 * Carries an intercepted message-handling call through AspectJ around advice: run takes the
 * presenter, the Android Message and the join point from the positional state array and passes
 * them to the presenter's static handleMessageBody.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleMessageClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter presenter = (SceneLiveRoomPresenter)state[0];
        Message message = (Message)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SceneLiveRoomPresenter.handleMessageBody(presenter, message, joinPoint);
        return null;
    }

    public HandleMessageClosure(Object[] args) {
        super(args);
    }

}

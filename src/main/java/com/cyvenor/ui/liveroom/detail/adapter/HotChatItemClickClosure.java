/*
 * Calls HotChatAdapter$1.onClickBody with the listener instance and clicked View kept in state,
 * plus the JoinPoint, and returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatItemClickClosure extends AroundClosure {
    public HotChatItemClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HotChatAdapter$1.onClickBody((HotChatAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

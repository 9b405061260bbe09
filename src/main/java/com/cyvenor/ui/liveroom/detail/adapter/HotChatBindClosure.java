/*
 * Runs HotChatAdapter.bindBody with the adapter, the raw List and the JoinPoint kept in state, and
 * returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatBindClosure extends AroundClosure {
    public HotChatBindClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HotChatAdapter.bindBody((HotChatAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state[0] is the LiveGiftStarAdapter$1 listener, followed by the clicked View and the join point.
 * run returns null.
 */
public class LiveGiftStarClickClosure extends AroundClosure {
    public LiveGiftStarClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftStarAdapter$1.onClickBody((LiveGiftStarAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

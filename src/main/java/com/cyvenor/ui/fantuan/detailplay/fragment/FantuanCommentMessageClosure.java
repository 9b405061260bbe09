/*
 * Around-closure that replays the captured call to FantuanCommentFragment.handleMessageBody when
 * an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以Message参数调用FantuanCommentFragment的方法体
 */
public class FantuanCommentMessageClosure extends AroundClosure {
    public FantuanCommentMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the fragment, Message and join point from slots 0 to 2. A slot of the wrong type
        // fails here with ClassCastException.
        FantuanCommentFragment.handleMessageBody((FantuanCommentFragment) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}

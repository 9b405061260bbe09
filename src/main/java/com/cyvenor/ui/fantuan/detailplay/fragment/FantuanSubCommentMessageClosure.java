/*
 * Around-closure that replays the captured call to FantuanSubCommentFragment.handleMessageBody
 * when an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以Message参数调用FantuanSubCommentFragment的方法体
 */
public class FantuanSubCommentMessageClosure extends AroundClosure {
    public FantuanSubCommentMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must be ordered fragment, Message, join point. The run args are unused and null is
        // returned.
        FantuanSubCommentFragment.handleMessageBody((FantuanSubCommentFragment) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}

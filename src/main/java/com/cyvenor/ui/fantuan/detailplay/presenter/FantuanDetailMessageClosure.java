/*
 * Around-closure that replays the captured call to FantuanDetailPresenter.handleMessageBody when
 * an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.presenter;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以Message参数调用FantuanDetailPresenter的方法体
 */
public class FantuanDetailMessageClosure extends AroundClosure {
    public FantuanDetailMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the presenter, Message and join point from slots 0 to 2. The run args are ignored.
        FantuanDetailPresenter.handleMessageBody((FantuanDetailPresenter) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}

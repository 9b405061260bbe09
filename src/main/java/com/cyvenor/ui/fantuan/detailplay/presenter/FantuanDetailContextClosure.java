/*
 * Around-closure that replays the captured call to FantuanDetailPresenter.handleContextBody when
 * an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.presenter;

import android.content.Context;

import org.aspectj.b.a.e;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以Context参数调用FantuanDetailPresenter的方法体
 */
public class FantuanDetailContextClosure extends AroundClosure {
    public FantuanDetailContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Seven slots are used: slots 2 and 5 pass through e.a, slots 3 and 4 pass uncast, and
        // slot 6 is the join point.
        FantuanDetailPresenter.handleContextBody((FantuanDetailPresenter) state[0], (Context) state[1], e.a(state[2]), state[3], state[4], e.a(state[5]), (JoinPoint) state[6]);
        return null;
    }
}

/*
 * Around-closure that replays the captured call to FantuanCommentFragment.handleViewBody when an
 * aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以View参数调用FantuanCommentFragment的方法体
 */
public class FantuanCommentViewClosure extends AroundClosure {
    public FantuanCommentViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the fragment, View and join point from slots 0 to 2. The run args are never
        // consulted.
        FantuanCommentFragment.handleViewBody((FantuanCommentFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

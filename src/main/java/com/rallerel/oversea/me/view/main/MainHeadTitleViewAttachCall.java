/*
 * Forwards to MainHeadTitleView.attachView, casting inherited state slots 0 to 2 to the view, a
 * Context and the JoinPoint. The args parameter is not read, and null is returned.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewAttachCall extends JoinPointInvoker {
    public MainHeadTitleViewAttachCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        MainHeadTitleView.attachView((MainHeadTitleView) state[0],
                (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

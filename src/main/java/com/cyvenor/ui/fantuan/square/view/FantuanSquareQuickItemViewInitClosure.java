/*
 * When run, calls FantuanSquareQuickItemView.initAroundBody with the view, Context and join point
 * captured at construction.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSquareQuickItemViewInitClosure extends AroundClosure {

    public FantuanSquareQuickItemViewInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter of run is never read; only state is.
        FantuanSquareQuickItemView.initAroundBody((FantuanSquareQuickItemView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

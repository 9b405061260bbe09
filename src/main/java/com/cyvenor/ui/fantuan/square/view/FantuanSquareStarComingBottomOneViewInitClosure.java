/*
 * Runs FantuanSquareStarComingBottomOneView.initAroundBody from captured state when the advice
 * proceeds.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSquareStarComingBottomOneViewInitClosure extends AroundClosure {

    public FantuanSquareStarComingBottomOneViewInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 2 hold the view, the Context and the join point; run returns null because the
        // body returns nothing.
        FantuanSquareStarComingBottomOneView.initAroundBody((FantuanSquareStarComingBottomOneView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

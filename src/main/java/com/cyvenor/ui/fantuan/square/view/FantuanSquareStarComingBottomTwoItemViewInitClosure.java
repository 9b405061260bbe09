/*
 * Calls FantuanSquareStarComingBottomTwoItemView.initAroundBody with the view, Context and join
 * point it captured.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSquareStarComingBottomTwoItemViewInitClosure extends AroundClosure {

    public FantuanSquareStarComingBottomTwoItemViewInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A state array built in any other order fails here with ClassCastException.
        FantuanSquareStarComingBottomTwoItemView.initAroundBody((FantuanSquareStarComingBottomTwoItemView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

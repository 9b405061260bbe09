/*
 * FantuanSquareStarComingBottomTwoView.init hands this closure to LibTryCatchRuntimeAspect;
 * running it performs the inflate-and-lookup body.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSquareStarComingBottomTwoViewInitClosure extends AroundClosure {

    public FantuanSquareStarComingBottomTwoViewInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is the {this, context, joinPoint} array built in init, read back in that order.
        FantuanSquareStarComingBottomTwoView.initAroundBody((FantuanSquareStarComingBottomTwoView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

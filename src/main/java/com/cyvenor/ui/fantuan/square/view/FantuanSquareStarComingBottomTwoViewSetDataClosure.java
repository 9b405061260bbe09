/*
 * Built by FantuanSquareStarComingBottomTwoView.setData; running it fills the left and right items
 * from the captured list.
 */
package com.cyvenor.ui.fantuan.square.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class FantuanSquareStarComingBottomTwoViewSetDataClosure extends AroundClosure {

    public FantuanSquareStarComingBottomTwoViewSetDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The list arrives as a raw List and postion as a boxed Integer, matching the args array
        // in setData.
        FantuanSquareStarComingBottomTwoView.setDataAroundBody((FantuanSquareStarComingBottomTwoView) state[0], (List) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

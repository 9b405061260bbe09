/*
 * Replays a bindData call on FantuanSquareStarComingBottomOneView whose int argument travels boxed
 * in the state array.
 */
package com.cyvenor.ui.fantuan.square.view;

import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FantuanSquareStarComingBottomOneViewBindClosure extends AroundClosure {

    public FantuanSquareStarComingBottomOneViewBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unboxes slot 2 back to the int parameter; slot 3, the join point,
        // stays last, as linkClosureAndJoinPoint expects.
        FantuanSquareStarComingBottomOneView.bindDataAroundBody((FantuanSquareStarComingBottomOneView) state[0], (FantuanSquareStarListEntity.DataBean) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

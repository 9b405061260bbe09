/*
 * Replays setData on FantuanSquareStarComingBottomTwoItemView, the item type the two-column row
 * fills, after unboxing two int arguments.
 */
package com.cyvenor.ui.fantuan.square.view;

import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FantuanSquareStarComingBottomTwoItemViewBindClosure extends AroundClosure {

    public FantuanSquareStarComingBottomTwoItemViewBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 2 and 3 are unboxed into the two int parameters of setDataAroundBody in that
        // order, and the join point stays last.
        FantuanSquareStarComingBottomTwoItemView.setDataAroundBody((FantuanSquareStarComingBottomTwoItemView) state[0], (FantuanSquareStarListEntity.DataBean) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}

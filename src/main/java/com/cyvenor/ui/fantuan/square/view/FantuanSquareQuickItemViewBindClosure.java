/*
 * Holds the arguments of FantuanSquareQuickItemView's data binding; when the advice proceeds, run
 * passes them to bindDataAroundBody and returns null because the body is void.
 */
package com.cyvenor.ui.fantuan.square.view;

import com.cyvenor.ui.fantuan.entity.FantuanSquareQuickEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSquareQuickItemViewBindClosure extends AroundClosure {

    public FantuanSquareQuickItemViewBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is the array given to the constructor, with the join point expected in the last
        // slot.
        FantuanSquareQuickItemView.bindDataAroundBody((FantuanSquareQuickItemView) state[0], (FantuanSquareQuickEntity.DataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}

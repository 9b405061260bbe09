/*
 * Holds the arguments of a bindData call on FantuanSpreadViewQuick so that an around advice can
 * run its body later; run ignores its own argument.
 */
package com.cyvenor.ui.fantuan.square.view;

import com.cyvenor.ui.fantuan.entity.FantuanSquareQuickEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FantuanSpreadViewQuickClosure extends AroundClosure {

    public FantuanSpreadViewQuickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are the view, the data bean and the join point, in that order; any other order
        // fails at these casts.
        FantuanSpreadViewQuick.bindDataAroundBody((FantuanSpreadViewQuick) state[0], (FantuanSquareQuickEntity.DataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * An AroundClosure whose run ignores its argument, passes the module data and join point from
 * state slots 0 and 1 to BaseCardView.moduleDataBody, and returns that method's result.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleCardInvoker extends AroundClosure {
    public ModuleCardInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return BaseCardView.moduleDataBody((CardData.CardModuleData) state[0], (JoinPoint) state[1]);
    }
}

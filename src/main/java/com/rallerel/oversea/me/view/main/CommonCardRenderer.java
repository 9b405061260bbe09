/*
 * An AroundClosure whose run ignores its argument and calls CommonCardView.renderModuleBody with
 * the view, module data and join point held in state slots 0 to 2. It returns null because the
 * body has no result.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonCardRenderer extends AroundClosure {
    public CommonCardRenderer(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CommonCardView.renderModuleBody((CommonCardView) state[0], (CardData.CardModuleData) state[1], (JoinPoint) state[2]);
        return null;
    }
}

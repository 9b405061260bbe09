package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.measureLongTitle with the captured arguments.
public class NewSelectionViewTitleInvoker extends AroundClosure {
    public NewSelectionViewTitleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the other closures, slot 0 is the String and there is no view instance. The
        // result is returned through Conversions.booleanObject.
        return Conversions.booleanObject(NBNewSelectionView.measureLongTitle((String) state[0], (JoinPoint) state[1]));
    }
}

package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;

// Closure that runs NBNewSelectionView.buildExposureLob with the captured arguments.
public class NewSelectionViewListInvoker extends AroundClosure {
    public NewSelectionViewListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Order is view, List, Conversions.intValue value, JoinPoint. The List cast is unparameterized, so
        // element types go unchecked here.
        return NBNewSelectionView.buildExposureLob((NBNewSelectionView) state[0], (List) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}

package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;

// Closure that runs NBNewSelectionView.applyListData with the captured arguments.
public class NewSelectionViewApplyListInvoker extends AroundClosure {
    public NewSelectionViewApplyListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Order is view, an Conversions.booleanValue value, a raw List, JoinPoint. The List cast checks no element
        // types, so wrong elements surface only later.
        NBNewSelectionView.applyListData((NBNewSelectionView) state[0], Conversions.booleanValue(state[1]), (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}

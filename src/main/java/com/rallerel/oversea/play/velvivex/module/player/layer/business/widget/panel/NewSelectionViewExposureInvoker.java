package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.topExposure with the captured arguments.
public class NewSelectionViewExposureInvoker extends AroundClosure {
    public NewSelectionViewExposureInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Five slots: view, two Strings, an Conversions.intValue value, JoinPoint. Swapped String slots would
        // still cast, so their order matters.
        NBNewSelectionView.topExposure((NBNewSelectionView) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}

/*
 * Replays a captured call to NBNewSelectionView.sendShowEvent, passing the view, a BaseEventLob
 * and the JoinPoint held in the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.play.velvivex.module.report.BaseEventLob;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.sendShowEvent with the captured arguments.
public class NewSelectionViewEventInvoker extends AroundClosure {
    public NewSelectionViewEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a BaseEventLob or null; run returns null afterwards.
        NBNewSelectionView.sendShowEvent((NBNewSelectionView) state[0], (BaseEventLob) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Replays a captured call to NBNewSelectionView.bindDataImpl, which takes three Module-and-List
 * pairs between the view and the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import java.util.List;

// Closure that runs NBNewSelectionView.bindDataImpl with the captured arguments.
public class NewSelectionViewModulesInvoker extends AroundClosure {
    public NewSelectionViewModulesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Eight slots: view, three Module/List pairs, then JoinPoint; swapped pairs still cast,
        // and exceptions propagate uncaught.
        NBNewSelectionView.bindDataImpl((NBNewSelectionView) state[0], (PlayInfoData.Template.Module) state[1], (List) state[2], (PlayInfoData.Template.Module) state[3], (List) state[4], (PlayInfoData.Template.Module) state[5], (List) state[6], (JoinPoint) state[7]);
        return null;
    }
}

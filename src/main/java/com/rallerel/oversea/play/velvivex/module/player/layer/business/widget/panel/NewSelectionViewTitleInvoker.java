package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.measureLongTitle with the captured arguments.
public class NewSelectionViewTitleInvoker extends a_2 {
    public NewSelectionViewTitleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Unlike the other closures, slot 0 is the String and there is no view instance. The
        // result is returned through e_2.a.
        return e_2.a(NBNewSelectionView.measureLongTitle((String) state[0], (JoinPoint) state[1]));
    }
}

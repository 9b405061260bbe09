/*
 * When run by the aspect, calls SpeedItemClickListener.handleItemClick with the stored listener,
 * clicked View and join point. Any Throwable from it reaches the aspect.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBSpeedItemViewClickClosure extends JoinPointInvoker {
    public NBSpeedItemViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) throws Throwable {
        Object[] state = this.args;
        SpeedItemClickListener.handleItemClick((SpeedItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that replays NBHDROrderDialog.setupDialog from its captured state.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HdrOrderHideInvoker extends AroundClosure {
    public HdrOrderHideInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the dialog and state[1] the join point; the args passed to run are
        // ignored.
        NBHDROrderDialog.setupDialog((NBHDROrderDialog)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}

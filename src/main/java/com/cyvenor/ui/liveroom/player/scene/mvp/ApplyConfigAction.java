/*
 * Wraps a deferred call to LivePlayView.applyConfigBody so the try-catch aspect can run it. The
 * state array holds the view, the config and the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyConfigAction extends AroundClosure {
    public ApplyConfigAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView.applyConfigBody((LivePlayView)state[0], (LiveConfigEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}

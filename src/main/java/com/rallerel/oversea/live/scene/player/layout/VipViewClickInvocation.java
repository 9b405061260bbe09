/*
 * Around closure that unpacks {LiveVipView, View, JoinPoint} from its constructor array and
 * forwards it to LiveVipView.doOnClick; the array passed to run is unused.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipViewClickInvocation extends AroundClosure {
    public VipViewClickInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveVipView.doOnClick((LiveVipView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

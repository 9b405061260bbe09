/*
 * Wraps a deferred call to LivePlayView.setTitleBody for the try-catch aspect. The state array
 * holds the view, the title String and the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetTitleAction extends AroundClosure {
    public SetTitleAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView.setTitleBody((LivePlayView)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}

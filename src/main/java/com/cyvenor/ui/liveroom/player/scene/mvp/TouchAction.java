/*
 * Deferred call to LivePlayView$1.handleTouch for the try-catch aspect. The state array holds the
 * listener, the touched view, the MotionEvent and the join point. The boolean result is boxed back
 * to an Object so the listener can unbox it.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TouchAction extends AroundClosure {
    public TouchAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        return Conversions.booleanObject(LivePlayView$1.handleTouch((LivePlayView$1)state[0], (View)state[1], (MotionEvent)state[2], (JoinPoint)state[3]));
    }
}

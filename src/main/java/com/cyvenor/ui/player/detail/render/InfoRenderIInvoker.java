/*
 * AspectJ around closure whose run calls InfoRender.i with the render and join point held in
 * state, returning null.
 */
package com.cyvenor.ui.player.detail.render;

public class InfoRenderIInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public InfoRenderIInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        InfoRender.i((InfoRender) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}

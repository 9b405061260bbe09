/*
 * AspectJ around closure whose run calls InfoRender.a with the render, state[1] passed through
 * org.aspectj.b.a.e.a, and the join point.
 */
package com.cyvenor.ui.player.detail.render;

public class InfoRenderAValueInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public InfoRenderAValueInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        InfoRender.a((InfoRender) state[0], org.aspectj.b.a.e.a(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

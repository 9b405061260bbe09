/*
 * AspectJ around closure whose run calls InfoRender.a, not h, with the render, two slots passed
 * through org.aspectj.b.a.e.h, and the join point.
 */
package com.cyvenor.ui.player.detail.render;

public class InfoRenderHIntInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public InfoRenderHIntInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        InfoRender.a((InfoRender) state[0], org.aspectj.b.a.e.h(state[1]), org.aspectj.b.a.e.h(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}

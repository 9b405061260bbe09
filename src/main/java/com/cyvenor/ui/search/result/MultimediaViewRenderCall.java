/*
 * Around closure whose run calls MultimediaViewRender.initializeUIBody with the renderer and join
 * point from state, returning that result.
 */
package com.cyvenor.ui.search.result;

public class MultimediaViewRenderCall extends org.aspectj.runtime.internal.AroundClosure {
    public MultimediaViewRenderCall(Object[] state) {
        super(state);
    }


    @Override
    public Object run(Object[] args) {
        return MultimediaViewRender.initializeUIBody((MultimediaViewRender)state[0], (org.aspectj.lang.JoinPoint)state[1]);
    }
}

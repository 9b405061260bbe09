package com.cyvenor.ui.search.result;

public class MultimediaViewRenderCall extends org.aspectj.b.a.a_2 {
    public MultimediaViewRenderCall(Object[] state) {
        super(state);
    }


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns the result of initializeUIBody.
        return MultimediaViewRender.initializeUIBody((MultimediaViewRender)state[0], (org.aspectj.lang.c)state[1]);
    }
}

/*
 * Replays a captured handleResourceReady call on an ErlangLiveDropToast$3 instance. The Glide
 * Bitmap and Transition come from slots 1 and 2, and nothing is returned.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastInner3BitmapInvoker extends aop.JoinPointInvoker {
    public DropToastInner3BitmapInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveDropToast$3.handleResourceReady((ErlangLiveDropToast$3) this.state[0], (android.graphics.Bitmap) this.state[1], (com.bumptech.glide.request.transition.Transition) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}

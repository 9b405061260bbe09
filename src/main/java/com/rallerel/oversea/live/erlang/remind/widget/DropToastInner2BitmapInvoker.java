/*
 * Replays a captured Glide resource-ready callback. The loaded Bitmap and its Transition are
 * handed to handleResourceReady along with the callback object and the join point.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

// Closure that runs the original method body with the captured arguments.
public class DropToastInner2BitmapInvoker extends aop.JoinPointInvoker {
    public DropToastInner2BitmapInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveDropToast$2.handleResourceReady((ErlangLiveDropToast$2) this.state[0], (android.graphics.Bitmap) this.state[1], (com.bumptech.glide.request.transition.Transition) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}

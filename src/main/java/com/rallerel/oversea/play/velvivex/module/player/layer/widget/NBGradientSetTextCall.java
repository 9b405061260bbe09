/*
 * Replays setTextAroundBody on a NBGradientTextView. Slot 1 must hold a String rather than any
 * other CharSequence, or the cast throws ClassCastException.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBGradientSetTextCall extends JoinPointInvoker {
    public NBGradientSetTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBGradientTextView v = (NBGradientTextView)this.state[0];
        String text = (String)this.state[1];
        JoinPoint jp = (JoinPoint)this.state[2];
        NBGradientTextView.setTextAroundBody(v, text, jp);
        return null;
    }
}

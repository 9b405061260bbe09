/*
 * Calls MusicVipView.playBubbleAnimation with the view, TextView and JoinPoint taken in order from
 * the constructor's state array, then returns null; run's own args go unused.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import runtime.JoinPointInvoker;

public class TextViewProceedHandler extends JoinPointInvoker {
    public TextViewProceedHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] invokeArgs = this.state;
        MusicVipView.playBubbleAnimation((com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView) invokeArgs[0], (android.widget.TextView) invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}

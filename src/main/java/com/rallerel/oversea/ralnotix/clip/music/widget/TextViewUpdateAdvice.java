/*
 * Forwards the stored view, TextView and join point to MusicVipView.updateTextViewBody, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.widget.TextView;

import aopruntime.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class TextViewUpdateAdvice extends AdviceBase {

    public TextViewUpdateAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        MusicVipView view = ((MusicVipView) args[0]);
        TextView tv = ((TextView) args[1]);
        JoinPoint joinPoint = ((JoinPoint) args[2]);
        MusicVipView.updateTextViewBody(view, tv, joinPoint);
        return null;
    }
}

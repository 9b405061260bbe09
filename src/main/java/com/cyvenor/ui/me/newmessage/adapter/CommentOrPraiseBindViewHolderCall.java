/*
 * AspectJ around closure that proceeds into CommentOrPraiseAdapter.bindViewHolderBody with the
 * adapter, holder, int and join point held in its state array.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentOrPraiseBindViewHolderCall extends AroundClosure {
    public CommentOrPraiseBindViewHolderCall(Object[] objs) { super(objs);}
    /**
     * Ignores args and returns null, because the body it calls is void.
     */
    @Override
    public Object run(Object[] args) { Object[] state = this.state; CommentOrPraiseAdapter.bindViewHolderBody((CommentOrPraiseAdapter) state[0], (CommentOrPraiseAdapter.CommentOrPraiseViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]); return null;}
}

/*
 * AspectJ around closure whose run calls InfoRender.a with the stored render, the
 * CommentBubbleBean in state[1] and the join point, then returns null.
 */
package com.cyvenor.ui.player.detail.render;

import com.rallerel.player.bean.CreditsBubbleEntity;

public class InfoRenderCommentBubbleInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public InfoRenderCommentBubbleInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        InfoRender.a((InfoRender) state[0], (CreditsBubbleEntity.DataBean.CommentBubbleBean) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

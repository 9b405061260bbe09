/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doCommentOnlyAction with its
 * stored presenter, CommentEntity.Data.Comment and join point, in that slot order, and returns
 * null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHostCommentOnlyClosure extends AroundClosure {
    public LiveHostCommentOnlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doCommentOnlyAction((LiveHostPresenter) state[0], (CommentEntity.Data.Comment) state[1], (JoinPoint) state[2]);
        return null;
    }
}

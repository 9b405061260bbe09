/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doCommentAction with the stored
 * presenter, state[1] passed through Conversions.h, a CommentEntity.Data.Comment and the join
 * point, then returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveHostCommentClosure extends AroundClosure {
    public LiveHostCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doCommentAction((LiveHostPresenter) state[0], Conversions.h(state[1]), (CommentEntity.Data.Comment) state[2], (JoinPoint) state[3]);
        return null;
    }
}

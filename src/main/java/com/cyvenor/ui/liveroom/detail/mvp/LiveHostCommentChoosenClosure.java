/*
 * AspectJ around-closure that, when run, casts its four stored slots to the presenter, a
 * CommentEntity.Data.Comment, a ComplaintChoosenEntity.Data.Choosen and the join point. It passes
 * them to LiveHostPresenter.doCommentChoosenAction and returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHostCommentChoosenClosure extends AroundClosure {
    public LiveHostCommentChoosenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doCommentChoosenAction((LiveHostPresenter) state[0], (CommentEntity.Data.Comment) state[1], (ComplaintChoosenEntity.Data.Choosen) state[2], (JoinPoint) state[3]);
        return null;
    }
}

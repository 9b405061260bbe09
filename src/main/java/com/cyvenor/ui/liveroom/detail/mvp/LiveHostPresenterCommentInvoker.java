package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter taking a comment.
 */

public class LiveHostPresenterCommentInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State layout is presenter at index 0, comment at index 1, and join point at index 2.
     */
    public LiveHostPresenterCommentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The comment slot is cast without a check, so the packing site must place a Comment (or
        // null) there.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody6((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (com.rallerel.player.bean.CommentEntity.Data.Comment)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}

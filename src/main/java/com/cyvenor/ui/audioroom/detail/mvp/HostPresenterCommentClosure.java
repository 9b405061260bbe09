/*
 * Lets the try-catch aspect run AudioLiveHostPresenter.doDeleteComment from three slots in order:
 * presenter, the CommentEntity.Data.Comment to delete, and the join point; run returns null.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostPresenterCommentClosure extends AroundClosure {
    public HostPresenterCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter.doDeleteComment((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter) state[0], (CommentEntity.Data.Comment) state[1], (JoinPoint) state[2]);
        return null;
    }
}

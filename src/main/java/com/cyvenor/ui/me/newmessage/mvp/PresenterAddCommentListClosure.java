/*
 * Around-closure that calls MessageCenterNewPresenter.addCommentList with the presenter,
 * CommentListHolder and join point held in its state.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterAddCommentListClosure extends AroundClosure {

    public PresenterAddCommentListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must be presenter, holder, join point. args is ignored.
        MessageCenterNewPresenter.addCommentList((MessageCenterNewPresenter) state[0],
                (MessageCenterCallBack.CommentListHolder) state[1], (JoinPoint) state[2]);
        return null;
    }
}

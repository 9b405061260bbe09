/*
 * Around-closure that replays MessageCenterNewPresenter.replyComment with a presenter, a comment
 * item and a String held in its state.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterCommentItemReplyClosure extends AroundClosure {

    public PresenterCommentItemReplyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Four state slots are read here, so the join point sits at index 3 rather than 2.
        MessageCenterNewPresenter.replyComment((MessageCenterNewPresenter) state[0],
                (MessageCenterCommentListEntity.DataBean.MessageListBean) state[1], (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}

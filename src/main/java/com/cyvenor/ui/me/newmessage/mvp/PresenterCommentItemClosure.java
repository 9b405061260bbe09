/*
 * Around-closure that replays MessageCenterNewPresenter.updateCommentItem for one comment
 * MessageListBean, captured with the presenter and join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterCommentItemClosure extends AroundClosure {

    public PresenterCommentItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state[0] to state[2]. A wrong type in any slot fails its cast when run.
        MessageCenterNewPresenter.updateCommentItem((MessageCenterNewPresenter) state[0],
                (MessageCenterCommentListEntity.DataBean.MessageListBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}

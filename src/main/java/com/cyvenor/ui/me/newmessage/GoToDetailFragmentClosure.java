package com.cyvenor.ui.me.newmessage;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.goToDetailFragment}: runs its body,
 * {@code goToDetailFragmentBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, data, the join point.
 */
public class GoToDetailFragmentClosure extends AroundClosure {
    public GoToDetailFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.goToDetailFragmentBody((MessageCenterNewFragment) st[0], (MessageCenterNewMessageEntity.DataBean.MessageListBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}

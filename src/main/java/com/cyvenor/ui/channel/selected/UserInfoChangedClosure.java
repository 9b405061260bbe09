package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment.InnerSessionChangedListener;
import com.rallerel.imgo.entity.UserInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.InnerSessionChangedListener.onUserInfoChanged}:
 * runs its body, {@code onUserInfoChangedBody}, with the state the woven method packs, in order:
 * the InnerSessionChangedListener, userInfo, the join point.
 */
public class UserInfoChangedClosure extends AroundClosure {
    public UserInfoChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.InnerSessionChangedListener.onUserInfoChangedBody((InnerSessionChangedListener) st[0], (UserInfo) st[1], (JoinPoint) st[2]);
        return null;
    }
}

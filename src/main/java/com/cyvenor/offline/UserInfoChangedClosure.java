package com.cyvenor.offline;

import com.rallerel.imgo.entity.UserInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderUserInfoListener.onUserInfoChanged}: runs its body,
 * {@code onUserInfoChangedBody}, with the state the woven method packs, in order: the
 * DownloaderUserInfoListener, userInfo, the join point.
 */
public class UserInfoChangedClosure extends AroundClosure {
    public UserInfoChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderUserInfoListener.onUserInfoChangedBody((DownloaderUserInfoListener) st[0], (UserInfo) st[1], (JoinPoint) st[2]);
        return null;
    }
}

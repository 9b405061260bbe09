/*
 * Replays an intercepted call through the static runUserInfoChanged of the nested
 * VelviVexInfoFragment.InnerSessionChangedListener, passing the listener, a login UserInfo and the
 * join point from the inherited args array in that order.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.login_api.entity.UserInfo;

public class UserInfoChangedCall extends aop.JoinPointInvoker{
    public UserInfoChangedCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Target is the VelviVexInfoFragment.InnerSessionChangedListener, not the fragment; slot 1
        // carries the UserInfo.
        VelviVexInfoFragment.InnerSessionChangedListener.runUserInfoChanged((VelviVexInfoFragment.InnerSessionChangedListener) this.args[0], (UserInfo) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        // The target returns nothing, so run hands back null.
        return null;
    }
}

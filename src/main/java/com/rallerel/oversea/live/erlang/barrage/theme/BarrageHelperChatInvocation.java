/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doAdd with one chat entity and returns
 * null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperChatInvocation extends JoinPointInvoker {

    public BarrageHelperChatInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Reads state[0] as the helper, state[1] as the entity and state[2] as the JoinPoint;
        // nothing here catches, so failures from doAdd leave invoke as they are.
        ErlangLiveChatDataEntity chatDataEntity = (ErlangLiveChatDataEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doAdd((ErlangLiveThemeBarrageHelper) state[0], chatDataEntity, joinPoint);
        return null;
    }
}

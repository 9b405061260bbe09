/*
 * Forwards six captured values to ErlangSceneLiveDetailFragment.addBigGiftToChat: the fragment,
 * the chat data, a StarEntity, a gift, a boxed value and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailChatStarGiftClosure extends JoinPointInvoker {
    public SceneDetailChatStarGiftClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots 0 through 5 follow the target's parameter order. Only slot 4 is stored boxed and
        // goes through ArgConverter.unbox, and the JoinPoint comes last.
        ErlangSceneLiveDetailFragment.addBigGiftToChat((ErlangSceneLiveDetailFragment) capturedArgs[0], (ErlangLiveChatDataEntity) capturedArgs[1], (ErlangStarListEntity.StarEntity) capturedArgs[2], (ErlangLiveGiftEntity) capturedArgs[3], ArgConverter.unbox(capturedArgs[4]), (JoinPoint) capturedArgs[5]);
        return null;
    }
}

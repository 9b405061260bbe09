/*
 * An AspectJ around-closure whose run reads activity, chat entity and join point from its captured
 * state and passes them to SceneLiveActivity.processChatData. The run arguments are ignored and
 * null is returned.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveActivityProcessChatDataInvoker extends AroundClosure {

    public SceneLiveActivityProcessChatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = this.state;
        SceneLiveActivity.processChatData((SceneLiveActivity)originArgs[0], (LiveChatDataEntity)originArgs[1], (JoinPoint)originArgs[2]);
        return null;
    }
}

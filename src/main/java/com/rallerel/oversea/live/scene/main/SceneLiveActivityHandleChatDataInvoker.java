/*
 * An AspectJ around-closure that replays a handleChatData call on SceneLiveActivity from its
 * captured state: activity, chat entity and join point, in that order. It ignores the run
 * arguments, returns null and declares Throwable.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveActivityHandleChatDataInvoker extends AroundClosure {

    public SceneLiveActivityHandleChatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = this.state;
        SceneLiveActivity.handleChatData((SceneLiveActivity)originArgs[0], (LiveChatDataEntity)originArgs[1], (JoinPoint)originArgs[2]);
        return null;
    }
}

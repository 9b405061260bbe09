/*
 * An AspectJ around-closure that, when run, casts its captured state to activity, chat entity and
 * join point and forwards them to SceneLiveActivity.dispatchChatData. It ignores the run arguments
 * and returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveActivityDispatchChatDataInvoker extends AroundClosure {

    public SceneLiveActivityDispatchChatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = this.state;
        SceneLiveActivity.dispatchChatData((SceneLiveActivity)originArgs[0], (LiveChatDataEntity)originArgs[1], (JoinPoint)originArgs[2]);
        return null;
    }
}

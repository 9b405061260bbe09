/*
 * An AspectJ around-closure that forwards its captured activity, chat entity and join point to
 * SceneLiveActivity.updateChatData when run. It ignores the run arguments and always returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveActivityUpdateChatDataInvoker extends AroundClosure {

    public SceneLiveActivityUpdateChatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = this.state;
        SceneLiveActivity.updateChatData((SceneLiveActivity)originArgs[0], (LiveChatDataEntity)originArgs[1], (JoinPoint)originArgs[2]);
        return null;
    }
}

/*
 * Defers SceneLiveFragment.removeChat for the chat entity in state[1], applied to the fragment in
 * state[0], with the join point in state[2]. The run argument is never read.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveChatRemoveClosure
        extends AroundClosure {
    public SceneLiveChatRemoveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.removeChat((SceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}

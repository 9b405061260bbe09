/*
 * Replays onTopicFeed on StarInfoConvergeFragment, with a TopicFeedEntity placed between two other
 * values taken from state.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarInfoConvergeTopicFeedClosure extends AroundClosure {

    public StarInfoConvergeTopicFeedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 3 both go through org.aspectj.b.a.e.h, slot 2 is the entity, and slot 4, the
        // last, is the join point.
        StarInfoConvergeFragment.onTopicFeedAroundBody((StarInfoConvergeFragment) state[0], org.aspectj.b.a.e.h(state[1]), (TopicFeedEntity) state[2], org.aspectj.b.a.e.h(state[3]), (JoinPoint) state[4]);
        return null;
    }
}

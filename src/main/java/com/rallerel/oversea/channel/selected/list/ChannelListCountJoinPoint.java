/*
 * Runs ChannelListDataManager.isFlagSetBody for the aspect and boxes the boolean it returns; it
 * does not count anything. The state holds the manager, then the join point.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListCountJoinPoint extends AroundClosure {
    public ChannelListCountJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        return Conversions.booleanObject(ChannelListDataManager.isFlagSetBody((ChannelListDataManager) args[0], (JoinPoint) args[1]));
    }
}

/*
 * AspectJ around closure that takes the adapter and JoinPoint from its stored state, calls
 * getItemCountInternal and boxes the count, since run must return an Object.
 */
package com.rallerel.imgo.redpacket.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetItemCountClosure extends AroundClosure {
    public GetItemCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Expects the two-element array built in getItemCount: adapter first, JoinPoint second.
        Object[] state2 = this.state;
        RedPacketListAdapter adapter = (RedPacketListAdapter) state2[0];
        JoinPoint joinPoint = (JoinPoint) state2[1];
        return Conversions.intObject(RedPacketListAdapter.getItemCountInternal(
                adapter, joinPoint));
    }
}

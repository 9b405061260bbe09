/*
 * AspectJ around closure that unpacks the adapter, view holder, boxed position and JoinPoint from
 * its stored state array and runs RedPacketListAdapter.bindViewHolder with them.
 */
package com.rallerel.imgo.redpacket.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindViewHolderClosure extends AroundClosure {
    public BindViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the array held since construction and ignores the run argument. Its order must
        // match the array built in onBindViewHolder. Returns null because binding yields no value.
        Object[] state2 = this.state;
        RedPacketListAdapter adapter = (RedPacketListAdapter) state2[0];
        RedPacketListAdapter.MyViewHolder holder = (RedPacketListAdapter.MyViewHolder) state2[1];
        int position = Conversions.intValue(state2[2]);
        JoinPoint joinPoint = (JoinPoint) state2[3];
        RedPacketListAdapter.bindViewHolder(adapter, holder, position, joinPoint);
        return null;
    }
}

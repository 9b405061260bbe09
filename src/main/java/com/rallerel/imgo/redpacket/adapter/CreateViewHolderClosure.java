/*
 * AspectJ around closure that unpacks the adapter, parent, boxed viewType and JoinPoint from its
 * stored state and returns the holder made by RedPacketListAdapter.createViewHolder.
 */
package com.rallerel.imgo.redpacket.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateViewHolderClosure extends AroundClosure {
    public CreateViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Uses the constructor's array and ignores the run argument. The element order must match
        // the state array built in onCreateViewHolder.
        Object[] state2 = this.state;
        RedPacketListAdapter adapter = (RedPacketListAdapter) state2[0];
        ViewGroup parent = (ViewGroup) state2[1];
        int viewType = Conversions.intValue(state2[2]);
        JoinPoint joinPoint = (JoinPoint) state2[3];
        return RedPacketListAdapter.createViewHolder(adapter, parent, viewType, joinPoint);
    }
}

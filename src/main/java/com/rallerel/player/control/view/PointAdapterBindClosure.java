/*
 * Deferred view-holder bind for the try-catch aspect. run unpacks the PointAdapter, the
 * RecyclerView.ViewHolder, a boxed position unboxed with Conversions.intValue, and the JoinPoint.
 * It then calls performBindHolder and returns null.
 */
package com.rallerel.player.control.view;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PointAdapterBindClosure extends AroundClosure {
    public PointAdapterBindClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        StarPointView.PointAdapter.performBindHolder((StarPointView.PointAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

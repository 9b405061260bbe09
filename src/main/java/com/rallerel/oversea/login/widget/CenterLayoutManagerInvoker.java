/*
 * Unpacks the five-slot state array passed to the constructor and forwards it to
 * ImgoCenterLayoutManager.scrollToCenter, converting slot 3 to an int.
 */
package com.rallerel.oversea.login.widget;

import androidx.recyclerview.widget.RecyclerView;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CenterLayoutManagerInvoker extends JoinPointInvoker {
    public CenterLayoutManagerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts fix the slot order, so an array built in a different order fails with
        // ClassCastException.
        ImgoCenterLayoutManager.scrollToCenter((ImgoCenterLayoutManager) state[0], (RecyclerView) state[1], (RecyclerView.State) state[2], ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}

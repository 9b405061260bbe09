/*
 * Replays an around-advised MeProfileAdapter call that takes a RecyclerView.ViewHolder, reading
 * every argument from the state stored at construction.
 */
package com.cyvenor.personalcenter.profile;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileAdapter method. */
public class MeProfileAdapterAjcClosure5 extends AroundClosure {
    public MeProfileAdapterAjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The holder is at slot 1, the value at slot 2 passes through Conversions.a, and the join
        // point is at 3.
        MeProfileAdapter.aroundBody4((MeProfileAdapter) state[0], (RecyclerView.ViewHolder) state[1],
                Conversions.a(state[2]), (JoinPoint) state[3]);
        // aroundBody4's result is not used, so the advice always receives null.
        return null;
    }
}

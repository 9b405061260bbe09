package com.rallerel.oversea.login.main;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the woven body of AreaCodeAdapter.bindItem
public class AreaCodeAdapterAspect extends AroundClosure {
    public AreaCodeAdapterAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the adapter, the holder, a value passed through Conversions.intValue, the item, the List, and
     * then the join point.
     */
    @Override
    public Object run(Object[] args) {
        AreaCodeAdapter.bindItem_aroundBody((AreaCodeAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (ImgoLoginSmsCode) state[3], (List) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}

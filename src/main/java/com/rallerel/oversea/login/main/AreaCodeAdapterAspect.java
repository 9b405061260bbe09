package com.rallerel.oversea.login.main;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import y00.a_2;
import y00.e_2;

// AspectJ around-closure that runs the woven body of AreaCodeAdapter.bindItem
public class AreaCodeAdapterAspect extends a_2 {
    public AreaCodeAdapterAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the adapter, the holder, a value passed through e_2.l, the item, the List, and
     * then the join point.
     */
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        AreaCodeAdapter.bindItem_aroundBody((AreaCodeAdapter) state[0], (CommonViewHolder) state[1], e_2.l(state[2]), (ImgoLoginSmsCode) state[3], (List) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}

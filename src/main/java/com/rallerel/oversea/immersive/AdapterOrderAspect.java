package com.rallerel.oversea.immersive;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link ImmersiveAdapter} for a holder, a position and a row.
 */
public class AdapterOrderAspect extends JoinPointInvoker {

    public AdapterOrderAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is {adapter, ViewHelper, boxed int position, row bean, join point}. ArgConverter
        // unboxes the position.
        ImmersiveAdapter.onMenuCreateImpl((ImmersiveAdapter) state[0], (ViewHelper) state[1],
                ArgConverter.intValue(state[2]), (FeedListEntity.DataBean.RowBean) state[3], (JoinPoint) state[4]);
        return null;
    }
}

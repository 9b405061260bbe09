/*
 * Calls ImmersiveAdapter.bindRowWithFlagBody with the adapter at args[0], ViewHelper at args[1],
 * FeedListEntity.DataBean.RowBean at args[2], an int converted from args[3] and the JoinPoint at
 * args[4]; here the int comes after the row, unlike bindItemBody.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class AdapterRowFlagCall extends JoinPointInvoker {
    public AdapterRowFlagCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.bindRowWithFlagBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], (FeedListEntity.DataBean.RowBean) args[2], ArgConverter.intValue(args[3]), (JoinPoint) args[4]);
        return null;
    }
}

/*
 * Forwards to ImmersiveAdapter.bindItemBody with the adapter at args[0], a ViewHelper at args[1],
 * an int converted from args[2] by ArgConverter.intValue, a FeedListEntity.DataBean.RowBean at
 * args[3] and the JoinPoint at args[4]; returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class AdapterBindItemCall extends JoinPointInvoker {
    public AdapterBindItemCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersiveAdapter.bindItemBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], ArgConverter.intValue(args[2]), (FeedListEntity.DataBean.RowBean) args[3], (JoinPoint) args[4]);
        return null;
    }
}

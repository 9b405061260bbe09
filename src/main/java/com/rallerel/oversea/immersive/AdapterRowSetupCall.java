/*
 * Forwards to ImmersiveAdapter.setupRowBody, casting args[0] to the adapter, args[1] to
 * ViewHelper, args[2] to FeedListEntity.DataBean.RowBean and args[3] to JoinPoint; an element of
 * another type throws ClassCastException.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class AdapterRowSetupCall extends JoinPointInvoker {
    public AdapterRowSetupCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.setupRowBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], (FeedListEntity.DataBean.RowBean) args[2], (JoinPoint) args[3]);
        return null;
    }
}

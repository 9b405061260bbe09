/*
 * Forwards to ImmersiveAdapter.bindRowBody with the adapter at args[0], the ViewHelper at args[1],
 * the FeedListEntity.DataBean.RowBean at args[2] and the JoinPoint at args[3], then returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class AdapterWidgetRowCall extends JoinPointInvoker {
    public AdapterWidgetRowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.bindRowBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], (FeedListEntity.DataBean.RowBean) args[2], (JoinPoint) args[3]);
        return null;
    }
}

/*
 * Calls ImmersiveAdapter.updateRowBody with the same four-element layout as setupRowBody: adapter,
 * ViewHelper, FeedListEntity.DataBean.RowBean and JoinPoint at args[0] through args[3]; returns
 * null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class AdapterRowUpdateCall extends JoinPointInvoker {
    public AdapterRowUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.updateRowBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], (FeedListEntity.DataBean.RowBean) args[2], (JoinPoint) args[3]);
        return null;
    }
}

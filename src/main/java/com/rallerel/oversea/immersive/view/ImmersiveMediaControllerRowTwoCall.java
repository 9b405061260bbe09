package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerRowTwoCall extends JoinPointInvoker {
    public ImmersiveMediaControllerRowTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        // Same layout as the applyCurrentVideo call, but the row is forwarded to doSetNextVideo;
        // the JoinPoint stays last.
        ImmersiveMediaController.doSetNextVideo((ImmersiveMediaController) objArr[0], (FeedListEntity.DataBean.RowBean) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}

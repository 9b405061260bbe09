package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerRowCall extends JoinPointInvoker {
    public ImmersiveMediaControllerRowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        // Slot 1 must be the nested FeedListEntity.DataBean.RowBean type; a null row passes the
        // cast and reaches doSetCurrentVideo.
        ImmersiveMediaController.doSetCurrentVideo((ImmersiveMediaController) objArr[0], (FeedListEntity.DataBean.RowBean) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}

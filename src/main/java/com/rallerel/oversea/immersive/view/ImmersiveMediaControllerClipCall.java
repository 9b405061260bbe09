package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerClipCall extends JoinPointInvoker {
    public ImmersiveMediaControllerClipCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        // Slot 1 carries the ClipInfo; a null entry passes the cast and reaches doSetClipInfo as
        // null.
        ImmersiveMediaController.doSetClipInfo((ImmersiveMediaController) objArr[0], (ClipInfo) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}

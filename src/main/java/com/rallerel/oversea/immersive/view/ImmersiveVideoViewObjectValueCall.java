/*
 * Unboxes the boolean stored in slot 1 with ArgConverter.toBoolean and hands it to
 * ImmersiveVideoView.updateTipLayoutBody, placed between the view and the JoinPoint. invoke
 * returns null.
 */
package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewObjectValueCall extends JoinPointInvoker {
    public ImmersiveVideoViewObjectValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView.updateTipLayoutBody((ImmersiveVideoView) objArr[0], ArgConverter.toBoolean(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}

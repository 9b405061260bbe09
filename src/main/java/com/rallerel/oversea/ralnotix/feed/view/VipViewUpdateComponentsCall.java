/*
 * Defers RalnotixVipView.updateComponents with a stored view, a PreviewInfo2 and a JoinPoint, and
 * returns the call's boolean result boxed, since invoke must return an Object.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.model2.PreviewInfo2;

public class VipViewUpdateComponentsCall extends JoinPointInvoker {
    public VipViewUpdateComponentsCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        PreviewInfo2 previewInfo = (PreviewInfo2)builderArgs[1];
        // The primitive result is boxed again by ArgConverter.box before it leaves invoke.
        boolean updated = RalnotixVipView.updateComponents(view, previewInfo, (JoinPoint)builderArgs[2]);
        return ArgConverter.box(updated);
    }
}

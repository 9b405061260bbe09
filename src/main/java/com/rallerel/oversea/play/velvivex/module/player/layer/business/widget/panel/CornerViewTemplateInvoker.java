/*
 * Replays a captured call to NBPlayerVideoCornerView.bindData: the constructor hands the argument
 * array to AroundClosure, and run unpacks it by slot.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.bindData with the captured arguments.
public class CornerViewTemplateInvoker extends AroundClosure {
    public CornerViewTemplateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot order is view, CornerLabelStyle2, JoinPoint; a wrong type throws
        // ClassCastException, while null passes the casts.
        NBPlayerVideoCornerView.bindData((NBPlayerVideoCornerView) state[0], (PlayInfoData.Template.Module.ModuleItem.CornerInfo.CornerLabelStyle2) state[1], (JoinPoint) state[2]);
        return null;
    }
}

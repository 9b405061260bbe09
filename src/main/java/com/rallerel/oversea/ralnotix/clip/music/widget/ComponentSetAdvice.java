/*
 * Rebuilds the arguments of a component-setting call from stored state and passes them to
 * MusicVipView.setComponentBody when run is called.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class ComponentSetAdvice extends AdviceBase {

    public ComponentSetAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] args = this.state;
        MusicVipView view = ((MusicVipView) args[0]);
        MusicSourceBean.AuthInfo.PayInfo.Info.Component componentInfo = ((MusicSourceBean.AuthInfo.PayInfo.Info.Component) args[1]);
        // Slot 2 holds the flag as a boxed object, so BoxingUtils turns it back into a primitive
        // boolean before the call; slot 3 is the join point.
        boolean isLast = BoxingUtils.booleanValue(args[2]);
        JoinPoint join = ((JoinPoint) args[3]);
        MusicVipView.setComponentBody(view, componentInfo, isLast, join);
        return null;
    }
}

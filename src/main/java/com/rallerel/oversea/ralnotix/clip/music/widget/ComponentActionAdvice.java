/*
 * Unpacks a stored argument array and passes it to MusicVipView.handleComponentActionBody, so the
 * body of a woven component action can be run later through run.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aopruntime.AdviceBase;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class ComponentActionAdvice extends AdviceBase {

    public ComponentActionAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Reads the stored state array, not the run argument: slot 0 is the view, slot 1 the
        // component and slot 2 the join point.
        Object[] args = this.state;
        MusicVipView view = ((MusicVipView) args[0]);
        MusicSourceBean.AuthInfo.PayInfo.Info.Component component = ((MusicSourceBean.AuthInfo.PayInfo.Info.Component) args[1]);
        JoinPoint joinPoint = ((JoinPoint) args[2]);
        MusicVipView.handleComponentActionBody(view, component, joinPoint);
        return null;
    }
}

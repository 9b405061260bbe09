/*
 * Around-advice closure that calls the void MusicVipView.setComponentImpl, casting slot 1 to the
 * nested MusicSourceBean.AuthInfo.PayInfo.Info.Component type and passing the view and JoinPoint
 * with it.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class MusicVipViewComponentInvoker extends AroundClosure {

    public MusicVipViewComponentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A non-null slot 1 of any other type makes the cast throw ClassCastException.
        MusicVipView.setComponentImpl((MusicVipView) state[0], (MusicSourceBean.AuthInfo.PayInfo.Info.Component) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Calls MusicClipFragment.gotoPayPage with the inherited args array read in order: fragment,
 * String, int unwrapped by ArgConverter, pay-info Action, boolean unwrapped by ArgConverter, then
 * JoinPoint. The invoke parameter is never read, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class MusicClipActionInvoker extends JoinPointInvoker {

    public MusicClipActionInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.gotoPayPage((MusicClipFragment) this.args[0], (String) this.args[1], ArgConverter.unboxInt(this.args[2]), (MusicSourceBean.AuthInfo.PayInfo.Info.Component.Action) this.args[3], ArgConverter.unboxBoolean(this.args[4]), (JoinPoint) this.args[5]);
        return null;
    }
}

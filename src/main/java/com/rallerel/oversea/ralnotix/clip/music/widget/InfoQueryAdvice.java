/*
 * Runs MusicVipView.queryInfoBody with the view, pay info entry and join point kept in state, and
 * hands back its boolean result as an object.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class InfoQueryAdvice extends AdviceBase {

    public InfoQueryAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] args = this.state;
        MusicVipView musicVipView = ((MusicVipView) args[0]);
        MusicSourceBean.AuthInfo.PayInfo.Info info = ((MusicSourceBean.AuthInfo.PayInfo.Info) args[1]);
        JoinPoint joinPoint = ((JoinPoint) args[2]);
        // Boxing is needed because run returns Object, so the caller gets a Boolean holding the
        // query's answer.
        return BoxingUtils.booleanObject(MusicVipView.queryInfoBody(musicVipView, info, joinPoint));
    }
}

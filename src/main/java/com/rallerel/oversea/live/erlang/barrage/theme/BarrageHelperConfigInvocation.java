/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doUpdateThemeState with two boolean flags
 * and a ListImage from the config bean, returning null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class BarrageHelperConfigInvocation extends JoinPointInvoker {

    public BarrageHelperConfigInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Layout read here: state[0] the helper, state[1] and state[2] boxed Booleans in that
        // order, state[3] the ListImage (a plain cast, so null passes through) and state[4] the
        // JoinPoint.
        boolean portrait = ConvertUtils.unboxBoolean(state[1]);
        boolean visible = ConvertUtils.unboxBoolean(state[2]);
        ErlangCyveRaConfigBean.DataBean.ListImage img = (ErlangCyveRaConfigBean.DataBean.ListImage) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        ErlangLiveThemeBarrageHelper.doUpdateThemeState((ErlangLiveThemeBarrageHelper) state[0], portrait, visible, img, joinPoint);
        return null;
    }
}

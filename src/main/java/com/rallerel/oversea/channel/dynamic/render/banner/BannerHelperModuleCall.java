/*
 * Replays BannerHelper.moduleAroundBody for a saved module data bean and hands back its result
 * through ArgConverter.wrap so invoke can return it as an Object.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.cyvenor.net.entity.ChannelIndexEntity;

public class BannerHelperModuleCall extends JoinPointInvoker {

    public BannerHelperModuleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Expects the module bean in slot zero and the join point in slot one.
        return ArgConverter.wrap(BannerHelper.moduleAroundBody((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}

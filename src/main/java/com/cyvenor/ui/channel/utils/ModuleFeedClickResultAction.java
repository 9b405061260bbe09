package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class ModuleFeedClickResultAction extends a_2 {
    public ModuleFeedClickResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns getModuleFeedClickResult's value unchanged. The state holds two slots: module
        // bean, then c.
        return ChannelFeedReportHelper.getModuleFeedClickResult((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (c) state[1]);
    }
}

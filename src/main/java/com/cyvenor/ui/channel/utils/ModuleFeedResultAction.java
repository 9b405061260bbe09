package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class ModuleFeedResultAction extends a_2 {
    public ModuleFeedResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the report actions, this returns getModuleFeedResult's value to the caller
        // instead of null.
        return ChannelFeedReportHelper.getModuleFeedResult((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (c) state[1]);
    }
}

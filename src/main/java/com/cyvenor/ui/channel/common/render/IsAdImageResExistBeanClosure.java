package com.cyvenor.ui.channel.common.render;

import com.cyvenor.net.entity.ChannelIndexEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.isAdImageResExist}: runs its body, {@code isAdClickable},
 * with the state the woven method packs, in order: moduleDataBean, the join point.
 */
public class IsAdImageResExistBeanClosure extends AroundClosure {
    public IsAdImageResExistBeanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BannerRender.isAdClickable((ChannelIndexEntity.DataBean.ModuleDataBean) st[0], (JoinPoint) st[1]));
    }
}

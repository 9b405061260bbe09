package com.cyvenor.ui.channel.common.render;

import com.cyvenor.net.entity.ChannelIndexEntity;
import com.rallerel.imgo.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code setImageUrlByBean}, with
 * the state the woven method packs, in order: the BaseRender, imageViewId, cropParam,
 * isBackground, bean, the join point.
 */
public class AjcClosure1 extends AroundClosure {
    public AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.setImageUrlByBean((BaseRender) st[0], Conversions.intValue(st[1]), (ImageCropParam) st[2], Conversions.booleanValue(st[3]), (ChannelIndexEntity.DataBean.ModuleDataBean) st[4], (JoinPoint) st[5]);
        return null;
    }
}

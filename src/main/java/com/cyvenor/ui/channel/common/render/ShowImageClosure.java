package com.cyvenor.ui.channel.common.render;

import android.widget.ImageView;
import com.cyvenor.net.entity.ChannelIndexEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.showImage}: runs its body, {@code loadBannerImage}, with
 * the state the woven method packs, in order: the BannerRender, imageView, moduleDataBean, the
 * join point.
 */
public class ShowImageClosure extends AroundClosure {
    public ShowImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.loadBannerImage((BannerRender) st[0], (ImageView) st[1], (ChannelIndexEntity.DataBean.ModuleDataBean) st[2], (JoinPoint) st[3]);
        return null;
    }
}

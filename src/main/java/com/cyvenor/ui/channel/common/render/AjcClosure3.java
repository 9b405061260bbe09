package com.cyvenor.ui.channel.common.render;

import com.rallerel.imgo.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code loadImageByUrl}, with
 * the state the woven method packs, in order: the BaseRender, imageViewId, imageUrl, cropParam,
 * the join point.
 */
public class AjcClosure3 extends AroundClosure {
    public AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.loadImageByUrl((BaseRender) st[0], Conversions.intValue(st[1]), (String) st[2], (ImageCropParam) st[3], (JoinPoint) st[4]);
        return null;
    }
}

package com.cyvenor.ui.channel.common.render;

import android.widget.ImageView;
import com.cyvenor.imagelib.ImageRequestOptions;
import app.image.callback.BaseCallback;
import com.rallerel.imgo.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code loadImageView}, with the
 * state the woven method packs, in order: the BaseRender, imageView, imageUrl, config, cropParam,
 * cb, the join point.
 */
public class AjcClosure5 extends AroundClosure {
    public AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.loadImageView((BaseRender) st[0], (ImageView) st[1], (String) st[2], (ImageRequestOptions) st[3], (ImageCropParam) st[4], (BaseCallback) st[5], (JoinPoint) st[6]);
        return null;
    }
}

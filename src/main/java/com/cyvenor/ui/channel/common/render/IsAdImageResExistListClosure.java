package com.cyvenor.ui.channel.common.render;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.isAdImageResExist}: runs its body, {@code hasAdImage},
 * with the state the woven method packs, in order: list, the join point.
 */
public class IsAdImageResExistListClosure extends AroundClosure {
    public IsAdImageResExistListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BannerRender.hasAdImage((List) st[0], (JoinPoint) st[1]));
    }
}

package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerUrlEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$18.onGetPlayUrlSuccess}: runs its body,
 * {@code onGetPlayUrlSuccessBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$18, entity, requestInfo, the join point.
 */
public class OnGetPlayUrlSuccessClosure extends AroundClosure {
    public OnGetPlayUrlSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$18.onGetPlayUrlSuccessBody((AutoPlayModuleView$18) st[0], (PlayerUrlEntity) st[1], (PlayerSourceInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}

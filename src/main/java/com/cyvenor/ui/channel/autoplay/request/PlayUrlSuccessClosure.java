package com.cyvenor.ui.channel.autoplay.request;

import com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper.InnerPlayerAuthRequest;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerUrlEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayRequestHelper.InnerPlayerAuthRequest.onGetPlayUrlSuccess}: runs
 * its body, {@code handlePlayUrlSuccess}, with the state the woven method packs, in order: the
 * InnerPlayerAuthRequest, entity, requestInfo, the join point.
 */
public class PlayUrlSuccessClosure extends AroundClosure {
    public PlayUrlSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handlePlayUrlSuccess((InnerPlayerAuthRequest) st[0], (PlayerUrlEntity) st[1], (PlayerSourceInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}

package com.cyvenor.ui.channel.autoplay.request;

import com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper.InnerPlayerAuthRequest;
import com.rallerel.player.bean.PlayerSourceInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayRequestHelper.InnerPlayerAuthRequest.onGetPlayUrlFailed}: runs
 * its body, {@code handlePlayUrlFailed}, with the state the woven method packs, in order: the
 * InnerPlayerAuthRequest, httpCode, errorCode, errorMsg, throwable, requestInfo, the join point.
 */
public class PlayUrlFailedClosure extends AroundClosure {
    public PlayUrlFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handlePlayUrlFailed((InnerPlayerAuthRequest) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (String) st[3], (Throwable) st[4], (PlayerSourceInfo) st[5], (JoinPoint) st[6]);
        return null;
    }
}

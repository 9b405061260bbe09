package com.cyvenor.ui.audioroom.utils;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioFreeStreamUtil.getPlayVideoUrl}: runs its body,
 * {@code doGetPlayVideoUrl}, with the state the woven method packs, in order: videoUrl, callBack,
 * the join point.
 */
public class GetPlayVideoUrlClosure extends AroundClosure {
    public GetPlayVideoUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioFreeStreamUtil.doGetPlayVideoUrl((String) st[0], (ReqCallBack) st[1], (JoinPoint) st[2]);
        return null;
    }
}

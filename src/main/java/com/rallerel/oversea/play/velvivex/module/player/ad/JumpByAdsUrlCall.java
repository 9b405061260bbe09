/*
 * Runs the body of NbPlayerFloatAdHelper.jumpByAdsUrl by casting state[0..5] to helper, click URL,
 * uuid, away-app flag, widget info and join point. The flag arrives boxed and is unboxed with
 * ArgConverter.unboxInt.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

public class JumpByAdsUrlCall extends JoinPointInvoker {
    public JumpByAdsUrlCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NbPlayerFloatAdHelper.doJumpByAdsUrl((NbPlayerFloatAdHelper) state[0], (String) state[1], (String) state[2],
                                             ArgConverter.unboxInt(state[3]),
                                             (AdWidgetInfoImp) state[4], (JoinPoint) state[5]);
        return null;
    }
}

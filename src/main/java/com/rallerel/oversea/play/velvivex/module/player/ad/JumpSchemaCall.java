package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

/**
 * Runs onFloatMelraFenSchema's body. The state order {helper, infoImp, joinPoint} must match the
 * caller's array.
 */
public class JumpSchemaCall extends JoinPointInvoker {
    public JumpSchemaCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NbPlayerFloatAdHelper.jumpWithClickUrl((NbPlayerFloatAdHelper) state[0], (AdWidgetInfoImp) state[1], (JoinPoint) state[2]);
        return null;
    }
}

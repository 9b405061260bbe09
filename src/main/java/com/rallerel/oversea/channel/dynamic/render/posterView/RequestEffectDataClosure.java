package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Replays doRequestEffectData with the stater, the MagicEffectState, which may be null, and the join
 * point.
 */
public class RequestEffectDataClosure extends JoinPointInvoker {

    public RequestEffectDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStater.doRequestEffectData((PosterStater) state[0], (MagicEffectState) state[1], (JoinPoint) state[2]);
        return null;
    }
}

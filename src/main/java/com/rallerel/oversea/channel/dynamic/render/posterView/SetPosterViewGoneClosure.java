package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PosterStater.setPosterViewGone}: runs its body,
 * {@code doSetPosterViewGone}, with the state the woven method packs, in order: the PosterStater,
 * the join point.
 */
public class SetPosterViewGoneClosure extends JoinPointInvoker {
    public SetPosterViewGoneClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PosterStater.doSetPosterViewGone((PosterStater) st[0], (JoinPoint) st[1]);
        return null;
    }
}

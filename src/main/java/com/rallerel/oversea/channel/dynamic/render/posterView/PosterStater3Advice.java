/*
 * Proceeding this closure runs PosterStaterTabListener.doOnHide with the captured listener and
 * join point; the args passed to run are not read, only the state captured at construction.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterStater3Advice extends AroundClosure {

    public PosterStater3Advice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterTabListener.doOnHide((PosterStaterTabListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}

package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment$1.onFilmShare}: runs its body, {@code doFilmShare}, with
 * the state the woven method packs, in order: the PlayerFragment$1, the join point.
 */
public class FilmShareClosure extends AroundClosure {
    public FilmShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment$1.doFilmShare((PlayerFragment$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}

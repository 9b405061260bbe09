/*
 * Around-closure calling PlayerFragment.updateNextList with state cast in order as PlayerFragment,
 * CategoryBean, List and JoinPoint; any other order makes the casts throw ClassCastException
 * inside run, which returns null.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.bean.CategoryBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class PlayerFragmentCategoryListClosureC extends AroundClosure {
    public PlayerFragmentCategoryListClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.updateNextList((PlayerFragment) state[0], (CategoryBean) state[1], (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}

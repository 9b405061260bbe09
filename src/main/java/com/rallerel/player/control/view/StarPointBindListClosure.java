/*
 * Deferred list-bind call for the try-catch aspect. run unpacks StarPointView,
 * PlayerNestRecyclerView, List and JoinPoint in that slot order. It returns performBindList's
 * result unchanged, so the caller gets whatever that method yields.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.widget.PlayerNestRecyclerView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarPointBindListClosure extends AroundClosure {
    public StarPointBindListClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return StarPointView.performBindList((StarPointView)state[0], (PlayerNestRecyclerView)state[1], (List)state[2], (JoinPoint) state[3]);
    }
}

/*
 * Closure that replays PackageView.recyclerListBody with the captured view, a
 * PlayerNestRecyclerView, a raw List and the join point, and returns that body's result to the
 * caller.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.widget.PlayerNestRecyclerView;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class PackageViewRecyclerClosure extends org.aspectj.runtime.internal.AroundClosure {

    public PackageViewRecyclerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PackageView.recyclerListBody((PackageView) this.state[0], (PlayerNestRecyclerView) this.state[1], (List) this.state[2], (JoinPoint) this.state[3]);
    }
}

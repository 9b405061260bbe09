package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLivePlayView.initView}: runs its body, {@code initViewBody}, with
 * the state the woven method packs, in order: the SceneLivePlayView, the join point.
 */
public class InitViewInvoker extends JoinPointInvoker {
    public InitViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.initViewBody((SceneLivePlayView) st[0], (JoinPoint) st[1]);
        return null;
    }
}

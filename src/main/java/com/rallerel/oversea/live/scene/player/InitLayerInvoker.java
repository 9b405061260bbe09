package com.rallerel.oversea.live.scene.player;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLivePlayView.initLayer}: runs its body, {@code initLayerBody},
 * with the state the woven method packs, in order: the SceneLivePlayView, lifecycleOwner,
 * jumpActivity, the join point.
 */
public class InitLayerInvoker extends JoinPointInvoker {
    public InitLayerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.initLayerBody((SceneLivePlayView) st[0], (LifecycleOwner) st[1], (Activity) st[2], (JoinPoint) st[3]);
        return null;
    }
}

package com.rallerel.oversea.live.scene.player;

import android.content.res.Configuration;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLivePlayView.onConfigurationChanged}: runs its body,
 * {@code onConfigurationChangedBody}, with the state the woven method packs, in order: the
 * SceneLivePlayView, newConfig, the join point.
 */
public class ConfigurationChangeInvoker extends JoinPointInvoker {
    public ConfigurationChangeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.onConfigurationChangedBody((SceneLivePlayView) st[0], (Configuration) st[1], (JoinPoint) st[2]);
        return null;
    }
}

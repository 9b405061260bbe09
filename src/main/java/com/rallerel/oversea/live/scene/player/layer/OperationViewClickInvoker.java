package com.rallerel.oversea.live.scene.player.layer;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.onClick}: runs its body, {@code onViewClick$Advice},
 * with the state the woven method packs, in order: the LiveOperationView, v, the join point.
 */
public class OperationViewClickInvoker extends JoinPointInvoker {
    public OperationViewClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.onViewClick$Advice((LiveOperationView) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

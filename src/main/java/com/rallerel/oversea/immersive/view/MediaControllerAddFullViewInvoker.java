package com.rallerel.oversea.immersive.view;

import android.view.View;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersiveMediaController.addFullView}: runs its body,
 * {@code doAddFullView}, with the state the woven method packs, in order: the
 * ImmersiveMediaController, v, the join point.
 */
public class MediaControllerAddFullViewInvoker extends JoinPointInvoker {
    public MediaControllerAddFullViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveMediaController.doAddFullView((ImmersiveMediaController) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.removeDownloadFragment}: runs its body,
 * {@code removeDownloadListFragment}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class RemoveDownloadFragmentClosure extends JoinPointInvoker {
    public RemoveDownloadFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.removeDownloadListFragment((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}

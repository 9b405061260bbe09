package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showFullScreenDownloadFragment}: runs its body, {@code showFullScreenDownloadFragment}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class ShowFullScreenDownloadFragmentClosure extends JoinPointInvoker {
    public ShowFullScreenDownloadFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showFullScreenDownloadFragment((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}

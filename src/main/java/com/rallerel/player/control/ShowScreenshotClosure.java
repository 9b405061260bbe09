package com.rallerel.player.control;

import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showScreenshot}: runs its body,
 * {@code notifyScreenshotShare}, with the state the woven method packs, in order: the
 * ControlLayer, screenshot, the join point.
 */
public class ShowScreenshotClosure extends AroundClosure {
    public ShowScreenshotClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.notifyScreenshotShare((ControlLayer) st[0], (Screenshot) st[1], (JoinPoint) st[2]);
        return null;
    }
}

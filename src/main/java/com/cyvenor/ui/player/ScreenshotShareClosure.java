package com.cyvenor.ui.player;

import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment$1.onScreenshotShare}: runs its body,
 * {@code doScreenshotShare}, with the state the woven method packs, in order: the
 * PlayerFragment$1, screenshot, the join point.
 */
public class ScreenshotShareClosure extends AroundClosure {
    public ScreenshotShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment$1.doScreenshotShare((PlayerFragment$1) st[0], (Screenshot) st[1], (JoinPoint) st[2]);
        return null;
    }
}

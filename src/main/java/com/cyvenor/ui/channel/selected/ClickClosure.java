package com.cyvenor.ui.channel.selected;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment$1.onClick}: runs its body, {@code onClickBody},
 * with the state the woven method packs, in order: the ChannelIndexFragment$1, v, the join point.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment$1.onClickBody((ChannelIndexFragment$1) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

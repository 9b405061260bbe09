package com.cyvenor.ui.channel.selected;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SelectedFragment$9.onClick}: runs its body, {@code onClickAroundBody},
 * with the state the woven method packs, in order: the SelectedFragment$9, v, the join point.
 */
public class SelectedFragment9ViewInvoker extends AroundClosure {
    public SelectedFragment9ViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SelectedFragment$9.onClickAroundBody((SelectedFragment$9) st[0], (View) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}

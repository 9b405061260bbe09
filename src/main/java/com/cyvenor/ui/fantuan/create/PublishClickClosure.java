package com.cyvenor.ui.fantuan.create;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanPublishFragment$5.onClick}: runs its body, {@code onClickAOP},
 * with the state the woven method packs, in order: the FantuanPublishFragment$5, v, the join
 * point.
 */
public class PublishClickClosure extends AroundClosure {
    public PublishClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanPublishFragment$5.onClickAOP((FantuanPublishFragment$5) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

package com.rallerel.player.utils;

import android.view.View;
import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ViewUtils.addFullView}: runs its body, {@code addFullViewImpl}, with
 * the state the woven method packs, in order: parent, view, the join point.
 */
public class AddViewAction extends AroundClosure {
    public AddViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ViewUtils.addFullViewImpl((ViewGroup) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

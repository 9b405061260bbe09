package com.rallerel.player.utils;

import android.view.View;
import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ViewUtils.isViewAttach}: runs its body, {@code isViewAttachImpl}, with
 * the state the woven method packs, in order: parent, view, the join point.
 */
public class IsChildAttachedAction extends AroundClosure {
    public IsChildAttachedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ViewUtils.isViewAttachImpl((ViewGroup) st[0], (View) st[1], (JoinPoint) st[2]));
    }
}

package com.rallerel.oversea.ralnotix.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.onCreateView}: runs its body,
 * {@code onCreateViewAOP4}, with the state the woven method packs, in order: the
 * RalnotixVideoShareDialog, inflater, container, savedInstanceState, the join point.
 */
public class OnCreateViewClosure extends JoinPointInvoker {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        return RalnotixVideoShareDialog.onCreateViewAOP4((RalnotixVideoShareDialog) st[0], (LayoutInflater) st[1], (ViewGroup) st[2], (Bundle) st[3], (JoinPoint) st[4]);
    }
}

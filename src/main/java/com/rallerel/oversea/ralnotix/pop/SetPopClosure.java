package com.rallerel.oversea.ralnotix.pop;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.setPop}: runs its body, {@code setPopAOP4},
 * with the state the woven method packs, in order: the RalnotixVideoShareDialog, view, the join
 * point.
 */
public class SetPopClosure extends JoinPointInvoker {
    public SetPopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixVideoShareDialog.setPopAOP4((RalnotixVideoShareDialog) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}

package com.rallerel.player.barrage.ui;

import android.content.DialogInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.onDismiss}: runs its body, {@code notifyDismiss},
 * with the state the woven method packs, in order: the BarrageInputDialog, dialogInterface, the
 * join point.
 */
public class OnDismissClosure extends AroundClosure {
    public OnDismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.notifyDismiss((BarrageInputDialog) st[0], (DialogInterface) st[1], (JoinPoint) st[2]);
        return null;
    }
}

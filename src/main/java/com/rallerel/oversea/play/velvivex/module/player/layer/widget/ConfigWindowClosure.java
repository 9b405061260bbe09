package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BaseFoldBottomSheetDialog.configWindow}: runs its body,
 * {@code applyWindowConfig}, with the state the woven method packs, in order: the
 * BaseFoldBottomSheetDialog, context, the join point.
 */
public class ConfigWindowClosure extends JoinPointInvoker {
    public ConfigWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseFoldBottomSheetDialog.applyWindowConfig((BaseFoldBottomSheetDialog) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}

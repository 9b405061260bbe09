/*
 * Forwards a stored call to NBBarrageKeywordsDialog.onCreateView and returns its result unchanged,
 * with arguments taken from state slots 0 to 4.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBKeywordsDialogCreateViewCall extends AdviceBase {

    public NBKeywordsDialogCreateViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // A null Bundle in slot 3 passes through, because casting null succeeds.
        return NBBarrageKeywordsDialog.onCreateView((NBBarrageKeywordsDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}

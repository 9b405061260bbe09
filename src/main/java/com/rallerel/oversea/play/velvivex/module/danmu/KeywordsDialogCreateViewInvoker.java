/*
 * Casts state slots 0 to 4 to dialog, LayoutInflater, ViewGroup, Bundle and join point, and passes
 * them to NBBarrageKeywordsDialog.onCreateViewAdvice. Its result is returned unchanged, invoke's
 * args are ignored, and any Throwable propagates.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogCreateViewInvoker extends JoinPointInvoker {
    public KeywordsDialogCreateViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return NBBarrageKeywordsDialog.onCreateViewAdvice((NBBarrageKeywordsDialog)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);
    }
}

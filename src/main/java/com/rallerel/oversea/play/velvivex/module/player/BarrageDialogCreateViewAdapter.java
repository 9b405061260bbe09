/*
 * Forwards a run call to the static createInputView body and hands back whatever view it builds,
 * so the caller of run receives the target's result.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.createInputView and returns the created view. */
public class BarrageDialogCreateViewAdapter extends JoinPointInvoker {
    public BarrageDialogCreateViewAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Five state slots are read in order: dialog, LayoutInflater, ViewGroup container, Bundle,
        // JoinPoint. argArray is not consulted, and exceptions from the target propagate through
        // the declared Throwable.
        return NBBarrageInputDialog.createInputView((NBBarrageInputDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}

/*
 * Carries the arguments of FantuanSharePublishDialog.onCreateView into the try/catch aspect. The
 * state array holds the dialog, inflater, container, saved state and join point in that order, and
 * run unpacks them by index to call onCreateViewImpl.
 */
package com.cyvenor.ui.fantuan.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FantuanSharePublishDialog output = (FantuanSharePublishDialog) state[0];
        LayoutInflater input0 = (LayoutInflater) state[1];
        ViewGroup input1 = (ViewGroup) state[2];
        Bundle input2 = (Bundle) state[3];
        JoinPoint input3 = (JoinPoint) state[4];
        return FantuanSharePublishDialog.onCreateViewImpl(output, input0, input1, input2, input3);
    }
}

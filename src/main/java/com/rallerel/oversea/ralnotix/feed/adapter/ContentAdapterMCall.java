/*
 * Around closure that runs RalnotixContentAdapter.updateLayoutParamsBody with a stored int, a
 * ConstraintLayout.LayoutParams object and a View, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterMCall extends AroundClosure {
    public ContentAdapterMCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 2 must be ConstraintLayout.LayoutParams specifically, and any other LayoutParams
        // subclass fails the cast.
        RalnotixContentAdapter.updateLayoutParamsBody((RalnotixContentAdapter) __params[0], Conversions.intValue(__params[1]), (ConstraintLayout.LayoutParams) __params[2], (View) __params[3], (JoinPoint) __params[4]);
        return null;
    }
}

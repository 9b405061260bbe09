/*
 * Around closure that runs ChooseItemAdapter.applyTextAndBg on a stored TextView, passing three
 * strings and a boolean from state slots 2 to 5, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.widget.TextView;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ChooseItemJCall extends AroundClosure {
    public ChooseItemJCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // The slot order is adapter, view, three strings, boolean, join point; an array packed
        // differently fails the casts with ClassCastException.
        ChooseItemAdapter.applyTextAndBg((ChooseItemAdapter) __params[0], (TextView) __params[1], (String) __params[2], (String) __params[3], (String) __params[4], Conversions.booleanValue(__params[5]), (JoinPoint) __params[6]);
        return null;
    }
}

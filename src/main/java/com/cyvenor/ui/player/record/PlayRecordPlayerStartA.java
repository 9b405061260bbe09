/*
 * Lets an around advice run startPlayerRecordForItemBody later. run ignores its own argument and
 * reads six slots of the constructor's array by position: presenter, Activity, PlayListItem, two
 * converted values, join point; a slot of the wrong type fails with ClassCastException.
 */
package com.cyvenor.ui.player.record;

import android.app.Activity;

import com.rallerel.player.model.PlayListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordPlayerStartA extends AroundClosure {
    public PlayRecordPlayerStartA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.startPlayerRecordForItemBody((PlayRecordPresenter) state[0], (Activity) state[1],
                (PlayListItem) state[2], Conversions.a(state[3]), Conversions.a(state[4]), (JoinPoint) state[5]);
        return null;
    }
}

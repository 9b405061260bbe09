/*
 * Lets an around advice run startPlayerRecordForItemImplBody later. run ignores its own argument
 * and reads six slots of the constructor's array by position: presenter, Activity, a
 * PlayListItemImpl, two converted values, join point; it returns null.
 */
package com.cyvenor.ui.player.record;

import android.app.Activity;

import com.rallerel.player.model.PlayListItemImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordPlayerStartD extends AroundClosure {
    public PlayRecordPlayerStartD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.startPlayerRecordForItemImplBody((PlayRecordPresenter) state[0], (Activity) state[1],
                (PlayListItemImpl) state[2], Conversions.a(state[3]), Conversions.a(state[4]), (JoinPoint) state[5]);
        return null;
    }
}

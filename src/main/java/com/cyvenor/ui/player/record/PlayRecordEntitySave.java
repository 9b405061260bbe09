/*
 * Lets an around advice run PlayRecordPresenter.saveRecordEntityBody later. The constructor's
 * array becomes the closure state, which run reads by position (presenter, a converted value, the
 * PlayRecordEntityV3, join point) before returning null.
 */
package com.cyvenor.ui.player.record;

import com.cyvenor.commonmodel.PlayRecordEntityV3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordEntitySave extends AroundClosure {
    public PlayRecordEntitySave(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.saveRecordEntityBody((PlayRecordPresenter) state[0], Conversions.h(state[1]),
                (PlayRecordEntityV3) state[2], (JoinPoint) state[3]);
        return null;
    }
}

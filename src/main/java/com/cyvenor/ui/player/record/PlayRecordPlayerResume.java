/*
 * Lets an around advice run PlayRecordPresenter.resumePlayerRecordBody later. run ignores its own
 * argument and reads five slots of the constructor's array by position: presenter, Activity,
 * PlayListItem, a converted value, join point; it then returns null.
 */
package com.cyvenor.ui.player.record;

import android.app.Activity;

import com.rallerel.player.model.PlayListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordPlayerResume extends AroundClosure {
    public PlayRecordPlayerResume(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.resumePlayerRecordBody((PlayRecordPresenter) state[0], (Activity) state[1],
                (PlayListItem) state[2], Conversions.a(state[3]), (JoinPoint) state[4]);
        return null;
    }
}

/*
 * Closure that unpacks six state entries for RalnotixSubtitleHelper.requestSubtitleFileInner: the
 * helper, a subtitle URL entity, an int unboxed from entry 2, a String, a long unboxed from entry
 * 4, and the join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleUrlEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubtitleHelperXCall extends AroundClosure {

    public SubtitleHelperXCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixSubtitleHelper.requestSubtitleFileInner((RalnotixSubtitleHelper) state[0], (RalnotixPlayerSubtitleUrlEntity) state[1], Conversions.intValue(state[2]), (String) state[3], Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }

}

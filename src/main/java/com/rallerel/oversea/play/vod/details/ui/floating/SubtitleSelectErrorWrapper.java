/*
 * Replays the subtitle failure callback of SubtitleSelectFragment$1 from seven captured values
 * unpacked by position.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven subtitle failure callback body with the captured call arguments.
 */
public class SubtitleSelectErrorWrapper extends JoinPointInvoker {

    public SubtitleSelectErrorWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slots 2 and 3 are unboxed to int; slot 4 is a String, 5 a Throwable, 6 the join point.
        SubtitleSelectFragment$1.handleSubtitleFailed((SubtitleSelectFragment$1) state[0], (PlayerSubtitleEntity) state[1], aop.ArgConverter.intValue(state[2]), aop.ArgConverter.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}

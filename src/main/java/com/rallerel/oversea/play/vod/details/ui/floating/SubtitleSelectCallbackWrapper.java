/*
 * Replays the subtitle-loaded callback of SubtitleSelectFragment$1 from captured values, unpacking
 * them by position.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven subtitle callback body with the captured call arguments.
 */
public class SubtitleSelectCallbackWrapper extends JoinPointInvoker {

    public SubtitleSelectCallbackWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Reads the inherited state by slot, not the objects parameter: 0 callback, 1 subtitle, 2
        // join point.
        SubtitleSelectFragment$1.handleSubtitleLoaded((SubtitleSelectFragment$1) state[0], (PlayerSubtitleEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Adapts a stored AspectJ join-point argument array into a call to
 * VideoClipChooseDataManager.findVideoItemIndex. It unpacks four state slots and boxes the int
 * index that comes back.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import java.util.List;

public class ChooseMusicIndexCall extends weaving.JoinPointInvoker {
    public ChooseMusicIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return weaving.ArgConverter.intObject(VideoClipChooseDataManager.findVideoItemIndex((VideoClipChooseDataManager) state[0], (List) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}

/*
 * Reads four state slots, calls VideoClipChooseDataManager.findMusicItemIndex with them and boxes
 * the returned int so run can hand it back as an Object.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import java.util.List;

public class ChooseVideoIndexCall extends weaving.JoinPointInvoker {
    public ChooseVideoIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return weaving.ArgConverter.intObject(VideoClipChooseDataManager.findMusicItemIndex((VideoClipChooseDataManager) state[0], (List) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}

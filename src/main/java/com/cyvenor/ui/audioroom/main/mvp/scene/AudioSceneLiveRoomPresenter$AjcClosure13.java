package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.sendComment}: runs its body,
 * {@code doSendComment}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, channelId, content, type, parentId, parentName, images,
 * voice, msgType, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure13 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doSendComment((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (String) st[2], (String) st[3], Conversions.intValue(st[4]), Conversions.longValue(st[5]), (String) st[6], (String) st[7], (String) st[8], Conversions.intValue(st[9]), (JoinPoint) st[10]);
        return null;
    }
}

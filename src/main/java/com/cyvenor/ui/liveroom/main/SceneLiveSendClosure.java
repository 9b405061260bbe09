package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveFragment$1.send}: runs its body, {@code sendComment}, with the
 * state the woven method packs, in order: the SceneLiveFragment$1, activityId, cameraId, content,
 * type, parentId, parentName, images, voiceId, msgType, the join point.
 */
public class SceneLiveSendClosure extends AroundClosure {
    public SceneLiveSendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveFragment$1.sendComment((SceneLiveFragment$1) st[0], (String) st[1], (String) st[2], (String) st[3], Conversions.intValue(st[4]), Conversions.longValue(st[5]), (String) st[6], (String) st[7], (String) st[8], Conversions.intValue(st[9]), (JoinPoint) st[10]);
        return null;
    }
}

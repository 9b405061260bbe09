/*
 * Holds ten slots for AudioLiveGiftData.sendGiftBody: data object, gift entity, boxed int, five
 * strings, a second boxed int and the join point; run casts them by index, so callers must fill
 * slots 0 to 9 in this order.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GiftDataSendClosure extends AroundClosure {
    public GiftDataSendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveGiftData.sendGiftBody((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftData) state[0], (LiveGiftEntity) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (String) state[5], (String) state[6], (String) state[7], Conversions.intValue(state[8]), (JoinPoint) state[9]);
        return null;
    }
}

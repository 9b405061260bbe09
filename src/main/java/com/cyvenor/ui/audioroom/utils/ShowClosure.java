package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.show}: runs its body, {@code showBody}, with the
 * state the woven method packs, in order: the AudioLiveBigGiftHelper, chatEntity, entity,
 * giftEntity, onlyOneStar, the join point.
 */
public class ShowClosure extends AroundClosure {
    public ShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.showBody((AudioLiveBigGiftHelper) st[0], (LiveChatDataEntity) st[1], (StarListEntity.StarEntity) st[2], (LiveGiftEntity) st[3], Conversions.booleanValue(st[4]), (org.aspectj.lang.JoinPoint) st[5]);
        return null;
    }
}

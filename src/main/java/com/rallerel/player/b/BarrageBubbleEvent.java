/*
 * Event in module VOD carrying an optional barrage bubble payload in a public field; getEventName
 * maps code 1 to the credits bubble, 2 to a click, and any other code to null.
 */
package com.rallerel.player.b;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.player.bean.CreditsBubbleEntity;

public class BarrageBubbleEvent extends BaseEvent {
    public CreditsBubbleEntity.DataBean.BarrageBubbleBean barrageBubble;

    public BarrageBubbleEvent(int eventCode) {
        super(2490368, eventCode);
    }

    //模块名
    @Nullable
    @Override
    protected String getModuleName() {
        return "VOD";
    }

    @Nullable
    @Override
    protected String getEventName() {
        switch (getEventCode()){
            case 1:
                return "CREDITS_BARRAGE_BUBBLE";
            case 2:
                return "CLICK_BARRAGE_BUBBLE";
        }
        return null;
    }
}

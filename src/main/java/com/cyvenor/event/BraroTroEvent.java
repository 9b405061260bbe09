/*
 * Payment event that always constructs with code 1 and carries the nullable token given to its
 * constructor. onDispatch drops the token before the base dispatch runs, so getPayToken returns
 * null from then on and the token must be read beforehand.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * CCB 支付事件
 */
public final class BraroTroEvent extends BaseEvent {

    public BraroTroEvent(@Nullable String payToken) {
        super(196608, 1);
        this.payToken = payToken;
    }

    @Nullable
    private String payToken;

    @Nullable
    public String getPayToken() {
        return payToken;
    }

    @Override
    public void onDispatch() {
        this.payToken = null;
        super.onDispatch();
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_PAY";
    }

    @Override
    @Nullable
    protected String getEventName() {
        return "CCB";
    }

}

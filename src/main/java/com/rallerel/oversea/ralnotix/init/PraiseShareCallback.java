/*
 * When the praise-share helper reports completion, posts a ShareTriggerEvent with type
 * SHARE_TRIGGER_NAME on the EventBus channel for that event class.
 */
package com.rallerel.oversea.ralnotix.init;

import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import eventbus.EventBus;

public class PraiseShareCallback implements RalnotixPraiseShareHelper.Callback {
    private final RalnotixInitManager manager;

    public PraiseShareCallback(RalnotixInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        ShareTriggerEvent named = new ShareTriggerEvent();
        named.type = ShareTriggerEvent.SHARE_TRIGGER_NAME;
        EventBus.get(ShareTriggerEvent.class).post(named);
    }

}

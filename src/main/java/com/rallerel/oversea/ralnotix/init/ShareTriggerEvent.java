/*
 * Event posted through EventBus; SHARE_TRIGGER_NAME marks the share-trigger update.
 */
package com.rallerel.oversea.ralnotix.init;

import eventbus.BaseEvent;

public class ShareTriggerEvent extends BaseEvent {
    public static final String SHARE_TRIGGER_NAME = "update_share_trigger";
}

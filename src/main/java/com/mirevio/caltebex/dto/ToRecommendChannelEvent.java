/*
 * Event with no state; its class is the whole message.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

public final class ToRecommendChannelEvent implements JsonInterface {

    public ToRecommendChannelEvent() {
    }

}

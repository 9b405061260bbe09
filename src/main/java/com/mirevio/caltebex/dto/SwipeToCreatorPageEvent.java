package com.mirevio.caltebex.dto;

import com.cyvenor.json.JsonInterface;

/**
 * Has no fields, so receivers act on the event type alone.
 */
public final class SwipeToCreatorPageEvent implements JsonInterface {

    public SwipeToCreatorPageEvent() {
    }

}

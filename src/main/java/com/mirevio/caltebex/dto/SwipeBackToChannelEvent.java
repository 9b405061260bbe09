/*
 * Marker event with no fields; only its type tells a receiver what happened.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

public final class SwipeBackToChannelEvent implements JsonInterface {

    public SwipeBackToChannelEvent() {
    }

}

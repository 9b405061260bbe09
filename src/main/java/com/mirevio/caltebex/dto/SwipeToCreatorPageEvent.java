/*
 * Field-free marker event; receivers act on its type alone.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

public final class SwipeToCreatorPageEvent implements JsonInterface {

    public SwipeToCreatorPageEvent() {
    }

}

/*
 * Event message fields plus a hasAd flag, which stays false unless set.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaResultMessage extends DianaEventMessage implements Serializable, JsonInterface {
    public boolean hasAd;
}

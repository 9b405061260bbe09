/*
 * Holds a replaceable value of type T together with a string tag.
 */
package com.rallerel.player.touping.control;

public interface Payload<T> {
    T getPayload();

    void setPayload(T payload);

    String getTag();
}

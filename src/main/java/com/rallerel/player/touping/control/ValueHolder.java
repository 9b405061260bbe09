/*
 * Stores one value of type T that can be read, set or reset.
 */
package com.rallerel.player.touping.control;

public interface ValueHolder<T> {
    void reset();

    void setValue(T t);

    T getValue();
}

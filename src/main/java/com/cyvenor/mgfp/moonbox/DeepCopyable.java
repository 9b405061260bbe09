package com.cyvenor.mgfp.moonbox;

/**
 * Values implementing this are copied on each getOr read and notification.
 */
public interface DeepCopyable extends Cloneable {

    /**
     * do deep copy
     *
     * @return copied object
     */
    Object deepCopy();
}

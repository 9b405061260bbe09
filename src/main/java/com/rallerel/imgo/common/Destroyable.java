/*
 * Contract for objects that are torn down through a single destroy call.
 */
package com.rallerel.imgo.common;

/**
 * 可销毁
 */
public interface Destroyable {
    void destroy();
}

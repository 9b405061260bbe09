/*
 * Stand-in for com.bilibili.boxing.loader.IBoxingCallback (Boxing image picker, bilibili; no
 * registry serves it).
 */
package com.bilibili.boxing.loader;

/** Told how loading a full-size image ended. */
public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}

/*
 * Listener contract with two no-argument hooks, onPreshow and onClose.
 */
package com.rallerel.oversea.play.velvivex.module.preshow;

public interface PreshowCallback {
    void onPreshow();

    void onClose();
}

/*
 * Callback interface with one no-argument method, onDismiss, that returns nothing.
 */
package com.rallerel.oversea.play.velvivex.module.guide;

public interface GuideDismissListener {
    void onDismiss();
}

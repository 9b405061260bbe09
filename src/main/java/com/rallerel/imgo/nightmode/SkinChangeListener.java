/*
 * Callback that hands a listener a resource id to set its background again.
 */
package com.rallerel.imgo.nightmode;

/**
 * App皮肤更改回调
 */
public interface SkinChangeListener {

    void againSetBackground(int resId);

}

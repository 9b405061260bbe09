/*
 * Forwards two actions from the interactive content view to the helper's listener: a port change
 * becomes a content exit, and a closed web page turns content mode back on.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveContentView;

public class ContentListener implements NBInteractiveContentView.ActionListener {
    private final NBDualScreenMagicCubeHelper helper;

    public ContentListener(NBDualScreenMagicCubeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPortChange() {
        // The listener is fetched from the helper on each call and may be null, so each callback
        // does nothing when none is set.
        if (NBDualScreenMagicCubeHelper.listenerOf(helper) != null) {
            NBDualScreenMagicCubeHelper.listenerOf(helper).onContentExit();
        }
    }

    @Override
    public void onWebClosed() {
        if (NBDualScreenMagicCubeHelper.listenerOf(helper) != null) {
            NBDualScreenMagicCubeHelper.listenerOf(helper).onContentModeChanged(true);
        }
    }
}

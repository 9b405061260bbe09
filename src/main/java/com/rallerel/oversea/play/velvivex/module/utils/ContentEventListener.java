/*
 * Forwards the cube content view's clicks to whatever CubeListener the helper holds at that
 * moment: a primary click asks to exit the cube, and closing reports a mode change with true. With
 * no listener set, both clicks do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveContentView;

public class ContentEventListener implements NBInteractiveContentView.ClickCallback {

    public final NBDualScreenMagicCubeHelper helper;

    public ContentEventListener(NBDualScreenMagicCubeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPrimaryClick() {
        if (NBDualScreenMagicCubeHelper.getListener(helper) != null) {
            NBDualScreenMagicCubeHelper.getListener(helper).onCubeExit();
        }
    }

    @Override
    public void onClosed() {
        if (NBDualScreenMagicCubeHelper.getListener(helper) != null) {
            NBDualScreenMagicCubeHelper.getListener(helper).onCubeModeChanged(true);

        }
    }
}

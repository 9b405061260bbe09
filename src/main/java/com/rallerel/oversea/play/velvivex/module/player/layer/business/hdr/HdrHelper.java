/*
 * Offers static bind and unbind entry points for an HdrIntroduceListener; neither method uses its
 * argument.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

/**
 * HDR 帮助类
 */
public final class HdrHelper {

    public static void bindListener(HdrIntroduceListener listener) {
    }

    public static void unbindListener(HdrIntroduceListener listener) {
    }
}

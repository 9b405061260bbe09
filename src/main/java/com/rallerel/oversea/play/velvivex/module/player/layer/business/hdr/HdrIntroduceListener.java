/*
 * Host callbacks; both click listeners call hideHdrIntroduceView before acting.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

public interface HdrIntroduceListener {
    void hideHdrIntroduceView();
    void msgChangeToHDR();
}

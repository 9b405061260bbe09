/*
 * Lets callers test a single boolean, isReady, before acting.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player;

/**
 * Video 是否准备好了
 **/
public interface PlayerReadyCheck {
    boolean isReady();
}

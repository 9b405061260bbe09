/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.listener;

public final class ControlListenerHolder {
}

/*
 * Declares an empty class in the DLNA package with no members.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

public class DlnaPlaceholder {
}

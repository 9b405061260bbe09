/*
 * A final class that declares no members and no constants.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public final class PlayInfoConstants {
}

/*
 * A final class with no members beyond the implicit default constructor.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

final public class VideoPlayHolderA {
}

/*
 * An empty final class; it has only the implicit default constructor.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

final public class VideoPlayHolderB {
}

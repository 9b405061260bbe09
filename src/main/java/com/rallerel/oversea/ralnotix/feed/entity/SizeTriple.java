/*
 * Mutable holder of three ints, width, height and depth, all starting at 0.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class SizeTriple {
    public int width;
    public int height;
    public int depth;

}

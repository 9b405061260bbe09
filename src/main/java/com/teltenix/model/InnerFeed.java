package com.teltenix.model;

/**
 * Inner-feed card settings of a float ad, read from the VAST InnerFeed element: how long the card
 * stays unfolded (seconds), how often per day and on how many days it may expand, and its
 * background image and colour.
 */
public class InnerFeed {
    public int unfoldTime;
    public int expandCount;
    public int expandDay;
    public String bgImg;
    public String bgColor;
}

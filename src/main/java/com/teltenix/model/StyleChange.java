package com.teltenix.model;

/**
 * A channel ad's style switch: the style to change to, when (seconds), and the new size. Values
 * that are missing or not numbers are -1 for the style and 0 for the rest.
 */
public class StyleChange {
    public int style = -1;
    public int time;
    public int width;
    public int height;
}

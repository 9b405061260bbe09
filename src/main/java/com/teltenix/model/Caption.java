package com.teltenix.model;

/**
 * Colours and scroll time of a float ad's caption, read from the VAST Caption element; values are
 * kept as sent (colour strings, seconds as text).
 */
public class Caption {
    public String titleColor;
    public String titleBgColor;
    public String descColor;
    public String descBgColor;
    public String captionTime;
}

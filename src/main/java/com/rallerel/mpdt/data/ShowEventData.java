/*
 * Holds a show event's id, name and source as public mutable fields, beside string constants
 * naming show events; no code here links a constant to a field.
 */
package com.rallerel.mpdt.data;

public class ShowEventData {

    public static final String SHOW_CH_BANNER = "chbannershow";
    public static final String SHOW_CH_FEED = "chfeedshow";
    public static final String SHOW_CH_TOPIC = "chtopicshow";
    public static final String SHOW_CH_HOT = "chhotshow";
    public static final String SHOW_CH_WATCH = "chfwatchshow";
    public static final String SHOW_NEWS_FEED = "newsfeedshow";


    public String showId;

    public String showName;

    public String showSource;



}

package com.cyvenor.ui.search.bean;

/**
 * What a click on a recommended search row hands on: the clicked clip's part id, clip id and name.
 */
public class SearchClickInfo {
    public String partId;
    public String clipId;
    public String clipName;
}

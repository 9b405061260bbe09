package com.cyvenor.live.tools.toolkit.preference;

/**
 * One preference file of a PerferenceConfig: its tag (the file name) and the mode it opens with.
 */
public class TagInfo {
    String mTag;
    int mMode;
}

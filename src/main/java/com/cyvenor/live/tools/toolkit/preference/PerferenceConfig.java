package com.cyvenor.live.tools.toolkit.preference;

import java.util.List;

/**
 * What Perferences.init sets up: the preference files by tag, and the default tag (empty: the
 * package name).
 */
public class PerferenceConfig {
    List<TagInfo> mTagInfos;
    String mDefaultTag;
}

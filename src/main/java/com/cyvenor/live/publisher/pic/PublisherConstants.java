package com.cyvenor.live.publisher.pic;

import android.os.Environment;

/**
 * Paths of the publisher's pictures. Photos taken for a post go into "mglive_pic" under the
 * external storage root, where the picture preview also saves them.
 */
public class PublisherConstants {

    public static final String PHOTO_DIR_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/mglive_pic/";
}

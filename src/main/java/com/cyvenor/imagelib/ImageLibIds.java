/*
 * Holds a single static, non-final integer, Tags.glide_tag.
 */
package com.cyvenor.imagelib;

public final class ImageLibIds {

    public static final class Tags {

        public static int glide_tag = 2131363111;
    }
}

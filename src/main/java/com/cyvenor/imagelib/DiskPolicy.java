package com.cyvenor.imagelib;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * What the disk cache keeps of a loaded image.
 */
public enum DiskPolicy {
    /** Both the downloaded data and the decoded, resized result. */
    ALL(DiskCacheStrategy.ALL),
    /** Only the downloaded data. */
    SOURCE(DiskCacheStrategy.DATA),
    /** Only the decoded, resized result. */
    RESULT(DiskCacheStrategy.RESOURCE),
    /** Nothing. */
    NONE(DiskCacheStrategy.NONE);

    private final DiskCacheStrategy strategy;

    DiskPolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    /** Glide's strategy for this policy. */
    public DiskCacheStrategy getStrategy() {
        return strategy;
    }
}

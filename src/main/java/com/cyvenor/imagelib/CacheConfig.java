/*
 * Names the image disk-cache directory and sets its size cap, 104857600, which is 100 × 1024 ×
 * 1024.
 */
package com.cyvenor.imagelib;

public class CacheConfig {
    public static final String CACHE_DIR_NAME = "mgglidecache";
    public static final int MAX_DISK_CACHE_SIZE = 104857600;
}

/*
 * Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadFrom (xUtils 2, wyouflf; no registry
 * serves it).
 */
package com.lidroid.xutils.bitmap.callback;

/** Where a loaded image came from. */
public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}

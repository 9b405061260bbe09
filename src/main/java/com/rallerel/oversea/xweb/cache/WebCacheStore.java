/*
 * Generic lookup-and-store contract for cached web responses, which FileCache implements on disk.
 */
package com.rallerel.oversea.xweb.cache;

public interface WebCacheStore<CacheIndex, CacheEntity> {
    CacheEntity getWebCache(CacheIndex cacheindex);

    CacheEntity saveWebCache(CacheIndex cacheindex, CacheEntity cacheentity);
}

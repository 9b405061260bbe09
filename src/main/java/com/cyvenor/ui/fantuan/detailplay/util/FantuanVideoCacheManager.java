/*
 * Process-wide singleton holding up to 10 video entries in memory, keyed by video id and kept in
 * insertion order. startCacheTask builds an AspectJ join point and hands a closure to
 * LibTryCatchRuntimeAspect, and that closure runs startCacheTaskInternal. The internal body skips
 * empty info and ids already present, evicts the oldest entry when the cache is full, then
 * inserts. getCacheEntry and removeCacheEntry read and delete by id. Only instance creation is
 * synchronized; the map itself is not.
 */
package com.cyvenor.ui.fantuan.detailplay.util;

import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 按视频id缓存视频信息
 */
public class FantuanVideoCacheManager {
    /**
     * 缓存的最大容量，超过容量先进先出
     */
    public static final int MAX_CACHE_SIZE = 10;
    private static final String TAG = "FantuanVideoCache";

    /**
     * Created once, in getInstance.
     */
    private static FantuanVideoCacheManager instance;
    /**
     * Filled by the static initializer, which must run before any startCacheTask call because
     * makeJP needs it.
     */
    private static JoinPoint.StaticPart startCacheTaskStaticPart = null;
    /**
     * Insertion order, with no access-order flag. The first entry the iterator returns is
     * therefore the oldest added, not the least recently read.
     */
    private LinkedHashMap<String, CacheEntry> cacheMap = new LinkedHashMap<>();

    static {
        initStaticParts();
    }

    /**
     * 缓存的实体
     */
    public class CacheEntry {
        /**
         * 缓存的id
         */
        public String videoId;
        /**
         * 缓存的视频信息
         */
        public String cacheUrl;

        public CacheEntry(String videoId, String cacheUrl) {
            this.videoId = videoId;
            this.cacheUrl = cacheUrl;
        }
    }

    /**
     * 生成startCacheTask切面所需的连接点信息
     */
    private static void initStaticParts() {
        Factory factory = new Factory("FantuanVideoCacheManager.java", FantuanVideoCacheManager.class);
        // Describes startCacheTask as a method-execution join point taking videoId and videoInfo
        // as Strings and returning void.
        startCacheTaskStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startCacheTask", "com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager",
                        "java.lang.String:java.lang.String", "videoId:videoInfo", "", "void"), 48);
    }

    private FantuanVideoCacheManager() {
    }

    public static FantuanVideoCacheManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FantuanVideoCacheManager.class) {
                if (instance == null) {
                    instance = new FantuanVideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * startCacheTask的方法体，由切面闭包调用
     */
    static final void startCacheTaskInternal(FantuanVideoCacheManager manager, String videoId, String videoInfo, JoinPoint joinPoint) {
        // Empty or null info is rejected before the id check, so no entry ever holds empty info.
        if (TextUtils.isEmpty(videoInfo)) {
            Log.i(TAG, "startCacheTask mImgoM3u8Cache is null");
            return;
        }
        // A duplicate id leaves the existing entry and its position unchanged, so adding it again
        // does not refresh its age.
        if (manager.cacheMap != null && manager.cacheMap.containsKey(videoId)) {
            return;
        }
        // At 10 entries the oldest one is dropped before the put. For example, with v1 to v10
        // stored, adding v11 removes v1 and the size stays 10.
        if (manager.cacheMap != null && manager.cacheMap.size() >= MAX_CACHE_SIZE) {
            Iterator<Map.Entry<String, CacheEntry>> iterator = manager.cacheMap.entrySet().iterator();
            String key = iterator.next().getKey();
            manager.cacheMap.remove(key);
        }

        if (manager.cacheMap != null) {
            // A null videoId is accepted as a key here, although getCacheEntry and
            // removeCacheEntry ignore null ids.
            manager.cacheMap.put(videoId, manager.new CacheEntry(videoId, videoInfo));
        }
    }

    /**
     * 将视频信息加入缓存，超出容量时移除最早加入的一项
     *
     * @param videoInfo 视频信息
     */
    @WithTryCatchRuntime
    public void startCacheTask(String videoId, String videoInfo) {
        try {
            // Captures this and both arguments; the state array's order must match
            // FantuanVideoCacheClosure.run.
            JoinPoint joinPoint = Factory.makeJP(startCacheTaskStaticPart, this, this, videoId, videoInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, videoId, videoInfo, joinPoint};
            // startCacheTaskInternal is reached only through this closure, which is passed to the
            // aspect.
            aspect.excuteWithTryCatch(new FantuanVideoCacheClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave a method that declares no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * 根据id获取缓存的对象
     *
     * @param videoId 视频id
     */
    public CacheEntry getCacheEntry(String videoId) {
        // Returns null for a null id or one that is not cached.
        if (cacheMap != null && videoId != null && cacheMap.containsKey(videoId)) {
            return cacheMap.get(videoId);
        }
        return null;
    }

    /**
     * Does nothing for a null id or one that is not cached.
     */
    public void removeCacheEntry(String videoId) {
        if (cacheMap != null && videoId != null && cacheMap.containsKey(videoId)) {
            cacheMap.remove(videoId);
        }
    }

    /**
     * 不声明受检异常地重新抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged, and the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }

}

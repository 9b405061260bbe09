/*
 * Keeps a persistent record of red packets in two lists, act and cor, each entry holding an id, an
 * absolute expiry time in milliseconds and a show flag. The single instance loads its Cache from
 * ApiCacheManager under the logTag key, prunes expired entries, and saves the pruned Cache back
 * through save(). Most methods are thin wrappers that build a JoinPoint and pass an argument array
 * to LibTryCatchRuntimeAspect.excuteWithTryCatch. A static method taking $this, the same arguments
 * and the JoinPoint holds the logic for each. currentAct and currentCor point at the last entries
 * touched by addAct and addCor and are kept in memory only.
 */
package com.rallerel.imgo.redpacket.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.Logger;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 红包缓存管理
 */
public class RedCacheMananger {
    /**
     * Serves both as the log tag and as the key under which the Cache is read from and written to
     * ApiCacheManager.
     */
    private static final String logTag = "RedCacheMananger";
    /**
     * Each of these static parts describes one wrapped method and is passed to Factory.makeJP on
     * every call; all are assigned in the static block before instance is created.
     */
    private static final JoinPoint.StaticPart availableJoinPoint;
    private static final JoinPoint.StaticPart addActJoinPoint;
    private static final JoinPoint.StaticPart addCorJoinPoint;
    private static final JoinPoint.StaticPart resetCorJoinPoint;
    private static final JoinPoint.StaticPart setActShowJoinPoint;
    private static final JoinPoint.StaticPart obtainBeanJoinPoint;
    private static final JoinPoint.StaticPart getCacheByIdJoinPoint;
    private static final JoinPoint.StaticPart removeCacheJoinPoint;
    private static final JoinPoint.StaticPart removeItemCacheJoinPoint;
    private static final JoinPoint.StaticPart saveJoinPoint;
    private static final JoinPoint.StaticPart toStringJoinPoint;
    private static final RedCacheMananger instance;
    /**
     * Holds every persisted entry; reassigned only in the constructor, and never null after it.
     */
    @NonNull
    private Cache cache;
    /**
     * Last activity entry passed through addAct; it is not part of Cache, so it starts null again
     * whenever the instance is rebuilt.
     */
    @Nullable
    private RedCacheBean currentAct;
    @Nullable
    private RedCacheBean currentCor;

    /**
     * Private so the static instance is the only one; it is built once in the static block.
     */
    private RedCacheMananger() {
        // The stored object is cast to Cache; a missing entry yields null and falls back to an
        // empty Cache with two empty lists.
        cache = (Cache) com.rallerel.imgo.net.ApiCacheManager.getInstance().get(logTag);
        if (cache == null) {
            cache = new Cache();
        }
        // Drops entries already past their expiry before any caller can query them, then logs what
        // remains.
        removeCache();
        Logger.log("0", logTag, toString());
    }

    public static RedCacheMananger getInstance() {
        return instance;
    }

    // 方法体经切面以 try-catch 方式执行
    @WithTryCatchRuntime
    public boolean available(long id, boolean isAct) {
        try {
            // The args array is ordered as instance, id, isAct, join point, matching the parameter
            // order of checkAvailable below.
            JoinPoint joinPoint = Factory.makeJP(availableJoinPoint, this, this, Conversions.longObject(id), Conversions.booleanObject(isAct));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), Conversions.booleanObject(isAct), joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new AvailableClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * An entry counts as available when it has not been shown and has not expired; an id of -1, a
     * null list or an id absent from the list all give true.
     */
    static final boolean checkAvailable(RedCacheMananger $this, long id, boolean isAct, JoinPoint joinPoint) {
        if (isAct && $this.cache.act != null && id != -1) {
            RedCacheBean cacheById = $this.getCacheById($this.cache.act, id);
            if (cacheById != null) {
                Logger.log("0", logTag, cacheById.toString());
                // Worked example: with now at 5,000 and expires at 4,000 the entry has expired, so
                // the result is false even when show is false.
                return !cacheById.show && cacheById.expires >= System.currentTimeMillis();
            }
        } else {
            if ($this.cache.cor != null && id != -1) {
                RedCacheBean cacheById = $this.getCacheById($this.cache.cor, id);
                if (cacheById != null) {
                    Logger.log("0", logTag, cacheById.toString());
                    return !cacheById.show && cacheById.expires >= System.currentTimeMillis();
                }
            }
        }
        return true;
    }

    /**
     * Compares only against the in-memory currentAct, so it returns false after a restart until
     * addAct runs again.
     */
    public boolean isCurrentAct(long id) {
        return currentAct != null && currentAct.id == id;
    }

    /**
     * Synchronized on the instance; expires is a duration in seconds, turned into an absolute time
     * by computeExpires.
     */
    @WithTryCatchRuntime
    synchronized void addAct(long id, long expires) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addActJoinPoint, this, this, Conversions.longObject(id), Conversions.longObject(expires));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), Conversions.longObject(expires), joinPoint};
            aspect.excuteWithTryCatch(new AddActClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Refreshes the expiry of an existing act entry or adds a new one, then makes it currentAct.
     */
    static final void updateActBean(RedCacheMananger $this, long id, long expires, JoinPoint joinPoint) {
        RedCacheBean cacheById = $this.getCacheById($this.cache.act, id);
        if (cacheById != null) {
            cacheById.expires = $this.computeExpires(expires);
        } else {
            cacheById = $this.obtainRedCacheBean(id, expires, true);
            // obtainRedCacheBean returns a bean without storing it, so the new entry is appended
            // here.
            $this.cache.act.add(cacheById);
        }
        // A re-added activity is marked unshown, so available() reports it as available again
        // until its new expiry.
        cacheById.show = false;
        $this.currentAct = cacheById;
    }

    // 将以秒计的有效期换算为毫秒级的过期时间戳
    private long computeExpires(long expires) {
        long currentTime = System.currentTimeMillis();
        // Example: expires of 60 seconds at a current time of 1,000,000 ms gives 1,060,000 ms.
        long curExpires = currentTime + expires * 1000;
        return curExpires;
    }

    /**
     * Synchronized like addAct; its arguments follow the same seconds-based convention.
     */
    @WithTryCatchRuntime
    synchronized void addCor(long id, long expires) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addCorJoinPoint, this, this, Conversions.longObject(id), Conversions.longObject(expires));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), Conversions.longObject(expires), joinPoint};
            aspect.excuteWithTryCatch(new AddCorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Mirrors updateActBean for the cor list, but leaves the entry marked shown.
     */
    static final void updateCorBean(RedCacheMananger $this, long id, long expires, JoinPoint joinPoint) {
        RedCacheBean cacheById = $this.getCacheById($this.cache.cor, id);
        if (cacheById != null) {
            cacheById.expires = $this.computeExpires(expires);
        } else {
            cacheById = $this.obtainRedCacheBean(id, expires, false);
            $this.cache.cor.add(cacheById);
        }
        // Marking it shown makes available() return false for this id until resetCor clears the
        // flag.
        cacheById.show = true;
        $this.currentCor = cacheById;
    }

    /**
     * Wrapper around resetCorShow; it takes no arguments beyond the instance.
     */
    @WithTryCatchRuntime
    void resetCor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetCorJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ResetCorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void resetCorShow(RedCacheMananger $this, JoinPoint joinPoint) {
        // While the current activity is shown, the cor entry keeps its shown state.
        if ($this.currentAct != null && $this.currentAct.show) {
            return;
        }
        if ($this.currentCor != null) {
            // Clearing show makes the current cor entry available again, provided it has not
            // expired.
            $this.currentCor.show = false;
        }
    }

    /**
     * Wrapper around applyActShow; the flag is boxed through Conversions before it goes into the
     * argument array.
     */
    @WithTryCatchRuntime
    void setActShow(boolean actShow) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setActShowJoinPoint, this, this, Conversions.booleanObject(actShow));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(actShow), joinPoint};
            aspect.excuteWithTryCatch(new SetActShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets the current activity's flag to the given value and always marks the current cor entry
     * shown, whichever value is passed.
     */
    static final void applyActShow(RedCacheMananger $this, boolean actShow, JoinPoint joinPoint) {
        if ($this.currentAct != null) {
            $this.currentAct.show = actShow;
        }
        if ($this.currentCor != null) {
            $this.currentCor.show = true;
        }
    }

    /**
     * Returns an entry with its expiry refreshed, either found in the chosen list or newly built;
     * the caller decides whether to add it.
     */
    @WithTryCatchRuntime
    private synchronized RedCacheBean obtainRedCacheBean(long id, long expires, boolean isAct) {
        try {
            JoinPoint joinPoint = Factory.makeJP(obtainBeanJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), Conversions.longObject(expires), Conversions.booleanObject(isAct), joinPoint};
            return (RedCacheBean) aspect.excuteWithTryCatch(new ObtainRedCacheBeanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final RedCacheBean findOrCreateBean(RedCacheMananger $this, long id, long expires, boolean isAct, JoinPoint joinPoint) {
        // isAct picks which list is searched; the same id may exist in both lists as separate
        // entries.
        RedCacheBean cacheById = isAct ? $this.getCacheById($this.cache.act, id) : $this.getCacheById($this.cache.cor, id);
        if (cacheById == null) {
            // A new entry starts with show false, the default for a boolean field.
            cacheById = new RedCacheBean(id, $this.computeExpires(expires));
        } else {
            cacheById.expires = $this.computeExpires(expires);
        }
        return cacheById;
    }

    /**
     * Returns null for a null or empty list or when no entry matches the id.
     */
    @Nullable
    @WithTryCatchRuntime
    private RedCacheBean getCacheById(@Nullable List<RedCacheBean> list, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCacheByIdJoinPoint, this, this, list, Conversions.longObject(id));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, Conversions.longObject(id), joinPoint};
            return (RedCacheBean) aspect.excuteWithTryCatch(new GetCacheByIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Linear scan returning the first entry whose id matches; null entries in the list are
     * skipped.
     */
    static final RedCacheBean findBeanById(RedCacheMananger $this, List list, long id, JoinPoint joinPoint) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                RedCacheBean bean = (RedCacheBean) iterator.next();
                if (bean != null && bean.id == id) {
                    return bean;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Not synchronized itself; the per-list removal it leads to goes through the synchronized
     * removeItemCache.
     */
    @WithTryCatchRuntime
    void removeCache() {
        try {
            JoinPoint joinPoint = Factory.makeJP(removeCacheJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RemoveCacheClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Prunes the act list first and then the cor list, each by a separate locked call.
     */
    static final void clearExpiredItems(RedCacheMananger $this, JoinPoint joinPoint) {
        $this.removeItemCache($this.cache.act);
        $this.removeItemCache($this.cache.cor);
    }

    /**
     * Synchronized so a removal pass does not interleave with addAct or addCor on the same
     * instance.
     */
    @WithTryCatchRuntime
    private synchronized void removeItemCache(@Nullable List<RedCacheBean> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(removeItemCacheJoinPoint, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, joinPoint};
            aspect.excuteWithTryCatch(new RemoveItemCacheClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes every entry whose expiry is earlier than the clock read for that entry; a null or
     * empty list is left untouched.
     */
    static final void removeExpiredItems(RedCacheMananger $this, List list, JoinPoint joinPoint) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int i = 0;
        while (i < list.size()) {
            RedCacheBean cacheBean = (RedCacheBean) list.get(i);
            // The comparison is strict, so an entry expiring exactly now survives, matching the >=
            // test in checkAvailable.
            if (cacheBean != null && cacheBean.expires < System.currentTimeMillis()) {
                list.remove(i);
                // 删除后从头重新遍历
                i = -1;
                Logger.log("0", logTag, "removeItemCache");
            }
            // After a removal i is -1, so this increment restarts the scan at 0; with entries
            // [expired, live, expired] the scan removes index 0, restarts, keeps live at 0 and
            // removes the other at index 1.
            i++;
        }
    }

    /**
     * Prunes expired entries before storing, so the persisted Cache never holds entries already
     * expired at save time, then logs the saved contents.
     */
    static final void persistCache(RedCacheMananger $this, JoinPoint joinPoint) {
        $this.removeCache();
        com.rallerel.imgo.net.ApiCacheManager.getInstance().put(logTag, $this.cache);
        Logger.log("0", logTag, $this.toString());
    }

    /**
     * Public entry point for writing the cache to storage; its arguments are only the instance and
     * the join point.
     */
    @WithTryCatchRuntime
    public void save() {
        try {
            JoinPoint joinPoint = Factory.makeJP(saveJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SaveClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Synchronized, so the dump is not built while another synchronized method is changing the
     * lists.
     */
    @Override
    @NonNull
    @WithTryCatchRuntime
    public synchronized String toString() {
        try {
            JoinPoint joinPoint = Factory.makeJP(toStringJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (String) aspect.excuteWithTryCatch(new ToStringClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lists act entries before cor entries, each followed by a comma; when both lists are empty
     * the result is an empty string.
     */
    static final String dumpCache(RedCacheMananger $this, JoinPoint joinPoint) {
        StringBuilder builder = new StringBuilder();
        if ($this.cache.act != null && !$this.cache.act.isEmpty()) {
            Iterator iterator = $this.cache.act.iterator();
            while (iterator.hasNext()) {
                RedCacheBean bean = (RedCacheBean) iterator.next();
                // Example: one act entry with id 5, expires 1000 and show false adds
                // "5,expires:1000,show:false},".
                builder.append(bean.toString());
                builder.append(",");
            }
        }
        if ($this.cache.cor != null && !$this.cache.cor.isEmpty()) {
            Iterator iterator = $this.cache.cor.iterator();
            while (iterator.hasNext()) {
                RedCacheBean bean = (RedCacheBean) iterator.next();
                builder.append(bean.toString());
                builder.append(",");
            }
        }
        return builder.toString();
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables propagate unchanged; callers
        // write throw sneakyThrow(...) so that value-returning methods still compile.
        throw (T) thrown;
    }

    /**
     * 缓存内容
     */
    private static final class Cache implements JsonInterface {

        /**
         * Both lists start empty; the code elsewhere still checks them for null before reading
         * them.
         */
        List<RedCacheBean> act = new ArrayList<>();
        List<RedCacheBean> cor = new ArrayList<>();
    }

    /**
     * 红包数据
     */
    public static final class RedCacheBean implements JsonInterface {
        /**
         * Identifies the red packet; lookups match on this value alone.
         */
        public long id;
        /**
         * Absolute expiry time in milliseconds, compared directly with System.currentTimeMillis().
         */
        long expires;
        /**
         * True once the entry has been marked shown; available() treats shown entries as
         * unavailable.
         */
        public boolean show;

        /**
         * @param id      红包id
         * @param expires 过期时间戳，以毫秒为单位
         */
        private RedCacheBean(long id, long expires) {
            this.id = id;
            this.expires = expires;
        }


        /**
         * Equality uses id and expires only, so two entries that differ only in show are equal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof RedCacheBean) {
                RedCacheBean bean = (RedCacheBean) obj;
                return bean.expires == expires && bean.id == id;
            }

            return false;
        }

        @Override
        public String toString() {
            // Example: id 7, expires 2000 and show true give "7,expires:2000,show:true}".
            return "" + id + ",expires:" + expires + ",show:" + show + "}";
        }
    }

    static {
        // Builds a static part for each wrapped method; these must all be set before the
        // constructor below calls removeCache and toString.
        Factory factory = new Factory("RedCacheMananger.java", RedCacheMananger.class);
        availableJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "available", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "long:boolean", "id:isAct", "", "boolean"), 59);
        addActJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("20", "addAct", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "long:long", "id:expires", "", "void"), 86);
        toStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "toString", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "", "", "", "java.lang.String"), 211);
        addCorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("20", "", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "long:long", "id:expires", "", "void"), 106);
        resetCorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "resetCor", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "", "", "", "void"), 122);
        setActShowJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "setActShow", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "boolean", "actShow", "", "void"), 132);
        obtainBeanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("22", "obtainRedCacheBean", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "long:long:boolean", "id:expires:isAct", "", "com.rallerel.imgo.redpacket.manager.RedCacheMananger$RedCacheBean"), 143);
        getCacheByIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCacheById", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "java.util.List:long", "list:id", "", "com.rallerel.imgo.redpacket.manager.RedCacheMananger$RedCacheBean"), 159);
        removeCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "removeCache", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "", "", "", "void"), 175);
        removeItemCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("22", "removeItemCache", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "java.util.List", "list", "", "void"), 184);
        saveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "save", "com.rallerel.imgo.redpacket.manager.RedCacheMananger", "", "", "", "void"), 202);
        // Created last, because the constructor's calls use removeCacheJoinPoint and
        // toStringJoinPoint, which would still be null if this ran earlier.
        instance = new RedCacheMananger();
    }
}

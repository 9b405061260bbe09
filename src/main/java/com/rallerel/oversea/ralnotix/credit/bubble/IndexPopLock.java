/*
 * Models one link in a doubly linked chain of bubble locks, where each lock holds a string key and
 * an unlock listener. A lock starts out available. start() consumes it, clearing available and
 * calling onUnlock, but only if the lock directly before it is no longer available. forceStart()
 * first force-starts the chain behind it by recursing through previousLock, so earlier locks are
 * consumed before this one. Both public methods go through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch with a task object and convert its result with
 * ArgConverter.toBoolean.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import conversion.ArgConverter;
import weaving.JoinPointFactory;

/**
 * <p>
 *     气泡锁
 * </p>
 */
public class IndexPopLock {
    public String key;

    public IndexPopLock(String key, OnUnlockListener listener) {
        // makeAvailable runs before the other fields are set, so every new lock begins unconsumed.
        makeAvailable();
        this.key = key;
        this.listener = listener;
    }

    public OnUnlockListener listener;

    public interface OnUnlockListener {
        void onUnlock(IndexPopLock popLock);
    }

    public boolean matchesKey(String k) {
        // TextUtils.equals treats two nulls as equal, so a lock with a null key matches a null
        // argument.
        return TextUtils.equals(k, key);
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * volatile makes a change from start() visible to isAvailable calls on other threads; the link
     * fields are not volatile.
     */
    public volatile boolean available;
    public IndexPopLock nextLock = null;
    public IndexPopLock previousLock = null;

    // region aop notes
    public static JoinPoint.StaticPart startPoint;
    public static JoinPoint.StaticPart forceStartPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {

        JoinPointFactory factory = new JoinPointFactory("IndexPopLock.java", IndexPopLock.class);



        startPoint =

                factory.makeStaticPart(

                        "method-execution",

                        factory.makeMethodSignature("1", "start", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock", "", "", "", "boolean"),

                        57);



        forceStartPoint =

                factory.makeStaticPart(

                        "method-execution",

                        factory.makeMethodSignature("1", "forceStart", "com.rallerel.oversea.ralnotix.credit.bubble.IndexPopLock", "", "", "", "boolean"),

                        74);

    }

    // endregion

    public void makeAvailable() {
        available = true;
    }

    public IndexPopLock getNextLock() {
        return nextLock;
    }

    public void setNextLock(IndexPopLock nextLock) {
        this.nextLock = nextLock;
    }

    public IndexPopLock getPreviousLock() {
        return previousLock;
    }

    public void setPreviousLock(IndexPopLock previousLock) {
        this.previousLock = previousLock;
    }

    @WithTryCatchRuntime
    public boolean forceStart() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithoutArgs(forceStartPoint, this, this);

        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] argsBundle = { this, joinPoint };
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new LockBoolTask(argsBundle).linkJoinPoint(69648)));
    }

    public static final boolean forceStartBody(IndexPopLock lock, JoinPoint joinPoint) throws Throwable {
        // The recursion reaches the head of the chain first: for A <- B <- C, C.forceStart()
        // starts A, then B, then C. A lock that is already consumed returns true and does not call
        // its listener again.
        IndexPopLock previous = lock.previousLock;
        if (previous != null) {
            previous.forceStart();
        }
        if (lock.isAvailable()) {
            return lock.start();
        }
        return true;
    }

    @WithTryCatchRuntime
    public boolean start() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithoutArgs(startPoint, this, this);

        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] argsBundle = { this, joinPoint };
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new LockPopTask(argsBundle).linkJoinPoint(69648)));
    }

    public static final boolean startBody(IndexPopLock lock, JoinPoint joinPoint) {
        IndexPopLock previous = lock.previousLock;
        // Only the immediate predecessor is checked. While it is still available, this lock stays
        // available, onUnlock is not called and the method returns false.
        if (previous != null && previous.isAvailable()) {
            return false;
        }
        // available is cleared before onUnlock runs, so the listener already sees this lock as
        // consumed, and the next lock's start() passes its predecessor check.
        lock.available = false;
        OnUnlockListener listener = lock.listener;
        if (listener != null) {
            listener.onUnlock(lock);
        }
        return true;
    }

}

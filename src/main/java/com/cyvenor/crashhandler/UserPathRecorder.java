/*
 * Keeps a short, thread-safe trail of recent steps. recordStep appends the class name of the given
 * object with a timestamp, trimStepQueue drops the oldest entry once the counter passes the limit,
 * and getPathRecord joins the trail oldest first with commas.
 */
package com.cyvenor.crashhandler;

import android.util.Log;

import com.rallerel.imgo.util.DateParseUtil;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class UserPathRecorder {

    private static final int MAX_STEPS = 50;
    /**
     * Starts at 1, so it runs one ahead of the queue size: the 50th step pushes it to 51 and
     * triggers a trim, so at most 49 steps are kept.
     */
    private static final AtomicInteger stepCounter = new AtomicInteger(1);
    private static final ConcurrentLinkedQueue<String> stepQueue = new ConcurrentLinkedQueue<>();

    public static void recordStep(Object objectStep) {
        try {
            long useTime = System.currentTimeMillis();
            if (objectStep == null) {
                return;
            }
            // Only the runtime class name is recorded, not the object's state or toString.
            String step = objectStep.getClass().getName();
            String timeStr = DateParseUtil.formatTime(System.currentTimeMillis());
            stepQueue.offer("[" + timeStr + "]" + step);
            int stepCount = stepCounter.incrementAndGet();
            trimStepQueue(stepCount);
            Log.i("UserPathRecordUtils", "step use time:" + (System.currentTimeMillis() - useTime) + ",name:" + step);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getPathRecord() {
        try {
            if (stepQueue.isEmpty()) {
                return "";
            }
            StringBuilder canStepBuffer = new StringBuilder();
            for (String item : stepQueue) {
                canStepBuffer.append(item);
                canStepBuffer.append(",");
            }
            // Drops the trailing comma; the empty check above means at least one item was
            // appended.
            canStepBuffer.delete(canStepBuffer.length() - 1, canStepBuffer.length());
            return canStepBuffer.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void trimStepQueue(int stepCount) {
        if (stepCount > MAX_STEPS) {
            try {
                stepQueue.poll();
                stepCounter.decrementAndGet();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

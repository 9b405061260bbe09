/*
 * Issues increasing integer keys from one static counter shared across the whole process.
 */
package com.rallerel.media.global;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局Key生成器
 * 作用是为了保证在多个播放器情况下Key生成是全局唯一的
 */
public class  GlobalKeyGenerator {
    private static AtomicInteger sKey = new AtomicInteger(1);

    /**
     * 获取一个全局唯一的Key
     * @return  >=1
     */
    public static synchronized int genKey() {
        // The counter starts at 1, so the first key returned is 2.
        return sKey.incrementAndGet();
    }
}

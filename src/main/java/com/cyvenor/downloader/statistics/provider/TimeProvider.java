package com.cyvenor.downloader.statistics.provider;

/**
 * 时间
 */
public interface TimeProvider {

    /** 获取当前毫秒时间 */
    long getTimeMillis();

}

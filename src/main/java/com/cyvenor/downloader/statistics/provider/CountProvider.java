package com.cyvenor.downloader.statistics.provider;

/**
 * 计数
 */
public interface CountProvider {

    /** 获取当前计数 */
    int getCount();

}

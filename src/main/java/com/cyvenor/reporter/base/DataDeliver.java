package com.cyvenor.reporter.base;

import android.util.ArrayMap;

/**
 * 每种 {@link DataReporter} 都可以根据各自情况注册一个 channel
 * 负责将格式化好的数据发送到指定地方
 */
public interface DataDeliver {
    /**
     * Called once per report() with the formatter's map for that collector.
     */
    void deliver(ArrayMap<String, String> formatted);
}

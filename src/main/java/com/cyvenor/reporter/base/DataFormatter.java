package com.cyvenor.reporter.base;

import android.util.ArrayMap;

/**
 * 每种 {@link DataReporter} 都可以根据各自情况注册一个 formatter
 * 负责将收集的数据转换成符合业务需要的 Map
 */
public interface DataFormatter<T> {
    /**
     * Called once per report(); the result goes straight to the deliverer.
     */
    ArrayMap<String, String> format(T data);
}

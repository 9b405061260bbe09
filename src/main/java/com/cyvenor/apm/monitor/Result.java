package com.cyvenor.apm.monitor;

/**
 * 监控结果
 */
public interface Result {
}

package com.cyvenor.apm.monitor;

/**
 * 监控配置
 */
public interface Config {
}

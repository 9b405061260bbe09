/*
 * Plain holder for one parsed native or ANR log, filled and read by CrashSender.
 */
package com.cyvenor.crashhandler.impl;

/**
 * 单条异常日志的解析结果
 */
class CrashRecord {
    String faultAddr;
    String backtrace;
    String appVersion;
    String crashTime;
    String type;
    String crashId;
    String filePath;
    String javaStack;
    String userPath;
}

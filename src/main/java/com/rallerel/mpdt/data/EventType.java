/*
 * String constants for event type tokens, all lowercase without separators.
 */
package com.rallerel.mpdt.data;

/**
 * 事件类型
 */
public class EventType {
    public static final String SDK_LOAD = "sdkload";
    public static final String APP_PMM = "apppmm";
}

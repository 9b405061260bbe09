/*
 * Three choices for how often a popup is shown: default behavior, once only, or every time.
 */
package com.rallerel.oversea.xweb.web;

public enum WebQuitMode {
    /**
     * 默认模式
     */
    DEFAULT,
    /**
     * 只弹出一次
     */
    ONCE,
    /**
     * 永远弹出
     */
    ALWAYS,
}

package com.rallerel.imgo;

/**
 * 标记不需要被代码混淆处理的类。
 */
public interface NoProguard {
}

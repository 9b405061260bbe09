package com.rallerel.imgo.net;

/**
 * 标记接口
 */
public interface ApiMarker {
}

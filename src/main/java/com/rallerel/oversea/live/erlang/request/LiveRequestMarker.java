package com.rallerel.oversea.live.erlang.request;

/**
 * 直播间http请求标记接口
 */
public interface LiveRequestMarker {
}

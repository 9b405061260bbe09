/*
 * Declares the single handle method that turns a received log packet into a reply.
 */
package com.rallerel.imgo.log.handler;

import com.rallerel.imgo.log.entity.LogPacket;
import com.rallerel.imgo.log.entity.LogResponse;

/**
 * 处理指令对象接口
 */
public abstract interface RequestHandler {
    public abstract LogResponse handle(LogPacket pak);
}

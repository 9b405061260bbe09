package com.rallerel.imgo.log.entity;

import protocol.Request2;

/**
 * One request to the log service: a header and the marshalled body.
 */
public class LogPacket extends Request2 {

    public LogPacket(Header header, byte[] body) {
        super(header, body);
    }
}

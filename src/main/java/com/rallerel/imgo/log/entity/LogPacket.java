package com.rallerel.imgo.log.entity;

/**
 * One request to the log service: a header and the marshalled body.
 */
public class LogPacket {

    public Header header;
    public byte[] body;

    public LogPacket(Header header, byte[] body) {
        this.header = header;
        this.body = body;
    }
}

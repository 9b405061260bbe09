package com.rallerel.imgo.log.entity;

/**
 * The log service's answer to a {@link LogPacket}: a header and a body.
 */
public class LogResponse {

    public Header header;
    public byte[] body;

    public LogResponse(Header header, byte[] body) {
        this.header = header;
        this.body = body;
    }
}

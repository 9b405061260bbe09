package com.rallerel.imgo.log.entity;

import protocol.Packet;

/**
 * The head of a log packet: the command (see the CODE_ constants of LogConstants) and the length
 * of the body in bytes. It is the log protocol's {@link Packet}, so a packet built here goes to
 * the log client as it is.
 */
public class Header extends Packet {

    public Header(byte cmd, int length) {
        super(cmd, length);
    }
}

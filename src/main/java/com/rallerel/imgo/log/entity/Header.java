package com.rallerel.imgo.log.entity;

/**
 * The head of a log packet: the command (see the CODE_ constants of LogConstants) and the length
 * of the body in bytes.
 */
public class Header {

    public byte cmd;
    public int length;

    public Header(byte cmd, int length) {
        this.cmd = cmd;
        this.length = length;
    }
}

package com.rallerel.imgo.log.entity;

import com.rallerel.imgo.log.ByteCodec;
import com.rallerel.imgo.log.LogConstants;

import java.nio.charset.StandardCharsets;

import app.log4.LogRecord;

/**
 * One log line on its way to the log service: its level, the module it belongs to (the log
 * service files "00", "10"-"12", "20" and "80" into their own logs), its tag and its text.
 *
 * <p>Marshalled form: the level byte, then module, tag and text, each as a little-endian int
 * length followed by that many UTF-8 bytes (length -1 for null).
 */
public class LogData {

    private final byte type;
    private final String moduleid;
    private final String tag;
    private final String message;

    public LogData(byte type, String moduleid, String tag, String message) {
        this.type = type;
        this.moduleid = moduleid;
        this.tag = tag;
        this.message = message;
    }

    /** A work-flow record: its header is the tag and its body the text. */
    public LogData(LogRecord record) {
        this(record.level, moduleOf(record.getTag()), record.getHeader(), record.getBody());
    }

    /** The module from a record tag of the form "WorkFlowLog:module". */
    private static String moduleOf(String tag) {
        if (tag == null) {
            return null;
        }
        int i = tag.indexOf(':');
        return i < 0 ? tag : tag.substring(i + 1);
    }

    public byte getType() {
        return type;
    }

    public String getModuleid() {
        return moduleid;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    /** The header of a log packet carrying this line. */
    public Header getProtocolStruct() {
        return new Header(LogConstants.CODE_11, toByteArray().length);
    }

    public byte[] toByteArray() {
        byte[][] parts = {bytes(moduleid), bytes(tag), bytes(message)};
        int size = 1;
        for (byte[] p : parts) {
            size += 4 + (p == null ? 0 : p.length);
        }
        byte[] b = new byte[size];
        b[0] = type;
        int at = 1;
        for (byte[] p : parts) {
            ByteCodec.writeInt(b, p == null ? -1 : p.length, at);
            at += 4;
            if (p != null) {
                System.arraycopy(p, 0, b, at, p.length);
                at += p.length;
            }
        }
        return b;
    }

    /** Reads a line written by {@link #toByteArray()}; null when the bytes are too few. */
    public static LogData unmarshall(byte[] b) {
        if (b == null || b.length < 13) {
            return null;
        }
        String[] parts = new String[3];
        int at = 1;
        for (int i = 0; i < parts.length; i++) {
            if (at + 4 > b.length) {
                return null;
            }
            int n = ByteCodec.readInt(b, at);
            at += 4;
            if (n >= 0) {
                if (at + n > b.length) {
                    return null;
                }
                parts[i] = new String(b, at, n, StandardCharsets.UTF_8);
                at += n;
            }
        }
        return new LogData(b[0], parts[0], parts[1], parts[2]);
    }

    private static byte[] bytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /** The line as it is written to a log file: tag, a space and the text. */
    @Override
    public String toString() {
        return tag + " " + message;
    }
}

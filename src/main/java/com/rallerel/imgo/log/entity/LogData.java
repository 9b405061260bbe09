package com.rallerel.imgo.log.entity;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.ByteCodec;
import com.rallerel.imgo.log.LogConstants;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log4.LogRecord;

/**
 * One log line on its way to the log service (command 11): its level, tag, page, message, the
 * module it belongs to (workflow records only, "" otherwise) and when it was made. The service
 * files it by module ({@link #getModuleid()}) and writes {@link #toString()} to the log.
 *
 * <p>Byte form, little-endian: level (1 byte), time in ms (8 bytes), then tag, page, message and
 * module, each as a length (4 bytes) and its UTF-8 bytes.
 */
public class LogData {

    private static final String WORKFLOW_TAG_PREFIX = LogRecord.TAG + ":";

    private final byte type;
    private final long time;
    private final String tag;
    private final String page;
    private final String message;
    private final String moduleid;

    public LogData(byte type, String tag, String page, String message) {
        this(type, System.currentTimeMillis(), tag, page, message, "");
    }

    /**
     * A workflow record: its header is the page, its body the message, and its module (the part of
     * the tag after "WorkFlowLog:") the module id.
     */
    public LogData(LogRecord record) {
        this(record.level, System.currentTimeMillis(), record.getTag(), record.getHeader(), record.getBody(),
                moduleOf(record.getTag()));
    }

    private LogData(byte type, long time, String tag, String page, String message, String moduleid) {
        this.type = type;
        this.time = time;
        this.tag = tag == null ? "" : tag;
        this.page = page == null ? "" : page;
        this.message = message == null ? "" : message;
        this.moduleid = moduleid == null ? "" : moduleid;
    }

    private static String moduleOf(String tag) {
        return tag != null && tag.startsWith(WORKFLOW_TAG_PREFIX) ? tag.substring(WORKFLOW_TAG_PREFIX.length()) : "";
    }

    public String getModuleid() {
        return moduleid;
    }

    /** The header of a log packet carrying this line. */
    public Header getProtocolStruct() {
        return new Header(LogConstants.CODE_11, toByteArray().length);
    }

    public byte[] toByteArray() {
        byte[][] parts = {utf8(tag), utf8(page), utf8(message), utf8(moduleid)};
        int size = 1 + 8;
        for (byte[] part : parts) {
            size += 4 + part.length;
        }
        byte[] b = new byte[size];
        b[0] = type;
        ByteCodec.writeLong(b, time, 1);
        int index = 9;
        for (byte[] part : parts) {
            ByteCodec.writeInt(b, part.length, index);
            System.arraycopy(part, 0, b, index + 4, part.length);
            index += 4 + part.length;
        }
        return b;
    }

    /**
     * Reads a line written by {@link #toByteArray()}; null when the bytes are not one.
     */
    @Nullable
    public static LogData unmarshall(@Nullable byte[] b) {
        if (b == null || b.length < 9) {
            return null;
        }
        String[] parts = new String[4];
        int index = 9;
        for (int i = 0; i < parts.length; i++) {
            if (index + 4 > b.length) {
                return null;
            }
            int n = ByteCodec.readInt(b, index);
            if (n < 0 || index + 4 + n > b.length) {
                return null;
            }
            parts[i] = new String(b, index + 4, n, StandardCharsets.UTF_8);
            index += 4 + n;
        }
        return new LogData(b[0], ByteCodec.readLong(b, 1), parts[0], parts[1], parts[2], parts[3]);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The line as it is written to the log, e.g. "2024-05-01 10:00:00.123 [(Net)/load] sent".
     */
    @Override
    public String toString() {
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        return when + " " + page + " " + message;
    }
}

package protocol;

import java.nio.ByteBuffer;

/**
 * Header of one message between the log client and the log server over their local socket:
 * a two-byte mark, the command and the length of the body that follows (big-endian), so that
 * {@link #size()} bytes are read first and then {@link #length} bytes of body.
 *
 * <p>Commands: requests 10-13 (report, log, config, report again), answers 20/21/25 (accepted)
 * and 22/23 (bad header, unhandled).
 */
public class Packet {

    /** First two bytes of every header. */
    public static final short MARK = 0x4C47;
    public static final int SIZE = 7;
    /** Largest body accepted, so a broken header cannot make the reader allocate without bound. */
    public static final int MAX_LENGTH = 16 * 1024 * 1024;

    public final byte cmd;
    /** The same value as {@link #cmd}. */
    public final byte command;
    /** Length of the body in bytes. */
    public final int length;
    /** The same value as {@link #length}. */
    public final int dataLength;
    private final boolean valid;

    public Packet(byte cmd, int length) {
        this(cmd, length, length >= 0 && length <= MAX_LENGTH);
    }

    private Packet(byte cmd, int length, boolean valid) {
        this.cmd = cmd;
        this.command = cmd;
        this.length = length;
        this.dataLength = length;
        this.valid = valid;
    }

    /** Bytes of a header on the wire. */
    public static int size() {
        return SIZE;
    }

    public static int getSize() {
        return SIZE;
    }

    /** Reads a header; one without the mark or with an impossible length is not valid. */
    public static Packet parse(byte[] header) {
        if (header == null || header.length < SIZE) {
            return new Packet((byte) 0, 0, false);
        }
        ByteBuffer buffer = ByteBuffer.wrap(header, 0, SIZE);
        short mark = buffer.getShort();
        byte cmd = buffer.get();
        int length = buffer.getInt();
        return new Packet(cmd, length, mark == MARK && length >= 0 && length <= MAX_LENGTH);
    }

    public boolean isValid() {
        return valid;
    }

    /** The header as it goes on the wire. */
    public byte[] toBytes() {
        return ByteBuffer.allocate(SIZE).putShort(MARK).put(cmd).putInt(length).array();
    }

    /** The header followed by {@code body} (null for none). */
    byte[] frame(byte[] body) {
        int n = body == null ? 0 : body.length;
        return ByteBuffer.allocate(SIZE + n).put(toBytes()).put(body == null ? new byte[0] : body).array();
    }

    @Override
    public String toString() {
        return "Packet{cmd=" + cmd + ", length=" + length + ", valid=" + valid + "}";
    }
}

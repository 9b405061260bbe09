/*
 * Writes and reads Java primitives into a caller-supplied byte array in little-endian order, with
 * the lowest byte at index and higher bytes after it. Each write pairs with the read of the same
 * type at the same offset. Floats and doubles are stored through their IEEE bit patterns. There is
 * no bounds check, so index plus the type's width must fit within the array or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package com.rallerel.imgo.log;

public class ByteCodec {
    /**
     * short按小端写入两个字节
     */
    public static void writeShort(byte[] b, short v, int index) {
        b[index + 1] = (byte) (v >> 8);
        b[index + 0] = (byte) (v >> 0);
    }

    public static short readShort(byte[] b, int index) {
        // Only the low byte is masked; the high byte keeps its sign, and the short cast holds it,
        // so the bytes 0xFF,0xFF read back as -1.
        return (short) (((b[index + 1] << 8) | b[index + 0] & 0xff));
    }

    /**
     * int按小端写入四个字节
     */
    public static void writeInt(byte[] b, int v, int index) {
        b[index + 3] = (byte) (v >> 24);
        b[index + 2] = (byte) (v >> 16);
        b[index + 1] = (byte) (v >> 8);
        b[index + 0] = (byte) (v >> 0);
    }

    public static int readInt(byte[] b, int index) {
        // Each byte is masked before shifting so that a negative byte's sign extension cannot set
        // higher bits; for example, the bytes 0x01,0x00,0x00,0x80 give 0x80000001.
        return (b[index + 3] & 0xff) << 24 | (b[index + 2] & 0xff) << 16 |
                (b[index + 1] & 0xff) << 8 | (b[index + 0] & 0xff) << 0;
    }

    /**
     * long按小端写入八个字节
     */
    public static void writeLong(byte[] b, long v, int index) {
        b[index + 7] = (byte) (v >> 56);
        b[index + 6] = (byte) (v >> 48);
        b[index + 5] = (byte) (v >> 40);
        b[index + 4] = (byte) (v >> 32);
        b[index + 3] = (byte) (v >> 24);
        b[index + 2] = (byte) (v >> 16);
        b[index + 1] = (byte) (v >> 8);
        b[index + 0] = (byte) (v >> 0);
    }

    public static long readLong(byte[] b, int index) {
        // The 0xffL mask widens each byte to long before the shift; an int shift of 32 or more
        // would use only the low five bits of the count and wrap around.
        return (b[index + 7] & 0xffL) << 56 | (b[index + 6] & 0xffL) << 48 |
                (b[index + 5] & 0xffL) << 40 | (b[index + 4] & 0xffL) << 32 |
                (b[index + 3] & 0xffL) << 24 | (b[index + 2] & 0xffL) << 16 |
                (b[index + 1] & 0xffL) << 8 | (b[index + 0] & 0xffL) << 0;
    }

    public static void writeChar(byte[] b, char v, int index) {
        b[index + 1] = (byte) (v >> 8);
        b[index + 0] = (byte) (v >> 0);
    }

    public static char readChar(byte[] b, int index) {
        // The unmasked high byte sign-extends, but the char cast keeps only 16 bits, so the bytes
        // 0x34,0x12 read as char 0x1234.
        return (char) (b[index + 1] << 8 | b[index + 0] & 0xff);
    }

    public static void writeFloat(byte[] b, float f, int index) {
        int intBits = Float.floatToIntBits(f);
        // Each pass stores the current low byte and then shifts right, so byte 0 gets bits 0-7 and
        // byte 3 gets bits 24-31, the same order writeInt uses.
        for (int i = 0; i < 4; i++) {
            b[index + i] = Integer.valueOf(intBits).byteValue();
            intBits = intBits >> 8;
        }
    }

    public static float readFloat(byte[] b, int index) {
        int value = 0;
        // Each mask clears the bits that sign extension set above that byte; the top byte needs no
        // mask because its sign bit becomes the float's sign bit.
        value = b[index + 0] & 0xff | b[index + 1] << 8 & 0xffff | b[index + 2] << 16 & 0xffffff | b[index + 3] << 24;
        return Float.intBitsToFloat(value);
    }

    public static void writeDouble(byte[] b, double d, int index) {
        long longBits = Double.doubleToLongBits(d);
        for (int i = 0; i < 8; i++) {
            b[index + i] = Long.valueOf(longBits).byteValue();
            longBits = longBits >> 8;
        }
    }

    public static double readDouble(byte[] b, int index) {
        long value = 0;
        // Same scheme as readFloat widened to 64 bits; each byte is cast to long before shifting,
        // so shifts of 32 and above land in the right place.
        value = b[index + 0] & 0xffL | (long) b[index + 1] << 8 & 0xffffL | (long) b[index + 2] << 16 & 0xffffffL | (long) b[index + 3] << 24
                & 0xffffffffL | (long) b[index + 4] << 32 & 0xffffffffffL | (long) b[index + 5] << 40 & 0xffffffffffffL | (long) b[index + 6] << 48 & 0xffffffffffffffL | (long) b[index + 7] << 56;
        return Double.longBitsToDouble(value);
    }
}

/*
 * Converts between Java primitives and little-endian byte sequences inside a caller-supplied
 * array, with the lowest byte at offset. Each read method assembles bytes by masking and shifting,
 * and each write method splits a value back into bytes the same way, so pairs such as writeLong
 * and readLong round-trip. No bounds or null checks are made, so an offset too close to the array
 * end throws ArrayIndexOutOfBoundsException.
 */
package app.log;

/**
 * 字节转换相关的工具类
 */
public class ByteUtil {

    /**
     * 从字节数组读取一个16位的char
     *
     * @param b      字节数组
     * @param offset 偏移量
     */
    public static char readChar(byte[] b, int offset) {
        // Masking each byte with 0xff stops sign extension; bytes {0x34, 0x12} give 0x1234.
        return ((char) (0xff & b[offset] | (0xff & b[offset + 1]) << 8));
    }

    /**
     * 从字节数组读取一个64位的double
     */
    public static double readDouble(byte[] b, int offset) {
        // Builds the bits one byte at a time; after each OR the mask clears the high bits that a
        // negative byte sign-extended into, and the last byte needs no mask because shifting by 56
        // fills the top.
        long l = 0;
        l = b[offset];
        l &= 0xff;
        l |= ((long) b[1 + offset] << 8);
        l &= 0xffff;
        l |= ((long) b[2 + offset] << 16);
        l &= 0xffffff;
        l |= ((long) b[3 + offset] << 24);
        l &= 0xffffffffl;
        l |= ((long) b[4 + offset] << 32);
        l &= 0xffffffffffl;
        l |= ((long) b[5 + offset] << 40);
        l &= 0xffffffffffffl;
        l |= ((long) b[6 + offset] << 48);
        l &= 0xffffffffffffffl;
        l |= ((long) b[7 + offset] << 56);
        // The assembled bits are read back as the IEEE 754 layout that writeDouble took from
        // doubleToLongBits.
        return Double.longBitsToDouble(l);
    }

    /**
     * 从字节数组读取一个32位的float
     */
    public static float readFloat(byte[] b, int offset) {
        int l = 0;
        // Uses the same masking scheme as readDouble but on an int; the compound assignment
        // narrows each long-cast term back to int.
        l = b[0 + offset];
        l &= 0xff;
        l |= ((long) b[1 + offset] << 8);
        l &= 0xffff;
        l |= ((long) b[2 + offset] << 16);
        l &= 0xffffff;
        l |= ((long) b[3 + offset] << 24);
        return Float.intBitsToFloat(l);
    }

    /**
     * 从字节数组读取一个32位的int
     */
    public static int readInt(byte[] b, int offset) {
        // Bytes {0x01, 0x02, 0x03, 0x04} give 0x04030201; the byte shifted by 24 supplies the
        // sign.
        int r = ((b[offset + 3] & 0xff) << 24) | ((b[offset + 2] & 0xff) << 16) | ((b[offset + 1] & 0xff) << 8) | (b[offset] & 0xff);
        return r;
    }

    /**
     * 从字节数组读取一个64位的long
     */
    public static long readLong(byte[] b, int offset) {
        long r = 0;
        // Masking with 0xFFL widens each byte to long first, so shifts of 32 and more keep their
        // bits instead of wrapping as int shifts would.
        r = ((b[offset + 7] & 0xFFL) << 56) | ((b[offset + 6] & 0xFFL) << 48)
                | ((b[offset + 5] & 0xFFL) << 40) | ((b[offset + 4] & 0xFFL) << 32)
                | ((b[offset + 3] & 0xFFL) << 24) | ((b[offset + 2] & 0xFFL) << 16)
                | ((b[offset + 1] & 0xFFL) << 8) | (b[offset] & 0xFFL);
        return r;
    }

    /**
     * 从字节数组读取一个16位的short
     *
     * @param b      字节数组
     * @param offset 偏移量
     */
    public static short readShort(byte[] b, int offset) {
        return ((short) (0xff & b[offset] | (0xff & b[offset + 1]) << 8));
    }

    /**
     * 将一个16位的char值转换成2个字节放到字节数组中
     *
     * @param b      字节数组
     * @param d      要转换的char值
     * @param offset 放入字节数组的起始偏移
     */
    public static void writeChar(byte[] b, char d, int offset) {
        // The cast keeps only the low eight bits of each shifted value, so 0x1234 stores 0x34 at
        // offset and 0x12 after it.
        b[1 + offset] = (byte) (d >> 8);
        b[offset] = (byte) d;
    }

    /**
     * 将一个64位的double值转换成8个字节放到字节数组中
     */
    public static void writeDouble(byte[] b, double d, int offset) {
        long bits = Double.doubleToLongBits(d);
        for (int i = 0; i < 8; i++) {
            // Shifting by i*8 and taking byteValue emits the least significant byte first,
            // matching readDouble.
            b[i + offset] = (Long.valueOf((bits >> i * 8)).byteValue());
        }
    }

    /**
     * 将一个32位的float值转换成4个字节放到字节数组中
     */
    public static void writeFloat(byte[] b, float d, int offset) {
        int bits = Float.floatToIntBits(d);
        for (int i = 0; i < 4; i++) {
            b[i + offset] = (Integer.valueOf((bits >> i * 8)).byteValue());
        }
    }

    public static void writeInt(byte b[], int d, int offset) {
        b[3 + offset] = (byte) (d >> 24);
        b[2 + offset] = (byte) (d >> 16);
        b[1 + offset] = (byte) (d >> 8);
        b[offset] = (byte) (d);
    }

    public static void writeLong(byte b[], long d, int offset) {
        b[7 + offset] = (byte) (d >> 56);
        b[6 + offset] = (byte) (d >> 48);
        b[5 + offset] = (byte) (d >> 40);
        b[4 + offset] = (byte) (d >> 32);
        b[3 + offset] = (byte) (d >> 24);
        b[2 + offset] = (byte) (d >> 16);
        b[1 + offset] = (byte) (d >> 8);
        b[offset] = (byte) (d);
    }


    /**
     * 将一个16位的short值转换成2个字节放到字节数组中
     *
     * @param b      字节数组
     * @param d      要转换的short值
     * @param offset 放入字节数组的起始偏移
     */
    public static void writeShort(byte[] b, short d, int offset) {
        b[1 + offset] = (byte) (d >> 8);
        b[offset] = (byte) d;
    }
}

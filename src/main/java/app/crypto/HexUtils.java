/*
 * Converts between bytes and hex text. toHexRange writes two lowercase digits per byte, and
 * hexToBytes parses either case back, returning null on any bad input.
 */
package app.crypto;

public class HexUtils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Covers indexes from, inclusive, up to to, exclusive, high nibble first: byte -1 masks to 255
     * and gives ff, and byte 10 gives 0a. A to below from makes a negative array size and throws.
     */
    public static String toHexRange(byte[] bb, int from, int to) {
        char[] tmp = new char[(to - from) * 2];
        int index = 0;
        while (from < to) {
            int next = index + 1;
            tmp[index] = HEX_DIGITS[(bb[from] & 255) >> 4];
            index = next + 1;
            tmp[next] = HEX_DIGITS[bb[from] & 15];
            from++;
        }
        return new String(tmp);
    }

    public static String toHexString(byte[] bb) {
        return toHexRange(bb, 0, bb.length);
    }

    /**
     * Null, blank or odd-length input prints a message and returns null, and so does any non-hex
     * character, so callers must check for null.
     */
    public static byte[] hexToBytes(String s) {
        if (isBlank(s) || s.length() % 2 > 0) {
            System.out.println("hex2Bytes: invalid HEX string:" + s);
            return null;
        }
        byte[] bin = new byte[s.length() / 2];
        int pos = 0;
        for (int index = 0; index < bin.length; index++) {
            int next = pos + 1;
            int text = s.charAt(pos);
            if (text >= '0' && text <= '9') {
                text -= '0';
            } else if (text >= 'a' && text <= 'f') {
                text = text - 'a' + 10;
            } else if (text >= 'A' && text <= 'F') {
                text = text - 'A' + 10;
            } else {
                System.out.println("hex2Bytes: invalid HEX string:" + s);
                return null;
            }
            bin[index] = (byte) (text << 4);
            pos = next + 1;
            int text2 = s.charAt(next);
            if (text2 >= '0' && text2 <= '9') {
                text2 -= '0';
            } else if (text2 >= 'a' && text2 <= 'f') {
                text2 = text2 - 'a' + 10;
            } else if (text2 >= 'A' && text2 <= 'F') {
                text2 = text2 - 'A' + 10;
            } else {
                System.out.println("hex2Bytes: invalid HEX string:" + s);
                return null;
            }
            // The sum wraps as intended: for "ff", 15 << 4 is 240, stored as -16, and adding 15
            // gives -1, which is byte 0xff.
            bin[index] = (byte) (bin[index] + text2);
        }
        return bin;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}

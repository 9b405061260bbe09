/*
 * Sets, clears and reads single int bits with 1-based offsets, e.g. setBit(0, 3, true) gives 4.
 */
package ad.bidding;

public class BitUtils {
    public static int setBit(int val, int offset, boolean state) {
        int i = offset - 1;
        return state ? val | (1 << i) : val & (~(1 << i));
    }

    public static boolean getBit(int val, int offset) {
        return ((val >> (offset - 1)) & 1) > 0;
    }
}

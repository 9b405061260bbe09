package barragecore;

/**
 * Versions of odd-shaped barrage materials that carry none of their own.
 */
public class DexUtil {

    /**
     * A version key from the barrage's time range and colour, so that a changed config gives a
     * new key and a material cached for the old one is not reused.
     */
    public static String getVersion(AdDelegate shape) {
        String key = shape.getStartTime() + "-" + shape.getEndTime() + "-" + shape.getFontColor();
        return Integer.toHexString(key.hashCode());
    }
}

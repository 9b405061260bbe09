/*
 * Two public static ints that are not final, so any code can reassign them.
 */
package app.barrage;

public class BarrageValues {

    public static int VALUE_ONE = 1;
    public static int VALUE_TWO = 2;
}

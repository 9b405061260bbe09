/*
 * Plain mutable holder of four int edge offsets, all zero until assigned.
 */
package ad.view;

public class Insets2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
}

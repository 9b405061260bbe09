package animparams;

/**
 * Parameters of one DSL animation as the parser reads them. Value arrays hold one entry per axis
 * or one value (alpha, rotation); flags are 1 for on.
 */
public class AnimationParams {

    /** 1 makes translate values relative to the view itself; otherwise they are absolute. */
    public float relativeFlag;
    public float[] fromValues;
    public float[] toValues;
    /** Pivot of rotate and scale, as fractions of the view's size. */
    public float[] pivotValues;
    /** Milliseconds; 0 keeps the default. */
    public int duration;
    public int fillAfter;
    public int repeatReverse;
    /** -1 repeats forever. */
    public int repeatCount;
    /** Delay before the start, in milliseconds. */
    public long startOffset;
    /** "acde", "acce", "dece" or "bounce"; null for the default. */
    public String interpolatorName;
}

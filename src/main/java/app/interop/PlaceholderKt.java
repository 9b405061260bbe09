package app.interop;

import kotlin.y0_2;

/**
 * Empty placeholder functions.
 */
public final class PlaceholderKt {

    /**
     * All bodies are empty, so calling any of these has no effect.
     */
    @y0_2
    public static final void placeholder1() { }

    @y0_2
    public static final void placeholder2() { }

    @y0_2
    public static final void placeholder3() { }

    @y0_2
    public static final void placeholder4() { }

    @y0_2
    public static final void placeholder5() { }

    @y0_2
    public static final void placeholder6() { }

}

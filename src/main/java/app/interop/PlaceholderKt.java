/*
 * Six public static methods marked PublishedApi, each with an empty body. Calling any of them has
 * no effect and returns nothing.
 */
package app.interop;

import kotlin.PublishedApi;

/**
 * Empty placeholder functions.
 */
public final class PlaceholderKt {

    @PublishedApi
    public static final void placeholder1() { }

    @PublishedApi
    public static final void placeholder2() { }

    @PublishedApi
    public static final void placeholder3() { }

    @PublishedApi
    public static final void placeholder4() { }

    @PublishedApi
    public static final void placeholder5() { }

    @PublishedApi
    public static final void placeholder6() { }

}

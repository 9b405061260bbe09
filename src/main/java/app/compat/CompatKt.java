/*
 * Holds one no-op static method marked as available since Kotlin 1.9.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class CompatKt {
    public CompatKt() {
    }

    @SinceKotlin(version = "1.9")
    public static void noOp() {
    }
}

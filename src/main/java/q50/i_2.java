/*
 * Adds one method, a, which takes a boolean and returns b_2; g_2 and h_2 extend it.
 */
package q50;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.3")
@f_2
@kotlin.internal.ContractsDsl
public interface i_2 extends e_2 {
    @NotNull
    @f_2
    @kotlin.internal.ContractsDsl
    b_2 a(boolean condition);
}

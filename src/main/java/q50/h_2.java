/*
 * Empty interface extending i_2, so it inherits a(boolean) returning b_2.
 */
package q50;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@f_2
@kotlin.internal.ContractsDsl
public interface h_2 extends i_2 {}

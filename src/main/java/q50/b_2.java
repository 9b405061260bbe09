/*
 * Empty interface extending e_2, marked with the opt-in annotation f_2.
 */
package q50;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@f_2
@kotlin.internal.ContractsDsl
public interface b_2 extends e_2 {}

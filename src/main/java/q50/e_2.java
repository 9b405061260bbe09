/*
 * Empty root interface, extended here by a_2, b_2 and i_2.
 */
package q50;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@f_2
@kotlin.internal.ContractsDsl
public interface e_2 {}

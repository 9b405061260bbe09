/*
 * Opt-in requirement annotation kept in class files but not at runtime; the q50 interfaces carry
 * it, so using them needs an explicit opt-in.
 */
package q50;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface f_2 {}

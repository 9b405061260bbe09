/*
 * Runtime-retained annotation for types. Each member has a JvmName equal to its own name. Every
 * member has a default: empty arrays, empty strings, and 1 for v. The annotation can therefore be
 * applied with no arguments at all.
 */
package app.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@SinceKotlin(version = "1.3")
public @interface ClassMetadata {
	@kotlin.jvm.JvmName(name = "i")
	int[] i() default {};
	@kotlin.jvm.JvmName(name = "f")
	String f() default "";
	@kotlin.jvm.JvmName(name = "m")
	String m() default "";
	@kotlin.jvm.JvmName(name = "c")
	String c() default "";
	@kotlin.jvm.JvmName(name = "v")
	int v() default 1;
	@kotlin.jvm.JvmName(name = "n")
	String[] n() default {};
	@kotlin.jvm.JvmName(name = "s")
	String[] s() default {};
	@kotlin.jvm.JvmName(name = "l")
	int[] l() default {};
}

package app.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationTarget;

@j50.d(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@SinceKotlin(version = "1.3")
public @interface ClassMetadata {
	@a60.j_2(name = "i")
	int[] i() default {};
	@a60.j_2(name = "f")
	String f() default "";
	@a60.j_2(name = "m")
	String m() default "";
	@a60.j_2(name = "c")
	String c() default "";
	@a60.j_2(name = "v")
	int v() default 1;
	@a60.j_2(name = "n")
	String[] n() default {};
	@a60.j_2(name = "s")
	String[] s() default {};
	@a60.j_2(name = "l")
	int[] l() default {};
}

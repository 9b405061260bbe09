/*
 * Marks methods with an annotation that has no members and is kept at runtime, so reflection on a
 * method can find it.
 */
package com.cyvenor.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunCatching {
}

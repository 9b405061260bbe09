package com.cyvenor.aop.idleexcute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记为@IdleExcuteAnnotation 的方法，会被 放到IdleExcuteAspect的处理方法里执行
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface IdleExcuteAnnotation {
}

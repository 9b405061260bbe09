package com.cyvenor.aop.idleexcute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于性能测试 统计方法耗时 使用 MethodCostTimeAnnotation 注入即可
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodCostTimeAnnotation {
}

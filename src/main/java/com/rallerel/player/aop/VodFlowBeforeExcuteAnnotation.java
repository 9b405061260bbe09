/*
 * Runtime-retained method marker for a flow log written before the method runs; step and bid are
 * required, the others default to level 1, code 200, complete and not public.
 */
package com.rallerel.player.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 流程日志，在方法执行前插入
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VodFlowBeforeExcuteAnnotation {
    String step();// 执行环节

    String bid();// 模块id

    boolean isPublic() default false;

    String sid() default "";

    byte level() default 1;// 级别

    int code() default 200;

    boolean isCompleteLog() default true;
}

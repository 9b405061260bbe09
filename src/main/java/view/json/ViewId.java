/*
 * Marks fields of a binding class. The annotation is kept at runtime so the binder can find the
 * marked fields by reflection after a JSON build.
 */
package view.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用注解方式为JsonViewBuilder构造的view定义对应变量
 * 配置在属性上的ID可以将配置好的属性自动绑定到域上
 *
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewId {
    String id() default "";
}

/*
 * Defines two integer mode values and an empty annotation that is kept only in source and dropped
 * at compile time.
 */
package app.util6;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模式常量
 */
public class Constants2
{
    public static final int MODE_SINGLE = 0;
    public static final int MODE_NONE = 1;

    /**
     * 源码级注解
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly
    {
    }
}

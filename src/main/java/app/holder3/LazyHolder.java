/*
 * Holds a DexUtil that Kotlin's lazy creates on the first getTarget call and reuses afterwards.
 * flush creates it if needed and then calls run on it. clear does nothing.
 */
package app.holder3;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 懒加载容器
 * <p>
 * 首次访问时才创建目标对象。
 */
public final class LazyHolder implements Clearable {

    @NotNull
    public final Lazy lazyTarget = LazyKt.lazy(LazyHolder::createTarget);

    @Override
    public void clear() {
        // intentionally empty
    }

    public static final DexUtil createTarget() {
        return new DexUtil();
    }

    public final DexUtil getTarget() {
        return (DexUtil) lazyTarget.getValue();
    }

    public final void flush() {
        getTarget().run();
    }

}

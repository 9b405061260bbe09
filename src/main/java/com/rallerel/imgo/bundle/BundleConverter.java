/*
 * Adds copyFrom to TypeConverter, for copying one converted value's contents into an existing
 * instance.
 */
package com.rallerel.imgo.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 将元素转换为包或从包中转换元素
 *
 * @param <T> 类型（即数组）被转换
 */
public interface BundleConverter<T> extends TypeConverter<T> {
    void copyFrom(@NonNull final T array, @Nullable final T from);
}

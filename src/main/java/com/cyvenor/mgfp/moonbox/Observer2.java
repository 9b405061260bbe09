/*
 * Callback that receives a key's new value, which may be null.
 */
package com.cyvenor.mgfp.moonbox;

import androidx.annotation.Nullable;

public interface Observer2<T> {

    void onChanged(@Nullable T t);
}

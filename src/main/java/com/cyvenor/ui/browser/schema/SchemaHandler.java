/*
 * A handler contract: canHandle tests a schema string, and handle acts on it with an optional
 * context.
 */
package com.cyvenor.ui.browser.schema;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * @desc 处理Schema的抽象接口
 */

public interface SchemaHandler {
    // @param schema 为空或者为非法协议时不处理
    boolean canHandle(@Nullable String schema);

    boolean handle(@Nullable Context context, @Nullable String schema);
}

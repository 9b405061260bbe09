/*
 * Base for handlers bound to the deferred host: jump passes the context and URI to the subclass's
 * execute, ignores args and matcher, and always returns false.
 */
package com.rallerel.oversea.scheme.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import scheme.dispatch.ArgsMatcher;

/**
 * 功能：延迟跳转处理服务
 */
public abstract class SchemeDeferred implements SchemeJumper {

    @Override
    public String[] hosts() {
        return new String[]{HOST_DEFERRED};
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle args, ArgsMatcher matcher) {
        execute(context, uri);
        return false;
    }

    public abstract void execute(Context context, Uri uri);
}

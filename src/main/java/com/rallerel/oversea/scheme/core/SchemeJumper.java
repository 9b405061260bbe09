/*
 * Contract for link handlers: each one lists the URI hosts it serves and handles a jump, returning
 * a boolean.
 */
package com.rallerel.oversea.scheme.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import scheme.dispatch.ArgsMatcher;

/**
 * 功能：scheme跳转接口
 */
public interface SchemeJumper {

    /**
     * Host used by SchemeDeferred.
     */
    String HOST_DEFERRED = "deferred.dedicated.service";

    String[] hosts();

    boolean jump(Context context, Uri uri, Bundle args, ArgsMatcher matcher);
}

/*
 * Defines one step of a chain of handlers for scheme links, where each handler inspects a Uri and
 * returns true if it took the link. createHandlers builds the fixed chain that SchemeRouter walks
 * in order, stopping at the first handler that returns true.
 */
package com.cyvenor.noah.pro_framework.medium.scheme;

import android.content.Context;
import android.net.Uri;

import com.cyvenor.noah.pro_framework.medium.scheme.handler.ActivityHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.HomeHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.MusicHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.PlayerHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.PostHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.ProfileHandler;
import com.cyvenor.noah.pro_framework.medium.scheme.handler.WebHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * scheme 处理链
 */
public abstract class SchemeHandler {

    /**
     * Returns a new list on each call. Each handler listed here accepts a distinct host, so the
     * order changes no result as long as the hosts stay distinct.
     */
    public static List<SchemeHandler> createHandlers() {
        final List<SchemeHandler> handlers = new ArrayList<>();

        handlers.add(new HomeHandler());
        handlers.add(new PlayerHandler());
        handlers.add(new MusicHandler());
        handlers.add(new ActivityHandler());
        handlers.add(new ProfileHandler());
        handlers.add(new PostHandler());
        handlers.add(new WebHandler());

        return handlers;
    }

    /**
     * 处理 uri, 已处理时返回 true
     */
    public abstract boolean handle(final Context context, final Uri uri, final boolean fromV8);
}

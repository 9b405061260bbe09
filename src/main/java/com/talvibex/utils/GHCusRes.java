package com.talvibex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The game hall's resources, looked up by name in the app's package (the hall's code names its
 * layouts, views, colours, drawables, styles and animations by string). A name the app does not
 * carry gives 0. getInstance keeps the application context; getIns returns the instance made last.
 */
public class GHCusRes {
    private static GHCusRes sInstance;
    private final Context mContext;

    private GHCusRes(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GHCusRes getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GHCusRes(context);
        }
        return sInstance;
    }

    public static GHCusRes getIns() {
        return sInstance;
    }

    private int id(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public int getResLayoutId(String name) {
        return id(name, "layout");
    }

    public int getResViewID(String name) {
        return id(name, "id");
    }

    public int getResColorId(String name) {
        return id(name, "color");
    }

    public int getResDrawableId(String name) {
        return id(name, "drawable");
    }

    public int getResStyle(String name) {
        return id(name, "style");
    }

    public int getResAnimId(String name) {
        return id(name, "anim");
    }

    public int getResColor(String name) {
        return ContextCompat.getColor(mContext, getResColorId(name));
    }

    public Drawable getResDrawable(String name) {
        return ContextCompat.getDrawable(mContext, getResDrawableId(name));
    }
}

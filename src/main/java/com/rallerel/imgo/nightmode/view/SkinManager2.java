/*
 * Holds one process-wide SkinResolver that skinnable views ask for skin drawables and tint colors,
 * plus a static enabled flag they check before asking. Until setResolver is called, the default
 * resolver answers every query with null, 0 or false and ignores addSkin and removeSkin, so
 * callers get "no skin" answers rather than a null resolver.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class SkinManager2 {

    public interface SkinResolver {
        Drawable getDrawable(Context context, int id);
        Drawable getNightDrawable(Context context, int id);
        int getTintColor(Context context, int id);
        ColorStateList getColorStateList(Context context, int id);
        int getColorId(Context context, int id);
        boolean isNightMode();
        boolean isDayMode();
        void addSkin(String res);
        void removeSkin(String res);
    }

    private static SkinResolver resolver = new SkinResolver() {
        @Override
        public Drawable getDrawable(Context context, int id) { return null; }
        @Override
        public Drawable getNightDrawable(Context context, int id) { return null; }
        @Override
        public int getTintColor(Context context, int id) { return 0; }
        @Override
        public ColorStateList getColorStateList(Context context, int id) { return null; }
        @Override
        public int getColorId(Context context, int id) { return 0; }
        @Override
        public boolean isDayMode() { return false; }
        @Override
        public boolean isNightMode() { return false; }
        @Override
        public void addSkin(String res) { }
        @Override
        public void removeSkin(String res) { }
    };

    /**
     * Read by SkinnableView before it consults the resolver; it is a plain static field with no
     * synchronization.
     */
    public static boolean enabled = false;

    public static SkinResolver getResolver() {
        return resolver;
    }

    /**
     * The new resolver serves every later getResolver call, and passing null makes those calls
     * return null.
     */
    public static void setResolver(SkinResolver resolver) {
        SkinManager2.resolver = resolver;
    }

}

/*
 * Holds one process-wide, replaceable SkinResolver that callers fetch through getDelegate to look
 * up skinned drawables, colors, dimensions and color state lists, and to read the skin and
 * night-mode switches. Until setDelegate installs another resolver, the default answers each
 * lookup with null, 0 or false and drops log messages. The public static fields are shared by all
 * threads without synchronization.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class SkinHelper {
    /**
     * Resource lookups receive the caller's Context and a resource id.
     */
    public interface SkinResolver {
        Drawable getDrawable(Context context, int resId);

        Drawable getTintedDrawable(Context context, int resId, int tintAttrId, int tintColor);

        int getColor(Context context, int resId);

        int getDimension(Context context, int resId);

        boolean isSkinEnabled();

        boolean isNightModeEnabled();

        ColorStateList getColorStateList(Context context, int resId);

        Drawable getLayerDrawable(Context context, int resId);

        void logError(String message);

        void logInfo(String message);
    }

    public static SkinResolver delegate = new SkinResolver() {
        @Override
        public Drawable getDrawable(Context context, int resId) {
            return null;
        }

        @Override
        public Drawable getTintedDrawable(Context context, int resId, int tintAttrId, int tintColor) {
            return null;
        }

        @Override
        public int getColor(Context context, int resId) {
            // As an Android ARGB color int, 0 is fully transparent black.
            return 0;
        }

        @Override
        public int getDimension(Context context, int resId) {
            return 0;
        }

        @Override
        public boolean isSkinEnabled() {
            return false;
        }

        @Override
        public boolean isNightModeEnabled() {
            return false;
        }

        @Override
        public ColorStateList getColorStateList(Context context, int resId) {
            return null;
        }

        @Override
        public Drawable getLayerDrawable(Context context, int resId) {
            return null;
        }

        @Override
        public void logError(String message) {

        }

        @Override
        public void logInfo(String message) {

        }
    };

    public static boolean enabled = false;

    public static SkinResolver getDelegate() {
        return delegate;
    }

    /**
     * Affects every later getDelegate caller; the argument is stored as given, so passing null
     * makes getDelegate return null.
     */
    public static void setDelegate(SkinResolver skinResolver) {
        delegate = skinResolver;
    }
}

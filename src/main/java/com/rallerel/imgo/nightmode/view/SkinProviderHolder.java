/*
 * Holds one process-wide SkinProvider in a static field that skinnable views read to resolve
 * drawables, colors and color state lists. Until setProvider installs a real implementation, every
 * lookup answers null, 0 or false, so callers must treat those results as "no skin value" and keep
 * their own resources.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 皮肤资源提供者持有者
 */
public class SkinProviderHolder {

    /**
     * 皮肤资源提供者接口
     */
    public interface SkinProvider {
        /**
         * Both setters return nothing, and the default implementation ignores them.
         */
        void setSkinPath(String skinPath);
        void setSkinKey(String key);

        Drawable getDrawableRes(Context context, int resId);
        /**
         * Combines a drawable resource with a color attribute and a mode value; the default
         * returns null, so callers need their own fallback.
         */
        Drawable getTintedDrawable(Context context, int resId, int colorAttr, int mode);
        Drawable getDrawableForTheme(Context context, int resId);
        int getColor(Context context, int resId);
        int getColorFromAttr(Context context, int attrId);
        ColorStateList getColorStateList(Context context, int resId);

        /**
         * Both flags report false on the default, so code gated on them stays inactive until a
         * provider is set.
         */
        boolean isDayNightEnabled();
        boolean isSkinApplied();
    }

    /**
     * 默认空实现，所有方法均返回 null/0/false 安全默认值，
     * 可通过 setProvider() 替换。
     */
    public static SkinProvider provider = new SkinProvider() {
        @Override public void setSkinPath(String skinPath) {}
        @Override public void setSkinKey(String key) {}
        @Override public Drawable getDrawableRes(Context context, int resId) { return null; }
        @Override public Drawable getTintedDrawable(Context context, int resId, int colorAttr, int mode) { return null; }
        @Override public Drawable getDrawableForTheme(Context context, int resId) { return null; }
        @Override public int getColor(Context context, int resId) { return 0; }
        @Override public int getColorFromAttr(Context context, int attrId) { return 0; }
        @Override public ColorStateList getColorStateList(Context context, int resId) { return null; }
        @Override public boolean isDayNightEnabled() { return false; }
        @Override public boolean isSkinApplied() { return false; }
    };

    /**
     * 是否已完成初始化
     */
    public static boolean initialized = false;

    /**
     * 获取皮肤资源提供者
     * 
     * @return SkinProvider 实例
     */
    public static SkinProvider getProvider() {
        // Returns whatever was last assigned, which is null if setProvider was passed null.
        return provider;
    }

    /**
     * 设置皮肤资源提供者
     *
     * @param skinProvider 皮肤资源提供者
     */
    public static void setProvider(SkinProvider skinProvider) {
        // Affects only later getProvider calls; references that callers already obtained keep
        // pointing at the old provider.
        provider = skinProvider;
    }

}

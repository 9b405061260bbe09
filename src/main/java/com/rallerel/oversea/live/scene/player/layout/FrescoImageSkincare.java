/*
 * Swaps an image view's picture for a drawable from the active skin when a skin is applied. The
 * view is held only by a weak reference. Setting a resource id applies it at once if a skin is on;
 * otherwise the id is only stored.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.graphics.drawable.Drawable;

import com.rallerel.imgo.nightmode.view.SkinProviderHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

/**
 * 皮肤开启时，用皮肤资源中的 drawable 替换图片；解析不到 drawable 时保持原样。
 */
public class FrescoImageSkincare {

    private final WeakReference<MgFrescoImageView> viewRef;

    private int skinResId;

    /**
     * @param view 以弱引用持有
     */
    public static FrescoImageSkincare listener(MgFrescoImageView view) {
        return new FrescoImageSkincare(view);
    }

    private FrescoImageSkincare(MgFrescoImageView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void setSkinResId(int skinResId) {
        this.skinResId = skinResId;
        if (SkinProviderHolder.getProvider().isSkinApplied()) {
            setThumbFromSkin();
        }
    }

    @WithTryCatchRuntime
    private void setThumbFromSkin() {
        MgFrescoImageView view = viewRef.get();
        // The view has already been collected, so there is nothing to update.
        if (view == null) return;

        Drawable drawable = SkinProviderHolder.getProvider().getDrawableRes(view.getContext(), skinResId);
        // When the skin has no drawable for this id, the current image stays.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}

/*
 * Wraps an optional ResourceLoader delegate and fills gaps with resources bundled in the app.
 * Every lookup asks the delegate first and logs the outcome. Drawables and text then fall back to
 * built-in resources chosen by the exact key name, while file lookups have no fallback and return
 * whatever the delegate gave. loadImage falls back by setting the view background from
 * getDrawable, which queries the delegate again before the bundled drawables. The delegate is the
 * only state, held in one lazily created instance.
 */
package com.rallerel.imgo.redpacket.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.redpacket.callback.ResourceLoader;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.redpacket.R;

import java.io.File;

/**
 * Implements the same ResourceLoader contract as its delegate, so it can be used wherever a loader
 * is expected.
 */
public class RedPacketSkinFallback implements ResourceLoader {

    /**
     * Null until setDelegate is called; while null, every lookup goes straight to bundled
     * resources or returns null.
     */
    private ResourceLoader delegate;

    private RedPacketSkinFallback() {
    }

    public static RedPacketSkinFallback getInstance() {
        return FallbackInstanceHolder.INSTANCE;
    }

    /**
     * Passing null reverts to bundled-only lookups; each later call reads whatever delegate is set
     * at that moment.
     */
    public void setDelegate(ResourceLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public @Nullable
    Drawable getDrawable(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        Drawable drawable = null;
        if (delegate != null) {
            drawable = delegate.getDrawable(context, skinId, name);
        }
        Logger2.info("RedPacketSkinManger", "getDrawable() skinId=" + skinId + ",name=" + name + ",drawable=" + (drawable != null ? drawable:"null"));
        // Only a null result from the delegate triggers the fallback; a key not listed below
        // leaves the drawable null.
        if (drawable == null) {
            switch (name) {
                case "topleft_redpaper":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_begin_left_top_icon);
                    break;
                }
                case "redpaper":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_iocn);
                    break;
                }
                case "empty":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_no_prize);
                    break;
                }
                case "prize":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_has_prize);
                    break;
                }
                case "no_prize_vertical":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_no_prize_vertical_bg);
                    break;
                }
                case "no_prize_horizontal":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_no_prize_horizontal_bg);
                    break;
                }
                case "logged_vertical":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_feed_bg);
                    break;
                }
                case "logged_horizontal":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_feed_land_bg);
                    break;
                }
                case "notlogged_vertical":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_result_nologin_bg);
                    break;
                }
                case "notlogged_horizontal":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_result_nologin_land_bg);
                    break;
                }
                case "warning_vertical":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_warning_vertical);
                    break;
                }
                case "warning_horizontal":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_warning_horizontal);
                    break;
                }
                case "prize_btn":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_feed_button_bg);
                    break;
                }
                // Unlike the other keys this one includes the ".png" extension, so plain
                // "notlogged_btn" gets no fallback; it reuses the same drawable as "prize_btn".
                case "notlogged_btn.png":
                {
                    drawable = context.getResources().getDrawable(R.drawable.mgtv_red_packet_feed_button_bg);
                    break;
                }
            }
            // Logged only when the fallback ran, showing whether a bundled drawable was found.
            Logger2.info("RedPacketSkinManger", "getDrawable() skinId=" + skinId + ",name=" + name + ",兜底drawable=" + (drawable != null ? drawable:"null"));
        }
        return drawable;
    }

    @Override
    public @Nullable
    File getFile(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        // No bundled files exist for this lookup, so the result is the delegate's file or null.
        File targetFile = null;
        if (delegate != null) {
            targetFile = delegate.getFile(context, skinId, name);
        }
        Logger2.info("RedPacketSkinManger", "getFile() skinId=" + skinId + ",name=" + name + ",file=" + (targetFile != null ? targetFile:"null"));
        return targetFile;
    }

    @Override
    public @Nullable
    String getText(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        String txt = null;
        if (delegate != null) {
            txt = delegate.getText(context, skinId, name);
        }
        Logger2.info("RedPacketSkinManger", "getText() skinId=" + skinId + ",name=" + name + ",text=" + (txt != null ? txt:"null"));
        // Same pattern as getDrawable: a null from the delegate triggers the bundled strings, and
        // the two button URL keys fall back to an empty string rather than null.
        if (txt == null) {
            switch (name) {
                case "left_top_content":
                {
                    txt = context.getResources().getString(R.string.mgtv_red_packet_count);
                    break;
                }
                case "notlogged_result_content_fst":
                {
                    txt = context.getResources().getString(R.string.mgtv_red_packet_skin_key_notlogged_result_content_fst);
                    break;
                }
                case "notlogged_result_content_snd":
                {
                    txt = context.getResources().getString(R.string.mgtv_red_packet_open_no_login_center_txt);
                    break;
                }
                case "notlogged_result_button_url":
                {
                    txt = "";
                    break;
                }
                case "logged_result_content_fst":
                {
                    txt = context.getResources().getString(R.string.mgtv_red_packet_open_success_title);
                    break;
                }
                case "logged_result_content_snd":
                {
                    txt = context.getResources().getString(R.string.mgtv_red_packet_skin_key_logged_result_content_snd);
                    break;
                }
                case "logged_result_button_url":
                {
                    txt = "";
                    break;
                }
            }
        }
        return txt;
    }

    @Override
    public @Nullable
    File findFileByName(@NonNull final String name, @NonNull final File dir) {
        // Like getFile, there is no fallback here; a null delegate always yields null.
        File targetFile = null;
        if (delegate != null) {
            targetFile = delegate.findFileByName(name, dir);
        }
        Logger2.info("RedPacketSkinManger", "findFileByName() inputName=" + name + ",dir=" + dir.getAbsolutePath() + ",file=" + (targetFile != null ? targetFile:"null"));
        return targetFile;
    }

    @Override
    public boolean loadImage(@NonNull ImageView targetView,
                             @NonNull Context context,
                             @NonNull String skinId,
                             @NonNull String name) {
        // Zero bounds and a null listener are passed through to the full overload unchanged.
        return loadImage(targetView, 0, 0, null, context, skinId, name);
    }

    @Override
    public boolean loadImage(@NonNull ImageView targetView,
                             int maxWidth,
                             int maxHeight,
                             @Nullable final ControllerListener<ImageInfo> listener,
                             @NonNull Context context,
                             @NonNull String skinId,
                             @NonNull String name) {
        boolean isSuccess = false;
        if (delegate != null) {
            isSuccess = delegate.loadImage(targetView, maxWidth, maxHeight, listener, context, skinId, name);
        }
        Logger2.info("RedPacketSkinManger", "loadImage() skinId=" + skinId + ",name=" + name + ",isSuccess=" + isSuccess);
        // getDrawable consults the delegate a second time before the bundled switch, so a delegate
        // that fails loadImage may still supply a drawable here.
        if (!isSuccess) {
            Drawable drawable = getDrawable(context, skinId, name);
            if (drawable != null) {
                targetView.setBackground(drawable);
            }
        }
        // The return value reflects the delegate only. False is returned even when a fallback
        // background was applied, and the view keeps its old background if no drawable is found.
        return isSuccess;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, creating exactly one instance
     * without explicit locking.
     */
    private static class FallbackInstanceHolder {
        private static RedPacketSkinFallback INSTANCE = new RedPacketSkinFallback();
    }
}

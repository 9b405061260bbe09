/*
 * Reads skin resources from a skin's unzipped directory under RedPacketSkinManger's root. getFile
 * resolves a name to a file by recursive search. getDrawable decodes image files into
 * density-scaled bitmaps, and getText parses the skin's config.json into a RedPacketSkinConfig.
 * loadImage hands files to Fresco or sets a background drawable. Every lookup except
 * findFileByName returns null or false when the skin id or name is empty or RedPacketSkinManger
 * reports the skin invalid. Results are cached in three LruCaches on the single shared instance,
 * keyed by skinId for configs and by skinId joined to name for drawables and paths.
 */
package com.rallerel.imgo.redpacket.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.redpacket.callback.ResourceLoader;
import com.rallerel.imgo.redpacket.entity.RedPacketSkinConfig;
import com.rallerel.imgo.redpacket.manager.RedPacketSkinManger;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import json.JsonUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class RedPacketSkinLoader implements ResourceLoader {
    /**
     * Default LruCache sizing counts entries, so at most five parsed configs are kept before the
     * least recently used is evicted.
     */
    LruCache<String, RedPacketSkinConfig> skinConfigCache = new LruCache<>(5);
    /**
     * Holds up to twenty decoded drawables; the same Drawable object is handed to every caller
     * that hits the cache.
     */
    LruCache<String, Drawable> drawableCache = new LruCache<>(20);
    /**
     * Stores absolute paths of located files; getFile rechecks each cached path on disk before
     * using it.
     */
    LruCache<String, String> filePathCache = new LruCache<>(20);

    private RedPacketSkinLoader() {
    }

    public static RedPacketSkinLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public @Nullable
    Drawable getDrawable(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        if (TextUtils.isEmpty(skinId) || TextUtils.isEmpty(name) || !RedPacketSkinManger.getInstance().isSkinValid(skinId)) {
            return null;
        }
        Drawable drawable = null;
        // Only these image keys are decoded; any other name returns null even if a matching file
        // exists.
        switch (name) {
            case "topleft_redpaper":
            case "redpaper":
            case "empty":
            case "prize":
            case "prize_btn":
            case "notlogged_btn.png":
            case "logged_horizontal":
            case "logged_vertical":
            case "notlogged_horizontal":
            case "notlogged_vertical":
            case "no_prize_vertical":
            case "no_prize_horizontal":
            case "warning_horizontal":
            case "warning_vertical":
                {
                    String key = skinId + name;
                    drawable = drawableCache.get(key);
                    Logger2.info("RedPacketSkinManger", "getDrawable() from mDrawableLruCache skinId=" + skinId + ",name=" + name + ",drawable=" + (drawable != null ? drawable:"null"));
                    if (drawable == null) {
                        File file = getFile(context, skinId, name);
                        if (file != null && file.exists() && file.isFile()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Source density 320 with the screen density as target makes
                            // BitmapFactory scale by target/320: on a 480 dpi screen a
                            // 200-pixel-wide file decodes 300 pixels wide.
                            options.inDensity = 320;
                            options.inTargetDensity = ScreenUtil.getDensityDpi(AppContextHolder.getContext());
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            if (bitmap != null) {
                                drawable = new BitmapDrawable(context.getResources(), bitmap);
                            }
                            if (drawable != null) {
                                // Only successful decodes are cached, so a missing or undecodable
                                // file is looked up and read again on every call.
                                drawableCache.put(skinId + name, drawable);
                                Logger2.info("RedPacketSkinManger", "getDrawable() put to mDrawableLruCache skinId=" + skinId + ",name=" + name + ",drawable=" + (drawable != null ? drawable:"null"));
                            }
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return drawable;
    }

    @Override
    public @Nullable
    File getFile(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        if (TextUtils.isEmpty(skinId) || TextUtils.isEmpty(name) || !RedPacketSkinManger.getInstance().isSkinValid(skinId)) {
            return null;
        }
        // Resources live in the skin root under skinId/unziped; without that directory nothing is
        // found.
        File unzipedDir = new File(RedPacketSkinManger.getInstance().getSkinRootDir(),
                skinId + File.separator + "unziped");
        if (unzipedDir.exists()) {
            String key = skinId + name;
            String path = filePathCache.get(key);
            Logger2.info("RedPacketSkinManger",
                    "getFile() from filePathsCache skinId=" + skinId + ",name=" + name + ",path=" + (path != null ? path:"null"));
            // A cached path whose file has since been deleted falls through to a fresh search,
            // which then overwrites the cache entry.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    return file;
                }
            }
            File targetFile = findFileByName(name, unzipedDir);
            if (targetFile != null && targetFile.exists()) {
                filePathCache.put(skinId + name, targetFile.getAbsolutePath());
                Logger2.info("RedPacketSkinManger",
                        "getFile() put to filePathsCache skinId=" + skinId + ",name=" + name + ",path=" + targetFile.getAbsolutePath());
            }
            return targetFile;
        }
        return null;
    }

    @Override
    public @Nullable
    String getText(@NonNull final Context context, @NonNull String skinId, final @NonNull String name) {
        if (TextUtils.isEmpty(skinId) || TextUtils.isEmpty(name) || !RedPacketSkinManger.getInstance().isSkinValid(skinId)) {
            return null;
        }
        RedPacketSkinConfig config = skinConfigCache.get(skinId);
        Logger2.info("RedPacketSkinManger",
                "getText() from mSkinConfigLruCache skinId=" + skinId + ",name=" + name + ",config=" + (config != null ? config:"null"));
        if (config == null) {
            // config.json is located through getFile like any other resource, so it also goes
            // through the path cache and the name-matching rules.
            File jsonFile = getFile(context, skinId, "config.json");
            if (jsonFile != null && jsonFile.exists()) {
                StringBuilder stringBuilder = FileUtil.readFile(jsonFile.getAbsolutePath(), "utf-8");
                if (stringBuilder != null) {
                    // A file that fails to read or parse leaves config null and is not cached, so
                    // the next call tries again.
                    config = JsonUtils.fromJson(stringBuilder.toString(), RedPacketSkinConfig.class);
                    if (config != null) {
                        skinConfigCache.put(skinId, config);
                    }
                }
            }
        }
        if (config != null) {
            // Unknown names fall through the switch to null.
            switch (name) {
                case "left_top_content":
                {
                    return config.left_top_content;
                }
                case "notlogged_result_content_fst":
                {
                    return config.notlogged_result_info.content_fst;
                }
                case "notlogged_result_content_snd":
                {
                    return config.notlogged_result_info.content_snd;
                }
                case "notlogged_result_button_url":
                {
                    return config.notlogged_result_info.button_url;
                }
                case "logged_result_content_fst":
                {
                    return config.logged_result_info.content_fst;
                }
                case "logged_result_content_snd":
                {
                    return config.logged_result_info.content_snd;
                }
                case "logged_result_button_url":
                {
                    return config.logged_result_info.button_url;
                }
            }
        }
        return null;
    }

    @Override
    public @Nullable
    File findFileByName(@NonNull final String name, @NonNull final File dir) {
        if (TextUtils.isEmpty(name) || dir == null || !dir.exists() || !dir.isDirectory()) {
            return null;
        }
        // Names are compared up to the first dot when one side has an extension and the other does
        // not. "prize" matches "prize.png" and "prize.9.png", and "notlogged_btn.png" matches
        // "notlogged_btn.png" or "notlogged_btn". "prize.png" does not match "prize.webp".
        List<File> targeFiles = listFilesRecursive(dir, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (TextUtils.isEmpty(filename)) {
                    return false;
                }
                if (name.contains(".")) {
                    if (filename.contains(".")) {
                        return TextUtils.equals(filename, name);
                    } else {
                        return TextUtils.equals(filename, name.substring(0, name.indexOf(".")));
                    }
                } else {
                    if (filename.contains(".")) {
                        return TextUtils.equals(filename.substring(0, filename.indexOf(".")), name);
                    } else {
                        return TextUtils.equals(filename, name);
                    }
                }
            }
        });
        if (targeFiles != null && targeFiles.size() > 0) {
            // With several matches the first in listing order wins, and File.listFiles gives no
            // ordering guarantee, so the winner among duplicates depends on how the file system
            // lists entries.
            return targeFiles.get(0);
        }
        return null;
    }

    @Override
    public boolean loadImage(@NonNull ImageView targetView,
                             @NonNull Context context,
                             @NonNull String skinId,
                             @NonNull String name) {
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
        File imageFile = getFile(context, skinId, name);
        if (imageFile != null && imageFile.exists()) {
            if (targetView instanceof SimpleDraweeView) {
                SimpleDraweeView draweeView = (SimpleDraweeView) targetView;
                // Clears any existing background so it does not show around the Fresco image.
                targetView.setBackground(null);
                if (maxWidth > 0 && maxHeight > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes only the header to read the image's pixel size without allocating a
                    // bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    float aspectRatio = outWidth * 1f / outHeight;
                    // Height is recomputed from width to keep the image's proportions, so
                    // maxHeight only has to be positive: a 400 by 200 image with maxWidth 300 gets
                    // a 300 by 150 layout.
                    maxHeight = outHeight * maxWidth / outWidth;
                    draweeView.setAspectRatio(aspectRatio);
                    ViewGroup.LayoutParams lp = draweeView.getLayoutParams();
                    lp.width = maxWidth;
                    lp.height = maxHeight;
                    draweeView.setLayoutParams(lp);
                }
                // True means the request was submitted, not that decoding succeeded; the listener
                // reports the actual outcome.
                FrescoImageLoader.loadLocalImageResized(draweeView, imageFile.getAbsolutePath(), maxWidth, maxHeight, listener);
                return true;
            } else {
                // Plain ImageViews get a background drawable, which succeeds only for the image
                // keys getDrawable decodes.
                Drawable drawable = getDrawable(context, skinId, name);
                if (drawable != null) {
                    targetView.setBackground(drawable);
                    return true;
                }
            }
        }
        return false;
    }

    private List<File> listFilesRecursive(File parentDir, FilenameFilter filenameFilter) {
        // A missing or empty directory yields null rather than an empty list; findFileByName
        // treats both as no match.
        if (parentDir == null || !parentDir.isDirectory() || !parentDir.exists()) {
            return null;
        }
        File[] childFiles = parentDir.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            return null;
        }
        List<File> resultList = new ArrayList();
        for (File file : childFiles) {
            if (file == null || !file.exists()) {
                continue;
            }
            // Depth-first: a subdirectory's matches are inserted where that subdirectory appears
            // in its parent's listing.
            if (file.isDirectory()) {
                List<File> childRes = listFilesRecursive(file, filenameFilter);
                if (childRes != null && !childRes.isEmpty()) {
                    resultList.addAll(childRes);
                }
            } else {
                if (filenameFilter != null) {
                    // The filter receives the file's immediate directory, though the matcher in
                    // findFileByName ignores it and uses only the file name.
                    if (filenameFilter.accept(parentDir, file.getName())) {
                        resultList.add(file);
                    }
                } else {
                    resultList.add(file);
                }
            }
        }
        return resultList;
    }

    /**
     * Created on the first getInstance call by JVM class initialisation.
     */
    private static class InstanceHolder {
        private static RedPacketSkinLoader INSTANCE = new RedPacketSkinLoader();
    }
}

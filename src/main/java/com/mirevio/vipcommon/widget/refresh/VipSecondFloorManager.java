/*
 * A process-wide singleton that keeps up to four FloorInfo entries in an LRU cache keyed by a
 * random UUID and builds a scheme URL that carries that UUID. register assigns the UUID, starts
 * caching the floor's transition image, and stores the entry. The download callback hands the
 * bitmap to a worker thread, which writes a PNG through a temp file under the app cache directory
 * and records the local path on the FloorInfo. Separate methods load bottom-cropped background
 * bitmaps through Glide, either delivered to an activity's Handler as a message or set directly on
 * an ImageView.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;

import app.core.AppContext;

import app.image.callback.BitmapCallback;

import app.util7.FileUtil;
import app.util7.ScreenUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class VipSecondFloorManager {
    public static volatile VipSecondFloorManager instance;
    /**
     * Capacity counts entries; a fifth register evicts the least recently used one, after which
     * getFloorInfo returns null for its uuid.
     */
    public final LruCache<String, FloorInfo> floorCache = new LruCache<>(4);

    /**
     * Double-checked locking on the volatile field creates the instance at most once across
     * threads.
     */
    public static VipSecondFloorManager getInstance() {
        if (instance == null) {
            synchronized (VipSecondFloorManager.class) {
                if (instance == null) {
                    instance = new VipSecondFloorManager();
                }
            }
        }

        return instance;
    }

    public String buildSchemeUrl(FloorInfo floorInfo) {
        if (floorInfo == null) {
            return null;
        }
        // The uuid appended here is the key that getFloorInfo looks up in floorCache.
        return "imgotv://vippart?redirect=web&schemaType=secondFloor&uuid=" + floorInfo.getUuid();
    }

    public FloorInfo getFloorInfo(String uuid) {
        try {
            if (uuid == null) return null;
            // A failed lookup is printed and returns null, the same as a missing or evicted entry.
            return floorCache.get(uuid);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty string when there is no application context; otherwise it returns a path
     * with a trailing slash, so callers can append a file name.
     */
    public final synchronized String getFloorCacheDir() {
        if (AppContext.getContext() == null) {
            return "";
        }
        return AppContext.getContext().getCacheDir().getAbsolutePath() + "/vip/secondFloor/";
    }

    /**
     * The existence check is repeated inside a lock on FloorInfo.class, so concurrent saves of the
     * same file write it only once; the lock is shared by all files.
     */
    public final void saveTransitionImage(File picFile, Bitmap bitmap, String fileName, FloorInfo floorInfo) {
        if (!picFile.exists()) {
            synchronized (FloorInfo.class) {
                if (!picFile.exists()) {
                    File transFile = writePng(bitmap, getFloorCacheDir(), fileName);
                    if (transFile != null && transFile.exists()) {
                        floorInfo.setTransitionImgLocalPath(transFile.getAbsolutePath());
                    }
                }
            }
        }
        // When the file already exists, whether from this call or an earlier one, its path is
        // recorded on the FloorInfo.
        if (picFile.exists()) {
            floorInfo.setTransitionImgLocalPath(picFile.getAbsolutePath());
        }
    }

    public void loadBackgroundForActivity(Activity act, String url, Handler handler) {
        // Without a handler nothing is loaded; the bitmap is cropped to the screen size keeping
        // its bottom part and sent as message 10000065 with a BitmapDrawable as its object.
        if (handler == null) return;
        Context context = AppContext.getContext();
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);

        Glide.with(act).asBitmap().load(url).transform(new VipCropBitmapTransformation(width, height, VipCropBitmapTransformation.CropType.BOTTOM)).into(new CustomTarget<Bitmap>() {
            @WithTryCatchRuntime
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                handler.obtainMessage(10000065, bitmapDrawable).sendToTarget();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void loadBackgroundInto(Fragment fragment, ImageView imageView, String url, int width, int height) {
        Context context = AppContext.getContext();
        Glide.with(fragment).asBitmap().load(url).transform(new VipCropBitmapTransformation(width, height, VipCropBitmapTransformation.CropType.BOTTOM)).into(new CustomTarget<Bitmap>() {
            @WithTryCatchRuntime
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A result that arrives after the ImageView has left the window is dropped.
                if (imageView.isAttachedToWindow()) {
                    imageView.setBackground(new BitmapDrawable(context.getResources(), resource));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 下载图片然后缓存
     */
    public final void downloadTransitionImage(FloorInfo floorInfo) {
        if (floorInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(floorInfo.transitionImg)) {
            // The file name is derived from the image URL, so the same URL maps to the same cache
            // file and an existing file is reused without downloading.
            String fileName = FileUtil.toFileName(floorInfo.transitionImg);
            File file = new File(getFloorCacheDir(), fileName);
            if (file.exists()) {
                floorInfo.setTransitionImgLocalPath(file.getAbsolutePath());
            } else {
                ImageLoader.loadBitmap(floorInfo.transitionImg, new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        postSave(bitmap, file, fileName, floorInfo);
                    }

                    @Override
                    public void onError() {
                        // On a failed download the local path is set to an empty string.
                        floorInfo.setTransitionImgLocalPath("");
                    }
                });
            }
        }
    }

    public void register(FloorInfo floorInfo) {
        if (floorInfo == null) {
            return;
        }
        try {
            // Each call makes a new uuid, so registering the same FloorInfo twice leaves two cache
            // entries that point at one object carrying only the newer uuid.
            String uuid = UUID.randomUUID().toString();
            floorInfo.setUuid(uuid);
            // Started before the entry is stored; the local path is filled in asynchronously
            // later.
            downloadTransitionImage(floorInfo);
            floorCache.put(uuid, floorInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void postSave(Bitmap bitmap, File file, String fileName, FloorInfo floorInfo) {
        // The PNG write runs on a ThreadManager worker, not on the thread that delivered the
        // bitmap.
        ThreadManager.execute(() -> saveTransitionImage(file, bitmap, fileName, floorInfo));
    }

    /**
     * 在本地save文件
     */
    public final File writePng(Bitmap bitmapImage, String path, String fileName) {
        File savedFile = null;
        FileOutputStream fileOutputStream = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The PNG is written to a "_temp" file and then renamed, so the final name appears
            // only after compress has finished; if the rename fails, the temp file is deleted.
            String tempFileName = fileName + "_temp";
            File temp = new File(dir, tempFileName);
            fileOutputStream = new FileOutputStream(temp);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            File file = new File(dir, fileName);
            savedFile = file;
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the target path even when the write or rename did not produce a file;
        // saveTransitionImage checks exists() before using it.
        return savedFile;
    }
}

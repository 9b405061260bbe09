package com.rallerel.imgo.redpacket.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

/**
 * 资源的加载
 */
public interface ResourceLoader {

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * these two names.
     */
    String UNZIP_DIR = "unziped";
    String CONFIG_FILE_NAME = "config.json";

    /**
     * May return null, so callers must check the result.
     */
    @Nullable
    File findFileByName(@NonNull final String name, @NonNull final File folder);

    /**
     * Every lookup is keyed by the pair groupId and itemId. Each getter may return null, so
     * callers must check.
     */
    @Nullable
    Drawable getDrawable(@NonNull Context context, @NonNull String groupId, @NonNull String itemId);

    @Nullable
    File getFile(@NonNull Context context, @NonNull String groupId, @NonNull String itemId);

    @Nullable
    String getText(@NonNull Context context, @NonNull String groupId, @NonNull String itemId);

    /**
     * @param target the target image view
     * @param targetWidth the width of the target view
     * @param targetHeight the height of the target view
     * @param context the current context
     * @param groupId the name of this item group
     * @param itemId the name of this resource item
     * @return true: load all successfully, otherwise false
     */
    boolean loadImage(@NonNull ImageView target, int targetWidth, int targetHeight, @Nullable ControllerListener<ImageInfo> controllerListener,
                      @NonNull Context context, @NonNull String groupId, @NonNull String itemId);

    /**
     * @param target the target image view
     * @param context the current context
     * @param groupId the name of this item group
     * @param itemId the name of this resource item
     * @return true:load all successfully, otherwise false
     */
    boolean loadImage(@NonNull ImageView target, @NonNull Context context, @NonNull String groupId, @NonNull String itemId);

}

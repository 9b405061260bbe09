/*
 * Loads video thumbnails for grid cells, keeping decoded bitmaps in the shared PicCache under a
 * key built from the video id. loadThumbnail records which id each ImageView is bound to. On a
 * cache hit it shows the bitmap at once. Otherwise it shows a default image and decodes the
 * MediaStore thumbnail on ImgWorkThread. The decoded bitmap is cached and posted back to the UI
 * thread, where it is applied only if the view is still bound to the same id. This keeps recycled
 * cells from showing another video's thumbnail.
 */
package com.cyvenor.live.publisher.video;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cyvenor.live.publisher.pic.ImgWorkThread;
import com.cyvenor.live.publisher.pic.PicCache;
import com.cyvenor.live.publisher.video.VideoQueryProvider.VideoItem;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;

import java.util.Map;
import java.util.WeakHashMap;

public class VideoThumbsCache {
    /**
     * Prefix joined with the numeric video id to form the PicCache key, as in getUri.
     */
    private static final String URI_HEAD = "thumb:\\video-";

    private static VideoThumbsCache sInstance;

    /**
     * The video id each ImageView was last bound to. It is only touched on the UI thread.
     */
    private final Map<ImageView, Integer> mBoundIds = new WeakHashMap<ImageView, Integer>();

    /**
     * Created lazily on first call and then shared by all callers.
     */
    public static VideoThumbsCache getInstance() {
        if (sInstance == null) {
            sInstance = new VideoThumbsCache();
        }

        return sInstance;
    }

    /**
     * Carries the target view and the video id it was requested for. UpdateImage is called from
     * the worker, stores the bitmap, and posts this runnable to the UI thread.
     */
    private class UpdateImageRunable implements Runnable {
        private ImageView mView;
        private Bitmap mBitmap;
        private int mId;

        public UpdateImageRunable(ImageView view) {
            mView = view;
        }

        public void UpdateImage(Bitmap bitmap) {
            mBitmap = bitmap;
            ThreadManager.getInstance().postOnUIHandler(this);
        }

        public void run() {
            // For example, a view bound to id 5 is recycled for id 9 before 5 finishes decoding.
            // mBoundIds then holds 9, so the bitmap for 5 is dropped here.
            if (mBitmap == null || mView == null
                    || !Integer.valueOf(mId).equals(mBoundIds.get(mView)))
                return;

            mView.setImageBitmap(mBitmap);
        }
    }

    public void loadThumbnail(final ContentResolver resolver, final ImageView view,
                              final int defaultThumbId, final VideoItem item) {
        // The binding is recorded before the cache check, so even a cache hit cancels the display
        // of any pending load for the view's previous id.
        mBoundIds.put(view, item.mId);
        Bitmap thumbBitmap = getCahceThumbnail(item.mId);
        if (thumbBitmap == null) {
            view.setImageResource(defaultThumbId);
            UpdateImageRunable updateImage = new UpdateImageRunable(view);
            // mId is set before the work is posted, so run compares against the id requested here.
            updateImage.mId = item.mId;
            cacheThumbsnail(resolver, item, updateImage);
        } else {
            view.setImageBitmap(thumbBitmap);
        }
    }

    private void cacheThumbsnail(final ContentResolver resolver, final VideoItem item,
                                 final UpdateImageRunable updateImage) {
        ImgWorkThread.getInstance().postToWorkThread(new Runnable() {
            public void run() {
                Bitmap bitmap = getVideoThumbnail(resolver, item.mId);
                // A failed decode posts nothing, so the default image set in loadThumbnail stays.
                if (bitmap != null) {
                    // Cached before the UI update, so a later getView for the same id hits the
                    // cache instead of decoding again.
                    PicCache.getInstance().putBitmap(getUri(item.mId), bitmap);
                    updateImage.UpdateImage(bitmap);
                }
            }
        });
    }

    private String getUri(int id) {
        return URI_HEAD + id;
    }

    public Bitmap getCahceThumbnail(int id) {
        return PicCache.getInstance().getBitmap(getUri(id));
    }

    public static final int THUMB_QUALITY_PREVIEW = 5;
    public static final int THUMB_QUALITY_LIST = MediaStore.Images.Thumbnails.MINI_KIND;

    private Bitmap getVideoThumbnail(ContentResolver resolver, int id) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inDither = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves thumbnail memory
        // but drops alpha.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, id, THUMB_QUALITY_LIST,
                option);
    }
}

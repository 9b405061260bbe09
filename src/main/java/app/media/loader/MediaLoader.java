/*
 * Contract for loading media of a given type, within a bucket id, through a ContentResolver and
 * handing the results to a typed callback.
 */
package app.media.loader;

import android.content.ContentResolver;

import com.bilibili.boxing.model.entity.BaseMedia;

import callback.ImageLoadCallback;

/**
 * 媒体资源加载器
 */
public interface MediaLoader<T extends BaseMedia> {
    /**
     * max count of media
     */
    int MAX_COUNT = 1000;

    void load(ContentResolver resolver,int mediaType,String bucketId, ImageLoadCallback<T> callback);
}

package callback;

import com.bilibili.boxing.model.entity.BaseMedia;

/**
 * Receives the media of type T that a {@link app.media.loader.MediaLoader} finds in the media
 * store.
 */
public interface ImageLoadCallback<T extends BaseMedia> {
}

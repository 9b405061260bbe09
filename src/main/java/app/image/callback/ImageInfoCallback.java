/*
 * Base for callbacks that want the ImageInfo result. It supplies an empty no-argument onSuccess
 * and leaves onSuccess(ImageInfo) and onError to subclasses.
 */
package app.image.callback;

import com.facebook.imagepipeline.image.ImageInfo;

public abstract class ImageInfoCallback implements BaseCallback {

    public abstract void onSuccess(ImageInfo imageInfo);

    @Override
    public void onSuccess() {

    }
}

/*
 * Stand-in for com.jph.takephoto.app.TakePhoto (TakePhoto, crazycodeboy; no registry serves it).
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Gets a picture from the camera or the gallery, crops it into a file and optionally writes a
 * compressed copy. The host forwards its lifecycle and activity results here.
 */
public interface TakePhoto {

    /** Request code of a gallery pick to be cropped. */
    int RC_PICK_PICTURE_FROM_GALLERY_CROP = 1007;
    /** Request code of a camera shot to be cropped. */
    int RC_PICK_PICTURE_FROM_CAPTURE_CROP = 1002;

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    /** Takes a photo, crops it by {@code options} and writes it to {@code outPutUri} (a file Uri). */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks a gallery picture, crops it by {@code options} and writes it to {@code outPutUri}. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

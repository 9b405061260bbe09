/*
 * Stand-in for com.jph.takephoto.app.TakePhotoImpl (TakePhoto, crazycodeboy; no registry serves
 * it). Written from the callers (profile avatar and fan-club cover pickers).
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.uitl.ImageRotateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the gallery from the host activity; when the picture comes back it is
 * turned upright (if asked), cut to the crop's aspect ratio around its middle, scaled to the
 * crop's output size and written to the output file; then, if compression is on, a copy no larger
 * than the compress limits is written beside it. The listener hears the result on the main thread.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final String STATE_OUTPUT = "takephoto.output";
    private static final String STATE_CAPTURE = "takephoto.capture";
    private static final String STATE_CROP = "takephoto.crop";
    private static final String STATE_OPTIONS = "takephoto.options";
    private static final String STATE_COMPRESS = "takephoto.compress";

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private TakePhotoOptions takePhotoOptions = new TakePhotoOptions();
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT);
        captureUri = savedInstanceState.getParcelable(STATE_CAPTURE);
        Object crop = savedInstanceState.getSerializable(STATE_CROP);
        if (crop instanceof CropOptions) {
            cropOptions = (CropOptions) crop;
        }
        Object options = savedInstanceState.getSerializable(STATE_OPTIONS);
        if (options instanceof TakePhotoOptions) {
            takePhotoOptions = (TakePhotoOptions) options;
        }
        Object compress = savedInstanceState.getSerializable(STATE_COMPRESS);
        if (compress instanceof CompressConfig) {
            compressConfig = (CompressConfig) compress;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUTPUT, outPutUri);
        outState.putParcelable(STATE_CAPTURE, captureUri);
        outState.putSerializable(STATE_CROP, cropOptions);
        outState.putSerializable(STATE_OPTIONS, takePhotoOptions);
        outState.putSerializable(STATE_COMPRESS, compressConfig);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        if (options != null) {
            takePhotoOptions = options;
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "TP_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureUri == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            captureUri = null;
            listener.takeFail(TResult.of(null), "没有可用的相机");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_CAPTURE_CROP);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_GALLERY_CROP);
        } catch (android.content.ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_CAPTURE_CROP && requestCode != RC_PICK_PICTURE_FROM_GALLERY_CROP) {
            return;
        }
        final Uri source;
        if (requestCode == RC_PICK_PICTURE_FROM_CAPTURE_CROP) {
            source = captureUri;
            if (resultCode != Activity.RESULT_OK) {
                discardCapture();
            }
        } else {
            source = data != null ? data.getData() : null;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (source == null || outPutUri == null || outPutUri.getPath() == null) {
            listener.takeFail(TResult.of(null), "没有取得图片");
            return;
        }
        final boolean fromCapture = requestCode == RC_PICK_PICTURE_FROM_CAPTURE_CROP;
        final File out = new File(outPutUri.getPath());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TImage image = new TImage(out.getPath());
                String error = null;
                try {
                    cropInto(source, out);
                    if (compressConfig != null) {
                        File compressed = compress(out, compressConfig);
                        if (compressed != null) {
                            image.setCompressPath(compressed.getPath());
                            image.setCompressed(true);
                        }
                    }
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    error = "图片处理失败: " + e.getMessage();
                }
                if (fromCapture) {
                    discardCapture();
                }
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.takeSuccess(TResult.of(image));
                        } else {
                            listener.takeFail(TResult.of(image), failure);
                        }
                    }
                });
            }
        }).start();
    }

    private void discardCapture() {
        if (captureUri != null) {
            try {
                activity.getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // already gone
            }
            captureUri = null;
        }
    }

    /** Reads {@code source}, turns, crops and scales it, and writes it as JPEG to {@code out}. */
    private void cropInto(Uri source, File out) throws IOException {
        int degree = 0;
        File tmp = null;
        try {
            // Copy first: EXIF is read from a file, and the source may be a content Uri.
            tmp = File.createTempFile("takephoto", ".img", activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(source);
                 OutputStream os = new FileOutputStream(tmp)) {
                if (in == null) {
                    throw new IOException("cannot open " + source);
                }
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            if (takePhotoOptions.isCorrectImage()) {
                degree = ImageRotateUtil.getBitmapDegree(tmp.getPath());
            }
            int outW = cropOptions != null ? cropOptions.getOutputX() : 0;
            int outH = cropOptions != null ? cropOptions.getOutputY() : 0;
            Bitmap bitmap = decode(tmp.getPath(), Math.max(outW, outH));
            if (bitmap == null) {
                throw new IOException("not a picture");
            }
            bitmap = ImageRotateUtil.rotateBitmapByDegree(bitmap, degree);
            bitmap = centerCrop(bitmap, cropOptions);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
            }
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
    }

    /** Decodes at a power-of-two sample that keeps at least {@code minSide} pixels (0: full size). */
    private static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        int target = minSide > 0 ? minSide : 2048;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Cuts the middle of {@code src} to the crop's aspect ratio and scales it to its output size. */
    private static Bitmap centerCrop(Bitmap src, CropOptions crop) {
        if (crop == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ax = crop.getAspectX() > 0 ? crop.getAspectX() : crop.getOutputX();
        int ay = crop.getAspectY() > 0 ? crop.getAspectY() : crop.getOutputY();
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = (int) ((long) h * ax / ay);
            } else {
                ch = (int) ((long) w * ay / ax);
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        if (crop.getOutputX() > 0 && crop.getOutputY() > 0) {
            return Bitmap.createScaledBitmap(cut, crop.getOutputX(), crop.getOutputY(), true);
        }
        return cut;
    }

    /**
     * Writes a copy of {@code file} whose longest side is at most the config's max pixels and whose
     * size is at most its max bytes (lowering JPEG quality step by step); null if it cannot be read.
     */
    private static File compress(File file, CompressConfig config) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 95;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out;
    }
}

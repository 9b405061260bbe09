/*
 * A centred dialog that previews a screenshot and offers share and cancel buttons. onCreate sizes
 * the window. Every onStart inflates the layout, starts loading imagePath and wires the buttons,
 * so setImagePath and setShareListener must be called before the dialog is shown. The fetch goes
 * through the Fresco pipeline, but the preview itself is decoded again from the path at 800 pixels
 * high. A failed fetch closes the dialog.
 */
package com.cyvenor.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import res.ResourceRefs;

public class ShareScreenshotDialog extends AlertDialog {
    /**
     * Target height in pixels for the preview bitmap.
     */
    public static final int MAX_IMAGE_SIZE = 800;

    public Context context;

    public TextView mShareBtn;

    public ImageView mScreenView;

    public ImageView mCancelBtn;

    public OnShareListener shareListener;

    /**
     * Parsed as a URI for the Fresco fetch, and opened as a file path in decodeScaledBitmap.
     */
    public String imagePath;

    public ShareScreenshotDialog(Context context) {
        super(context, ResourceRefs.StyleRefs.centerDialog);
        this.context = context;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    /**
     * Runs from onStart. The image load starts before setContentView, and its result is set on
     * mScreenView whenever it arrives.
     */
    public final void initView() {
        View view = View.inflate(context, ResourceRefs.LayoutRefs.dialog_share_screenshot, null);
        mShareBtn = view.findViewById(ResourceRefs.IdRefs.tv_go_share);
        mScreenView = view.findViewById(ResourceRefs.IdRefs.iv_screen_shot);
        mCancelBtn = view.findViewById(ResourceRefs.IdRefs.iv_web_share_cancel);
        loadScreenshot(imagePath);

        setContentView(view);
        // Shares only when a listener is set; without one, this button does nothing, not even
        // dismiss.
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != shareListener) {
                    dismiss();
                    shareListener.onShare();
                }
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Null or empty input skips loading and leaves the preview blank. Results are delivered on the
     * UI thread through UiThreadImmediateExecutorService, so mScreenView can be changed directly.
     */
    public final void loadScreenshot(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco
                .getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(imageUrl)), context);
        dataSource.subscribe(
                new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        // The bitmap from the pipeline is replaced by a fresh decode of imagePath,
                        // scaled to MAX_IMAGE_SIZE pixels high.
                        bitmap = decodeScaledBitmap(imagePath, MAX_IMAGE_SIZE);
                        if (bitmap != null && mScreenView != null) {
                            mScreenView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        dismiss();
                    }
                },
                UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Reads the file twice: once for bounds only, then for pixels at half size (inSampleSize 2) in
     * RGB_565. It then scales the result to targetHeight, keeping the width in proportion; a
     * 1080x1920 file with a target of 800 gives a width of 800/1920*1080 = 450. A missing file or
     * any exception returns null.
     */
    public static Bitmap decodeScaledBitmap(String path, int targetHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                FileInputStream boundsStream = new FileInputStream(new File(path));
                try {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } finally {
                    boundsStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            BitmapFactory.Options outOptions = new BitmapFactory.Options();
            int be = 2;
            // 按目标高度等比计算宽度
            int scaledWidth = (int) (targetHeight * 1.0 / options.outHeight * options.outWidth);
            outOptions.inSampleSize = be;
            outOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            FileInputStream pixelStream = new FileInputStream(new File(path));
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(pixelStream, null, outOptions);
            } finally {
                pixelStream.close();
            }
            return bm == null ? null
                    : Bitmap.createScaledBitmap(bm, scaledWidth, targetHeight, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Outside taps close the dialog. The width arithmetic divides first, so a 1080-pixel screen
     * gives 216*4 = 864.
     */
    public final void setupWindow() {
        setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // 宽度为屏幕宽度的五分之四
        params.width = (dm.widthPixels / 5) * 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    /**
     * Called after the share button has dismissed the dialog.
     */
    public interface OnShareListener {
        void onShare();
    }
}

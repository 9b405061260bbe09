/*
 * Shows a centered dialog that previews an image file, with a share button and a cancel button.
 * The caller sets the image path and a listener before showing it. onCreate sizes the window, and
 * each onStart inflates the layout again, loads the file and wires the buttons. The preview is
 * decoded from the file at half resolution and then scaled to a fixed height to limit memory.
 * Share dismisses the dialog and calls the listener only when one is set, and a failed load
 * dismisses the dialog.
 */
package com.cyvenor.ui.browser.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageBitmapCallback;
import com.rallerel.imgo.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * @desc 截屏分享dialog
 */
public class ScreenshotShareDialog extends AlertDialog {
    private Context context;
    private TextView goShareView;
    private ImageView screenshotView;
    private ImageView cancelView;
    private String imagePath;
    private ShareListener listener;

    //显示的预览图高度值
    private static final int MAX_PREVIEW_SIZE = 800;

    public ScreenshotShareDialog(Context context) {
        super(context, R.style.centerDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        populateView();
    }

    /**
     * Must be set before the dialog starts, because onStart reads imagePath at that point.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    private void configureWindow() {
        setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The division runs first in integer arithmetic: a 1080-pixel-wide screen gives 1080 / 5 =
        // 216, then times 4 = 864.
        params.width = dm.widthPixels / 5 * 4;
    }

    private void populateView() {
        View view = View.inflate(context, R.layout.dialog_share_screenshot, null);
        goShareView = (TextView) view.findViewById(R.id.tv_go_share);
        screenshotView = (ImageView) view.findViewById(R.id.iv_screen_shot);
        cancelView = (ImageView) view.findViewById(R.id.iv_web_share_cancel);
        // The bitmap from the loader only signals success; the preview shown is decoded again from
        // imagePath at reduced size.
        ImageLoader.load(AppContext.getContext(), (Object) imagePath, new ImageBitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Bitmap previewBitmap = decodeScaledBitmap(imagePath, MAX_PREVIEW_SIZE);
                if (previewBitmap != null) {
                    screenshotView.setImageBitmap(previewBitmap);
                }
            }

            @Override
            public void onError() {
                //加载不出图片则dismiss掉这个dialog
                ScreenshotShareDialog.this.dismiss();
            }
        });
        // The view is inflated on every onStart, so listeners are attached to fresh views each
        // time the dialog is shown.
        setContentView(view);
        goShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the share button does nothing, not even dismiss.
                if (null != listener) {
                    dismiss();
                    listener.onShare();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * 若是把原图加载进来，则体积非常巨大，为了防止OOM，必须进行缩放
     */
    public static Bitmap decodeScaledBitmap(String filePath, int maxHeight) {
        // The first pass sets inJustDecodeBounds, so it only fills options.outWidth and outHeight
        // without allocating pixels; a missing file returns null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                FileInputStream boundsStream = new FileInputStream(new File(filePath));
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
            double realTargetHeight = 1.0 * maxHeight;
            // The width keeps the aspect ratio at the target height: a 1080x2340 image with
            // maxHeight 800 gives 800 / 2340 * 1080 ≈ 369.2, truncated to 369.
            int realTargetWidth = (int) (realTargetHeight / options.outHeight * options.outWidth);
            // Sample size 2 halves each dimension and RGB_565 uses 2 bytes per pixel, so a
            // 1080x2340 file decodes to 540x1170 before the final scale.
            outOptions.inSampleSize = 2;
            outOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            FileInputStream pixelStream = new FileInputStream(new File(filePath));
            Bitmap target;
            try {
                target = BitmapFactory.decodeStream(pixelStream, null, outOptions);
            } finally {
                pixelStream.close();
            }
            // A null decode means the file is not a readable image, and the preview is left unset.
            if (null == target) {
                return null;
            }
            // The output is exactly realTargetWidth by maxHeight, so images shorter than maxHeight
            // are scaled up.
            return Bitmap.createScaledBitmap(target, realTargetWidth, maxHeight, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called after the dialog dismisses, once share is tapped.
     */
    public interface ShareListener {
        public void onShare();
    }

}

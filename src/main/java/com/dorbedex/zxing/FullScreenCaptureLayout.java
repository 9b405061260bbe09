/*
 * Full-screen barcode scanning view that inflates its layout, links a BarcodeView to a
 * FullScreenFinderView and implements the ScanController calls used to configure, pause and resume
 * scanning. processIntent builds camera settings and a decoder factory from intent extras, and the
 * set*Callback methods wrap the caller's a_2 listener in ResultListenerProxy, which stops
 * scanning, vibrates and shows hits in the finder view before passing them on. resume fills in
 * camera sizes by reflection, restarts the preview, shows the controls, starts the looping
 * scan-line animation and schedules the status text through WeakHandler; pause cancels the
 * animation and the status. Torch state lives in torchOn and is changed by the toggle button or
 * the volume keys.
 */
package com.dorbedex.zxing;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.barcode.ScanConfig;
import app.barcode.ScanController;
import app.barcode.ScanHit;

import capture.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultPoint;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.dorbedex.journeyapps.barcodescanner.a_2;
import com.dorbedex.journeyapps.barcodescanner.c_2;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.dorbedex.journeyapps.barcodescanner.k_2;
import com.dorbedex.journeyapps.barcodescanner.q_2;

import decode.FormatParser;
import decode.HintParser;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 全屏扫码
 */
public class FullScreenCaptureLayout extends SkinnableRelativeLayout implements ScanController {
    /**
     * Message codes for WeakHandler: MSG_RESUME_SCAN shows the status text, and MSG_HIDE_STATUS
     * hides it again.
     */
    public static final int MSG_RESUME_SCAN = 1;
    public static final int MSG_HIDE_STATUS = 2;

    /**
     * 状态提示的延时(毫秒)
     */
    public static final long STATUS_HIDE_DELAY_MS = 5000L;

    /**
     * 扫码成功后的震动时长(毫秒)
     */
    public static final long VIBRATE_DURATION_MS = 150L;

    /**
     * View references filled in by initViews; they stay null if the inflated layout lacks the
     * matching id, which is why the show/hide helpers check for null.
     */
    public FullScreenFinderView finderView;
    public ImageView torchToggle;
    public ImageView animLine;
    public AnimatorSet animatorSet;
    public TextView statusView;
    public BarcodeView barcodeView;
    public View albumButton;
    /**
     * Mirrors the last torch state set by turnTorchOn or turnTorchOff; the toggle button reads it
     * to decide which of the two to call.
     */
    public boolean torchOn;
    /**
     * Created first in initViews so that resume and showStatus can post delayed messages to it.
     */
    public Handler handler;
    /**
     * 扫码线动画时长(毫秒)
     */
    public static final long ANIM_DURATION_MS = 3000L;
    /**
     * 扫码线图标显示的最小透明度,在动画中会一直变化
     */
    public static final float ALPHA_MIN = 0.2F;
    /**
     * 扫码线图标显示的最大透明度,在动画中会一直变化
     */
    public static final float ALPHA_MAX = 0.6F;

    /**
     * 相机预览尺寸
     */
    public static final q_2 PREVIEW_SIZE = new q_2(1080, 1440);
    /**
     * 相机显示宽高
     */
    public static final q_2 SURFACE_SIZE = new q_2(1080, 1041);
    /**
     * 相机显示 rect
     */
    public static final Rect SURFACE_RECT = new Rect(0, -9, 1080, 1431);

    /**
     * 外部回调,点击相册按钮时通知
     */
    public ScanConfig callback;

    /**
     * Delegates with null attributes, so initViews passes null on to barcodeView.r.
     */
    public FullScreenCaptureLayout(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with a default style attribute of 0.
     */
    public FullScreenCaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FullScreenCaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initViews, because every findViewById there looks up children
        // added by this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_capture, this);
        initViews(attrs);
    }

    /**
     * 初始化视图
     *
     * @param attrs 在xml中自定义属性以及自定义属性默认属性
     */
    public final void initViews(AttributeSet attrs) {
        handler = new WeakHandler(this);
        barcodeView = findViewById(R.id.zxing_barcode_surface);
        // Forwards the same XML attributes this layout received on to the barcode view.
        barcodeView.r(attrs);
        finderView = findViewById(R.id.zxing_viewfinder_view);
        albumButton = findViewById(R.id.rl_open_album);
        torchToggle = findViewById(R.id.iv_tor_toggle);
        torchToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (torchOn) {
                    turnTorchOff();
                } else {
                    turnTorchOn();
                }
            }
        });
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ZxingCaptureLayout", "onClick() 请求打开相册");
                if (null != callback) {
                    callback.openAlbum();
                }
            }
        });
        animLine = findViewById(R.id.iv_anim_linear);
        statusView = findViewById(R.id.zxing_status_view);
        // Links the finder overlay to the camera preview it draws over.
        finderView.setCameraPreview(barcodeView);
    }

    /**
     * 通过反射为尚未设定的相机预览尺寸、显示尺寸和显示区域填入默认值
     */
    public final void applyCameraSizes() {
        if (null == barcodeView) {
            Log.d("CameraPreview", "setCameraSize() null == mBarcodeView");
            return;
        }
        if (barcodeView.getClass().getSuperclass() == null) {
            Log.d("CameraPreview", "mBarcodeView.getClass() == null");
        }
        // The reflected fields are looked up on the grandparent of the runtime class, because
        // getDeclaredField only finds fields declared on that exact class, not inherited ones.
        Class<?> barcodeViewClazz = barcodeView.getClass().getSuperclass().getSuperclass();
        if (null == barcodeViewClazz) {
            return;
        }
        // Fields are set in order, so an exception on one (for example a missing field name) is
        // logged and leaves the later fields unchanged.
        try {
            Field previewField = barcodeViewClazz.getDeclaredField("previewSize");
            previewField.setAccessible(true);
            Object previewObj = previewField.get(barcodeView);
            if (previewObj == null) {
                // Only null fields are filled, so sizes the preview has already computed are kept;
                // the shared static instances are assigned as they are.
                previewField.set(barcodeView, PREVIEW_SIZE);
            }

            Field surfaceSizeField = barcodeViewClazz.getDeclaredField("currentSurfaceSize");
            surfaceSizeField.setAccessible(true);
            Object surfaceSizeObj = surfaceSizeField.get(barcodeView);
            if (surfaceSizeObj == null) {
                surfaceSizeField.set(barcodeView, SURFACE_SIZE);
            }

            Field surFaceRectField = barcodeViewClazz.getDeclaredField("surfaceRect");
            surFaceRectField.setAccessible(true);
            Object surfaceRectObj = surFaceRectField.get(barcodeView);
            if (surfaceRectObj == null) {
                // SURFACE_RECT spans 1080 by 1440 (top -9 to bottom 1431), the same size as
                // PREVIEW_SIZE.
                surFaceRectField.set(barcodeView, SURFACE_RECT);
            }

            Log.d("CameraPreview", "setCameraSize()");
        } catch (Exception e) {
            Log.d("CameraPreview", "setCameraSize() : " + e.toString());
        }
    }

    /**
     * 关闭闪光灯
     */
    public void turnTorchOff() {
        barcodeView.setTorch(false);
        torchOn = false;
        torchToggle.setImageResource(R.drawable.icon_capture_toroff);
    }

    /**
     * 开启闪光灯
     */
    public void turnTorchOn() {
        barcodeView.setTorch(true);
        torchOn = true;
        torchToggle.setImageResource(R.drawable.icon_capture_toron);
    }

    /**
     * 将状态栏显示出来
     */
    public final void showStatus() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            // Posts a hide message, so a shown status disappears after STATUS_HIDE_DELAY_MS (5000
            // ms) unless something else hides it first.
            handler.sendEmptyMessageDelayed(MSG_HIDE_STATUS, STATUS_HIDE_DELAY_MS);
        }
    }

    /**
     * 将图标与 状态栏下的图标显示出来
     */
    public final void showControls() {
        if (null != animLine) {
            animLine.setVisibility(View.VISIBLE);
        }
        if (null != albumButton) {
            albumButton.setVisibility(View.VISIBLE);
        }
        if (null != torchToggle) {
            torchToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将图标与 状态栏下的图标隐藏起来
     */
    public final void hideControls() {
        if (null != animLine) {
            animLine.setVisibility(View.GONE);
        }
        if (null != albumButton) {
            albumButton.setVisibility(View.GONE);
        }
        if (null != torchToggle) {
            torchToggle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConfig(ScanConfig callback) {
        this.callback = callback;
    }

    /**
     * 震动
     *
     * @param context 当前
     */
    public static void vibrate(@NonNull Context context, long time, int amplitude) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(time, amplitude));
                } else {
                    vibrator.vibrate(time);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 开启动画
     */
    public final void startScanAnimation() {
        // Cancels any running set first, so repeated calls from resume never leave two animations
        // driving the same line.
        cancelAnimation();
        if (null == animLine) {
            return;
        }
        ObjectAnimator alphaObj = ObjectAnimator.ofFloat(animLine, "alpha",
                new float[]{ALPHA_MIN, ALPHA_MAX, ALPHA_MIN});
        // Moves the line from 0 down to the full display height, for example 0 to 2340 px on a
        // 2340 px tall screen, while its alpha goes 0.2, then 0.6, then back to 0.2 over the same
        // 3000 ms.
        ObjectAnimator translateObj = ObjectAnimator.ofFloat(animLine, "translationY",
                new float[]{0, getScreenHeight(getContext())});

        alphaObj.setDuration(ANIM_DURATION_MS);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animation loops until
        // cancelAnimation is called.
        alphaObj.setRepeatCount(-1);
        translateObj.setDuration(ANIM_DURATION_MS);
        translateObj.setRepeatCount(-1);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaObj, translateObj);
        animatorSet.start();
    }

    /**
     * 获取屏幕高度
     */
    private static int getScreenHeight(Context context) {
        int screenHeight;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            // Falls back to 1080 px if the display metrics cannot be read.
            screenHeight = 1080;
        }

        return screenHeight;
    }

    @Override
    public void setPreviewListener(CameraPreview.f_2 previewListener) {
        barcodeView.i(previewListener);
    }

    @Override
    public void setDecodeCallback(a_2 callback) {
        // Each wrap creates a new ResultListenerProxy, and its constructor registers it with
        // finderView, so whichever of setDecodeCallback or setResultCallback runs last receives
        // the result confirmations.
        barcodeView.P(new ResultListenerProxy(callback));
    }

    @Override
    public void setResultCallback(a_2 callback) {
        barcodeView.O(new ResultListenerProxy(callback));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down turns the torch off and volume up turns it on; focus and camera keys are
        // consumed so the system does not act on them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                turnTorchOff();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                turnTorchOn();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While barcodeView.t() is false, the touch goes to the camera instance and is consumed;
        // otherwise normal view handling applies.
        if (!barcodeView.t()) {
            barcodeView.getCameraInstance().y(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void pause() {
        barcodeView.w();
        if (handler != null) {
            // Drops a pending MSG_RESUME_SCAN so the status does not appear after scanning has
            // paused.
            handler.removeMessages(MSG_RESUME_SCAN);
        }
        cancelAnimation();
        hideStatus();
    }

    @Override
    public void resume() {
        // Camera sizes are filled in before barcodeView.A, and the finder is reset so results
        // shown by a previous scan are cleared before the controls and animation return.
        applyCameraSizes();
        barcodeView.A();
        barcodeView.R();
        finderView.reset();
        showControls();
        startScanAnimation();
        // The status text appears STATUS_HIDE_DELAY_MS after resume and is hidden the same delay
        // later by showStatus, for 10 seconds in total from resume.
        handler.sendEmptyMessageDelayed(MSG_RESUME_SCAN, STATUS_HIDE_DELAY_MS);
    }

    @Override
    public void processIntent(Intent intent) {
        Set<BarcodeFormat> decodeFormats = FormatParser.parseFormats(intent);
        Map<DecodeHintType, Object> decodeHints = HintParser.parseHints(intent);
        CameraSettings settings = new CameraSettings();
        if (intent.hasExtra("SCAN_CAMERA_ID")) {
            int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
            // Only a non-negative SCAN_CAMERA_ID is applied; a missing or negative id leaves the
            // CameraSettings default.
            if (cameraId >= 0) {
                settings.q(cameraId);
            }
        }
        String searchedUrl = intent.getStringExtra("CHARACTER_SET");
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(decodeHints);
        // Settings and decoder factory are only stored on the view here, so processIntent should
        // run before resume starts the camera.
        barcodeView.setCameraSettings(settings);
        barcodeView.setDecoderFactory(new k_2(decodeFormats, decodeHints
                , searchedUrl, 0));
    }

    /**
     * 扫码成功结果回调代理类
     */
    public final class ResultListenerProxy implements a_2, FullScreenFinderView.ResultConfirmListener {
        public a_2 delegate;

        public ResultListenerProxy(a_2 delegate) {
            this.delegate = delegate;
            if (null != finderView) {
                finderView.setResultConfirmListener(this);
            }
        }

        @Override
        public void a(List<ResultPoint> list) {
            delegate.a(list);
        }

        /**
         * A result pauses scanning, hides the controls and vibrates even when the list is empty;
         * with one hit it goes straight to the delegate, while with several it waits for the user
         * to pick one in the finder view.
         */
        @Override
        public void d(List<ScanHit> list) {
            pause();
            hideControls();
            vibrate(getContext().getApplicationContext(), VIBRATE_DURATION_MS, 1);
            if (null == list || list.isEmpty()) {
                return;
            }
            finderView.showResults(list);
            if (list.size() == 1) {
                delegate.d(list);
            }
        }

        @Override
        public void e(c_2 c) {
            delegate.e(c);
        }

        /**
         * Called by finderView when the user confirms one of several hits; the choice is passed on
         * as a single-element list.
         */
        @Override
        public void onResultConfirm(ScanHit result) {
            if (null != result && null != delegate) {
                delegate.d(Arrays.asList(result));
            }
        }

        @Override
        public void c() {
            delegate.c();
        }
    }

    private void cancelAnimation() {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    /**
     * Removes a pending MSG_RESUME_SCAN rather than MSG_HIDE_STATUS, so a scheduled hide message
     * may still arrive later and hide an already hidden view.
     */
    public final void hideStatus() {
        if (statusView != null) {
            if (handler != null) {
                handler.removeMessages(MSG_RESUME_SCAN);
            }
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the layout only weakly, so a pending delayed message does not keep the view reachable;
     * messages that arrive after it has been collected are ignored.
     */
    public static class WeakHandler extends Handler {
        public WeakReference<FullScreenCaptureLayout> layoutRef;

        public WeakHandler(FullScreenCaptureLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layoutRef == null || layoutRef.get() == null) {
                return;
            }

            FullScreenCaptureLayout layout = layoutRef.get();
            switch (msg.what) {
                case MSG_RESUME_SCAN:
                    layout.showStatus();
                    break;
                case MSG_HIDE_STATUS:
                    layout.hideStatus();
                    break;
            }
        }
    }
}

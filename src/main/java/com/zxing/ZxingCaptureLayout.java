/*
 * Hosts a barcode scanning screen built from an inflated layout: a BarcodeView camera preview, a
 * ViewfinderView overlay, a square frame indicator image and a status text, which initViews wires
 * together. initFromIntent reads formats, hints, camera id, prompt and charset from an Intent and
 * installs them on the BarcodeView. decodeSingle and decodeContinuous wrap the caller's callback,
 * so each result can swap the frame image and feed candidate points to the viewfinder. The torch
 * is switched by torchOn/torchOff, also reachable through the volume keys, and reported to an
 * optional TorchListener. resume puts back the idle frame image that a capture may have replaced.
 */
package com.zxing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.DecodeHintManager;
import com.google.zxing.client.android.Intents;
import com.rallerel.scanner.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZxingCaptureLayout extends RelativeLayout implements CaptureView {

    /**
     * Notified after the torch is switched, whether through the public methods or through the
     * volume keys.
     */
    public static interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }

    private BarcodeView barcodeView;
    private ViewfinderView viewfinderView;
    private ImageView frameIndicator;
    private TextView statusView;
    private TorchListener torchListener;
    /**
     * Drawable ids for the idle and captured frame images; a zero value skips the matching swap in
     * resume (idle) or on a result (capture).
     */
    private int frameIndicatorRes;
    private int frameIndicatorCaptureRes;

    public ZxingCaptureLayout(Context context) {
        this(context, null);
    }

    public ZxingCaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Inflation must come before initViews, since the child views it looks up by id exist only
     * once the layout is inflated into this view.
     */
    public ZxingCaptureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_zxing_capture, this);
        initViews();

    }

    /**
     * The listener, if one is set, is called after setTorch has been issued to the preview.
     */
    public void torchOn() {
        barcodeView.setTorch(true);
        if (null != torchListener) {
            torchListener.onTorchOn();
        }
    }

    public void torchOff() {
        barcodeView.setTorch(false);
        if (null != torchListener) {
            torchListener.onTorchOff();
        }
    }

    public void setTorchListener(TorchListener torchListener) {
        this.torchListener = torchListener;
    }

    /**
     * Shown at once and also remembered, so resume can restore it after a capture image replaced
     * it.
     */
    public void setFrameIndicator(int res) {
        frameIndicatorRes = res;
        frameIndicator.setImageResource(res);
    }

    /**
     * Only stored here; the result wrapper shows it when a non-empty result arrives.
     */
    public void setFrameIndicatorCapture(int resCapture) {
        frameIndicatorCaptureRes = resCapture;
    }

    public void setStatusText(int id) {
        statusView.setText(id);
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Makes the indicator a square as wide as the area left after the margin fraction is taken
        // from each side: with fraction 0.1 and width 1000 px, size = (1 - 0.2) * 1000 = 800 px
        // for both width and height.
        double size = (1 - barcodeView.getMarginFraction() * 2) * width;
        ViewGroup.LayoutParams params = frameIndicator.getLayoutParams();
        params.width = (int) size;
        params.height = (int) size;
        frameIndicator.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Volume down turns the torch off and volume up turns it on; both count as handled, so the
        // event goes no further.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                torchOff();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                torchOn();
                handled = true;
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Consume these keys
                handled = true;
                break;
            default:
                // Any other key gets the default handling.
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void initFromIntent(Intent intent) {
        Set<BarcodeFormat> decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
        Map<DecodeHintType, Object> decodeHints = DecodeHintManager.parseDecodeHints(intent);

        CameraSettings settings = new CameraSettings();
        // An absent extra or a negative id, with -1 as the read default, leaves the camera choice
        // unchanged.
        if (intent.hasExtra(Intents.Scan.CAMERA_ID)) {
            int cameraId = intent.getIntExtra(Intents.Scan.CAMERA_ID, -1);
            if (cameraId >= 0) {
                settings.setRequestedCameraId(cameraId);
            }
        }

        // The status text changes only when the prompt extra is present.
        String promptMessage = intent.getStringExtra(Intents.Scan.PROMPT_MESSAGE);
        if (promptMessage != null) {
            setStatusText(promptMessage);
        }

        String customCharset = intent.getStringExtra(Intents.Scan.CHARACTER_SET);

        MultiFormatReader multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(decodeHints);


        // The decoder factory receives the parsed formats and hints, the optional charset and the
        // normal scan mode.
        barcodeView.setCameraSettings(settings);
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(decodeFormats, decodeHints, customCharset, Intents.Scan.NORMAL_SCAN));
    }

    @Override
    public void addStateListener(CameraPreview.StateListener cameraPreviewStateCallback) {
        barcodeView.addStateListener(cameraPreviewStateCallback);
    }

    @Override
    public void decodeSingle(BarcodeCallback resultCallback) {
        // Wrapping lets the frame image and the viewfinder react before the caller's callback sees
        // the event.
        barcodeView.decodeSingle(new ResultCallbackWrapper(resultCallback));
    }

    @Override
    public void decodeContinuous(BarcodeCallback resultCallback) {
        // Same wrapping as decodeSingle, for the mode in which results keep arriving.
        barcodeView.decodeContinuous(new ResultCallbackWrapper(resultCallback));
    }

    @Override
    public void resume(){
        // Restores the idle frame image, because an earlier result may have left the capture image
        // showing.
        barcodeView.resume();
        if (frameIndicatorRes != 0) {
            frameIndicator.setImageResource(frameIndicatorRes);
        }
    }

    @Override
    public void pause() {
        barcodeView.pause();
    }

    /**
     * Looks up the inflated children by id, points the viewfinder at the preview so it can draw
     * over it, and sets the default idle and capture drawables, showing the idle one.
     */
    private void initViews() {
        barcodeView = (BarcodeView) findViewById(R.id.zxing_capture_barcodeview);
        viewfinderView = (ViewfinderView) findViewById(R.id.zxing_viewfinder_view);
        frameIndicator = (ImageView) findViewById(R.id.zxing_frame_indicator_view);
        statusView = (TextView) findViewById(R.id.zxing_status_view);

        viewfinderView.setCameraPreview(barcodeView);

        frameIndicatorRes = R.drawable.bg_zxing_capture_frame_indicator;
        frameIndicatorCaptureRes = R.drawable.bg_zxing_capture_frame_indicator_capture;
        frameIndicator.setImageResource(frameIndicatorRes);
    }

    // Switches the frame indicator on a result, then passes everything on
    private final class ResultCallbackWrapper implements BarcodeCallback {

        /**
         * The caller's callback; every event is forwarded to it after the local handling.
         */
        private BarcodeCallback callback;

        public ResultCallbackWrapper(BarcodeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // The capture image appears only when a capture drawable is set and the result is
            // non-null with a non-empty string form.
            if (frameIndicatorCaptureRes != 0 && result != null && !TextUtils.isEmpty(result.toString())) {
                frameIndicator.setImageResource(frameIndicatorCaptureRes);
            }
            callback.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Each candidate point is added to the viewfinder overlay, then the whole list goes to
            // the caller.
            for (ResultPoint point : resultPoints) {
                viewfinderView.addPossibleResultPoint(point);
            }
            callback.possibleResultPoints(resultPoints);
        }
    }
}

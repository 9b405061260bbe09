package com.zxing;

import android.content.Intent;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CameraPreview;

/**
 * A scanner view as its screen drives it: set up from the scan intent, started and paused with
 * the screen, asked for one or for every decoded code, and given the screen's key presses.
 */
public interface CaptureView {

    /**
     * Applies the scan settings of the intent (formats, hints, camera, prompt, charset).
     */
    void initFromIntent(Intent intent);

    void addStateListener(CameraPreview.StateListener listener);

    /**
     * Reports the next decoded code once.
     */
    void decodeSingle(BarcodeCallback callback);

    /**
     * Reports every decoded code until paused.
     */
    void decodeContinuous(BarcodeCallback callback);

    void resume();

    void pause();

    /**
     * @return whether the key was consumed
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}

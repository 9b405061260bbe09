/*
 * Runs a hold-to-record video screen: pressing the control starts the VideoRecorder and a
 * CameraHandler loop that advances a tick counter every 100 ms and feeds it to the progress bar,
 * and releasing decides whether the clip is discarded or kept. stopRecording clears the counter
 * and any pending tick, so the next press starts from zero. A kept clip hides the record controls
 * and shows SendView, whose return button resets the recorder and whose send button finishes the
 * activity with the recorder's output path as its result.
 */
package com.cyvenor.ui.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.camera.widget.SendView;
import com.cyvenor.ui.camera.widget.VideoProgressBar;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class CameraActivity extends BaseActivity {

    /**
     * Message codes for CameraHandler: MSG_PROGRESS drives the 100 ms recording tick, and
     * MSG_FINISH delivers the result and closes the screen.
     */
    private final static int MSG_PROGRESS = 1;
    private final static int MSG_FINISH = 2;

    private TextView pressButton;
    private TextView tipText;
    private RelativeLayout switchLayout;
    private RelativeLayout recordLayout;
    private VideoProgressBar progressBar;

    private VideoRecorder recorder;
    /**
     * Created at field initialization, so it exists before onInitializeUI wires any listener; it
     * holds the activity only through a weak reference.
     */
    private CameraHandler handler = new CameraHandler(this);

    /**
     * Number of 100 ms ticks since the current press began, so 10 is roughly one second; it is
     * reset to 0 on each press and each release.
     */
    private int progress;
    /**
     * Written on every ACTION_MOVE and read on ACTION_UP to decide whether the release discards
     * the clip.
     */
    private boolean cancelling;

    private SendView sendView;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_camera_video;
    }

    @Override
    protected void onInitializeUI(@Nullable final Bundle savedInstanceState) {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        sendView = (SendView) findViewById(R.id.view_send);
        tipText = (TextView) findViewById(R.id.tv_info);
        pressButton = (TextView) findViewById(R.id.main_press_control);
        pressButton.setOnTouchListener(touchListener);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendView.returnLayout.setOnClickListener(resetClickListener);
        sendView.selectLayout.setOnClickListener(sendClickListener);

        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
        switchLayout = (RelativeLayout) findViewById(R.id.btn_switch);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recorder.switchCamera();
                } catch (Exception e) {
                    ToastUtil.show("switch camera failed");
                    e.printStackTrace();
                    Log.e(TAG, "onClick: switch camera failed.", e);
                }
            }
        });

        progressBar = (VideoProgressBar) findViewById(R.id.main_progress_bar);
        progressBar.setOnProgressEndListener(progressEndListener);
        progressBar.setCancel(true);

        // The recorder is configured here, and the touch, camera-switch and progress-end listeners
        // all call it.
        recorder = new VideoRecorder(this);
        recorder.setVideoQuality(1);
        recorder.setOutputDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        // The name is chosen once per onInitializeUI call, not once per press.
        recorder.setFileName("mgtv-" + UUID.randomUUID() + ".mp4");
        recorder.setSurfaceView(surfaceView);
        recorder.setZoomListener(new VideoRecorder.ZoomListener() {
            @Override
            public void onZoomChanged(boolean out) {
                if (out) {
                    tipText.setText(R.string.camera_zoom_out);
                } else {
                    tipText.setText(R.string.camera_zoom);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setCancel(true);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks and any delayed MSG_FINISH are dropped first, so no queued message reaches
        // the activity after destruction; a recording still running is cancelled rather than
        // stopped.
        handler.removeCallbacksAndMessages(null);
        if (recorder != null && recorder.isRecording()) {
            recorder.cancelRecording();
        }
        super.onDestroy();
    }

    /**
     * Runs on ACTION_DOWN after recording has started: it shrinks the button, enlarges the bar and
     * starts the tick loop.
     */
    private void onPressStart() {
        animatePress();
        btnPresec();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            boolean handled = false;
            int action = event.getAction();
            switch (v.getId()) {
                case R.id.main_press_control:
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            recorder.startRecording();
                            onPressStart();
                            // Returning true claims the gesture, so this view keeps receiving the
                            // following MOVE and UP events.
                            handled = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Release outcome: an armed cancel discards the clip; progress 0 means
                            // no tick has counted yet and only resets the UI; 1 to 9 ticks (e.g.
                            // progress 7, about 0.7 s) is cancelled as too short; 10 or more stops
                            // and keeps the clip and shows SendView.
                            if (cancelling) {
                                recorder.cancelRecording();
                                ToastUtil.show(R.string.camera_cancel_save);
                                stopRecording(false);
                            } else {
                                if (progress == 0) {
                                    stopRecording(false);
                                } else if (progress < 10) {
                                    // recording too short to keep
                                    recorder.cancelRecording();
                                    ToastUtil.show(R.string.camera_time_too_short);
                                    stopRecording(false);
                                } else {
                                    recorder.stopRecording();
                                    stopRecording(true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // sliding more than 10px above the button arms cancelling
                            float ey = event.getY();
                            int cy = 0;
                            cancelling = (cy - ey) > 10;
                            updateTip();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            return handled;
        }
    };

    /**
     * Called when the bar reaches its end: the recorder is stopped, but the screen does not change
     * here, because SendView appears only once the finger lifts and ACTION_UP runs.
     */
    private VideoProgressBar.ProgressEndListener progressEndListener = new VideoProgressBar.ProgressEndListener() {
        @Override
        public void onProgressEnd() {
            progressBar.setCancel(true);
            recorder.stopRecording();
        }
    };

    private void updateTip() {
        if (cancelling) {
            tipText.setText(R.string.camera_unclasp_cancel);
        } else {
            tipText.setText(R.string.camera_move_cancel);
        }
    }

    /**
     * Resets the press UI for every release outcome; show is true only when a clip was kept, which
     * swaps the record controls for SendView.
     */
    private void stopRecording(boolean show) {
        animateRelease();

        progressBar.setCancel(true);
        // Zeroing progress and removing queued ticks ends the loop, even if the recorder still
        // reports that it is recording.
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
        tipText.setText(R.string.camera_zoom);

        if (show) {
            recordLayout.setVisibility(View.GONE);
            sendView.show();
        }
    }

    /**
     * Restarts the tick loop from zero; removing queued ticks first keeps two loops from running
     * at once.
     */
    private void btnPresec() {
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
        handler.sendMessage(handler.obtainMessage(MSG_PROGRESS));
    }


    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns to the record controls and discards the kept clip through resetRecording.
            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);
            recorder.resetRecording();
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);
            // Finishing is posted with a 260 ms delay rather than done at once; if the activity is
            // destroyed first, onDestroy removes the message.
            handler.sendEmptyMessageDelayed(MSG_FINISH, 260);
        }
    };

    /**
     * Both animations run for 250 ms; animateRelease plays the exact reverse values, so the views
     * return to scale 1.
     */
    private void animatePress() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(pressButton, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(pressButton, "scaleY", 1, 0.5f),
                ObjectAnimator.ofFloat(progressBar, "scaleX", 1, 1.3f),
                ObjectAnimator.ofFloat(progressBar, "scaleY", 1, 1.3f));
        set.setDuration(250).start();
    }

    private void animateRelease() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(pressButton, "scaleX", 0.5f, 1),
                ObjectAnimator.ofFloat(pressButton, "scaleY", 0.5f, 1),
                ObjectAnimator.ofFloat(progressBar, "scaleX", 1.3f, 1),
                ObjectAnimator.ofFloat(progressBar, "scaleY", 1.3f, 1));
        set.setDuration(250).start();
    }

    /**
     * Static, with a WeakReference, so queued delayed messages do not keep a finished activity
     * alive; each message checks the reference first and is ignored once the activity is gone.
     */
    static class CameraHandler extends Handler {
        WeakReference<CameraActivity> activityRef;
        CameraActivity activity;

        public CameraHandler(CameraActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    // The bar shows the count before it is incremented, so the first tick paints
                    // 0; a new tick is queued only while the recorder reports recording, so the
                    // loop ends by itself after stop or cancel.
                    activity.progressBar.setProgress(activity.progress);
                    if (activity.recorder.isRecording()) {
                        activity.progress++;
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), 100);
                    }
                    break;

                case MSG_FINISH:
                    Intent intent = new Intent();
                    intent.putExtra("extras_camera", activity.recorder.getOutputPath());
                    // The output path goes back to the caller under the extras_camera key, with
                    // result code 96.
                    activity.setResult(96, intent);
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

}

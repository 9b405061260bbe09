/*
 * Full-screen viewer for the images of one dynamic, started by launch with a dynamic id and a
 * starting position. The id read in onIntentAction must be set by the time onInitializeData runs,
 * because a null id means no detail is requested. When the presenter delivers the dynamic,
 * bindDynamic fills the ViewPager. Page changes then update the n/total counter and ask the
 * presenter whether the shown image is already saved. Saving starts from the save button or from
 * the dialog opened by a long press, and accelerometer angles from OrientationListener arrive on a
 * handler that sets the requested screen orientation.
 */
package com.cyvenor.ui.me.follow.picture;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.mvp.MVPBaseActivity;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.cyvenor.personalcenter.R;

import java.util.ArrayList;

/**
 * 图片查看页
 */
public final class PictureShowActivity extends MVPBaseActivity<PicturePresenter>
        implements PictureContract.View2 {
    /**
     * Empty until bindDynamic replaces it with the dynamic's list; the page and save listeners
     * read it at currentIndex.
     */
    ArrayList<FollowDynamicEntity.ImageEntity> images = new ArrayList<>();

    private static final String EXTRA_DYNAMIC_ID = "dynamic_id";
    private static final String EXTRA_POSITION = "position";
    private String dynamicId; // 来自Intent的动态id
    private int initialPosition; // 来自Intent的初始位置

    private TextView mTextView;
    private ViewPager mViewPager;
    private PicturePresenter mPhotoPresenter;

    private ImageButton saveImage;
    private PictureShowAdapter adapter;
    /**
     * Index of the shown page, set by onPageSelected; it stays 0 until a page is selected.
     */
    private int currentIndex;

    // 方向传感器
    private SensorManager sensorManager;
    private Sensor mOrientationSensor;
    private com.cyvenor.ui.me.follow.picture.OrientationListener mOrientationListener;
    /**
     * Created on the thread that builds the activity; messages with what 1 carry the angle in
     * arg1.
     */
    private Handler mOrientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //旋转角度指示信息
                case 1:

                    int orientation = msg.arg1;
                    // Angles map to quarters: 90 gives reverse landscape, 270 gives landscape, and
                    // both 180 and 10 give portrait. The exact borders 0, 45, 135, 225 and 315,
                    // and the unknown value -1, match no branch and leave the orientation
                    // unchanged.
                    if (orientation > 45 && orientation < 135) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (orientation > 135 && orientation < 225) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation > 225 && orientation < 315) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if ((orientation > 315 && orientation < 360)
                            || (orientation > 0 && orientation < 45)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTextView = (TextView) findViewById(com.teltenix.R.id.textView);
        saveImage = (ImageButton) findViewById(com.rallerel.imgo.activity.R.id.imageButton);
    }


    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        //注册方向传感器
        registerOrientationSensor();

        mPhotoPresenter = new PicturePresenter(this);
        // A null id from the intent leaves the pager empty.
        if (null != mPhotoPresenter && null != dynamicId) {
            mPhotoPresenter.loadDynamicDetail(dynamicId);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                // The counter is 1-based: page index 2 of 5 shows 3/5.
                mTextView.setText((arg0 + 1) + "/" + adapter.getCount());
                String imgUrl = images.get(currentIndex).small;
                // Shows the save button only if this image has not been saved yet.
                mPhotoPresenter.checkSavedState(imgUrl);

            }
        });


        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button saves the shown image directly, without the dialog.
                String imgUrl = images.get(currentIndex).small;
                mPhotoPresenter.launchSave(PictureShowActivity.this, imgUrl);
            }
        });
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_picture_show;
    }


    @Override
    public void showSaveDialog() {

        // No dialog is shown once the activity is finishing or destroyed.
        if (isFinishing() || destroyed) return;

        final Dialog dialog = new Dialog(this, com.rallerel.imgo.activity.R.style.Dialog_Fullscreen);
        dialog.setContentView(com.rallerel.imgo.activity.R.layout.dialog_save_picture);
        Display dListener = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog spans the full display width and is pinned to the bottom.
        lp.width = dListener.getWidth();
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        Button cancelButton = (Button) dialog.findViewById(com.facebook.R.id.cancel_button);
        Button saveBtn = (Button) dialog.findViewById(com.rallerel.imgo.activity.R.id.save_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String imgUrl = images.get(currentIndex).small;
                // The save starts before the dismiss, and its result comes back later through
                // onSaveResult.
                mPhotoPresenter.launchSave(PictureShowActivity.this, imgUrl);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void setSaveVisible(boolean visible) {
        if (visible) {
            saveImage.setVisibility(View.VISIBLE);
        } else {
            saveImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        if (success) {
            ToastUtil.show("保存成功", 2000);
            // Hides the button after a successful save; a failure leaves it shown.
            saveImage.setVisibility(View.GONE);
        } else {
            ToastUtil.show("保存失败", 2000);
        }
    }


    public void registerOrientationSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The accelerometer serves as the orientation source, sampled at the UI rate.
        mOrientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mOrientationListener = new OrientationListener(mOrientationHandler);

        sensorManager.registerListener(mOrientationListener,
                mOrientationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDestroy() {
        // Guards the case where registration never ran.
        if (sensorManager != null && mOrientationListener != null) {
            sensorManager.unregisterListener(mOrientationListener);
        }
        // Drops queued angle messages so no orientation change is requested after destroy.
        mOrientationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        dynamicId = intent.getStringExtra(EXTRA_DYNAMIC_ID);
        // A missing position defaults to 0, the first image.
        initialPosition = intent.getIntExtra(EXTRA_POSITION, 0);
    }

    public static void launch(Context context, String dynamicId, int position) {
        Intent intent = new Intent(context, PictureShowActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void bindDynamic(FollowDynamicEntity entity) {
        if (null != entity) {
            // entity.images is cast to ArrayList and the same list is handed to the adapter.
            images = (ArrayList<FollowDynamicEntity.ImageEntity>) entity.images;
            adapter = new PictureShowAdapter(this,
                    images);
            mViewPager.setAdapter(adapter);
            adapter.setOnPhotoLongClickListener(new PictureShowAdapter.OnPhotoLongClickListener() {
                @Override
                public void onPhotoLongClick(View view, int position, int position2) {
                    if (mPhotoPresenter == null) return;
                    mPhotoPresenter.onItemClick(view, position, position2);
                }
            });

            // For a start past 0, setCurrentItem changes the page, and onPageSelected fills in the
            // counter and save state. Page 0 is already current after setAdapter, so the listener
            // does not fire and the same work is done here.
            if (initialPosition > 0) {

                mViewPager.setCurrentItem(initialPosition);

            } else {
                mViewPager.setCurrentItem(0);
                mTextView.setText(1 + "/" + adapter.getCount());
                // currentIndex is still 0 at this point on the first bind.
                String imgUrl = images.get(currentIndex).small;
                mPhotoPresenter.checkSavedState(imgUrl);
            }

        }
    }
}

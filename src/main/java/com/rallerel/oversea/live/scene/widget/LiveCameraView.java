/*
 * A collapsible camera picker made of a horizontal list of cameras below a header with a logo, a
 * label and a toggle icon. Tapping the icon runs expand or collapse. Each is a 400 ms animation
 * that moves the view's height between 45 dp and 45 + 65 dp and cross-fades the list against the
 * logo and label. The selected camera id and the current source come from two LiveStorage
 * observers. These are registered during construction, removed on detach and re-added on attach,
 * with observersRegistered tracking which state they are in.
 */
package com.rallerel.oversea.live.scene.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.detail.adapter.LiveCameraAdapter;
import com.rallerel.oversea.report.data.cv.lob.LiveCvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import java.util.ArrayList;
import java.util.List;

import report.LiveReporter;
import app.live.report.LiveCvReporter;
import res.R;
import live.scene.storage.LiveStorage;
import app.util7.ScreenUtil;

public class LiveCameraView extends SkinnableConstraintLayout implements View.OnClickListener {

    /**
     * Length in milliseconds of both the expand and the collapse animation.
     */
    public static final int ANIMATION_DURATION = 400;
    public ImageView expendIcon;
    public RecyclerView cameraRecycler;
    public LiveCameraAdapter adapter;
    public List<CameraInfoEntity> cameras;
    public Context context;
    public String cameraId;
    /**
     * Starts true. expand acts only while this is true and sets it false, and collapse acts only
     * while it is false and sets it true, so taps on the icon alternate between the two.
     */
    public boolean expanded = true;
    public View cameraText;
    public View cameraLogo;
    public CameraExpendCallback expendCallback;
    @Nullable
    public LiveSourceEntity sourceEntity;
    /**
     * Stops onAttachedToWindow from registering the observers a second time after initView has
     * already registered them.
     */
    private boolean observersRegistered;

    public LiveCameraView(Context context) {
        super(context);
        initView(context);
    }

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_camera, this);
        expendIcon = (ImageView) this.findViewById(R.id.iv_expend);
        cameraLogo = this.findViewById(R.id.iv_camera_logo);
        cameraText = this.findViewById(R.id.tv_camera);
        cameraRecycler = (RecyclerView) this.findViewById(R.id.rv_camera);
        cameras = new ArrayList<>();
        // Read before setupCameraList so that the adapter can mark this id as selected from the
        // start.
        cameraId = (String) LiveStorage.get("key_camera_id");
        // These observers are registered here, removed on detach and registered again on attach.
        LiveStorage.observe("key_source", sourceObserver);
        LiveStorage.observe("key_camera_id", cameraIdObserver);
        observersRegistered = true;
        bindClickListener();
        setupCameraList();
    }

    /**
     * Instance field initializers run right after the superclass constructor and before initView,
     * so this observer already exists when initView registers it.
     */
    public Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(LiveSourceEntity liveSourceEntity) {
            // Only cached here. expand and onClick read it to report the camera and room ids, and
            // they skip reporting while it is null.
            sourceEntity = liveSourceEntity;
        }
    };

    public Observer2<String> cameraIdObserver = new Observer2<String>() {
        @Override
        public void onChanged(@Nullable String cameraId) {
            // Keeps the adapter's highlighted item in step with the stored camera id, including
            // when that id is null.
            selectCamera(cameraId);
        }
    };

    public final void setupCameraList() {
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // updateCameras later changes cameras in place and then notifies this adapter, so both
        // must stay paired.
        adapter = new LiveCameraAdapter(cameras,getContext());
        adapter.setSelectedCameraId(cameraId);
        cameraRecycler.setLayoutManager(llm);
        cameraRecycler.setAdapter(adapter);
    }

    public void expand() {
        if (expanded) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float slideOffset = (float) animation.getAnimatedValue();
                    // Example: if toPixelsFromDp returns 130 for 65 and 90 for 45, then at
                    // slideOffset 0.5 dividedHeight is 65 and the height becomes 155. The callback
                    // receives only the 65 above the base.
                    final int dividedHeight = (int) (ScreenUtil.toPixelsFromDp(getContext(), 65) * slideOffset);
                    layoutParams.height = (ScreenUtil.toPixelsFromDp(getContext(), 45) +
                            dividedHeight);
                    if (null != expendCallback) {
                        expendCallback.onHeightChanged(dividedHeight);
                    }
                    // Setting the params on every frame triggers a new layout at the new height.
                    setLayoutParams(layoutParams);
                    cameraRecycler.setAlpha(slideOffset);
                    cameraLogo.setAlpha(1.0f - slideOffset);
                    cameraText.setAlpha(1.0f - slideOffset);
                    expendIcon.setRotation(slideOffset * 180);
                }
            });
            valueAnimator.start();
            // The flag flips when the animation starts, not when it ends, so a second tap partway
            // through starts the opposite animation from its full end values.
            expanded = false;
            if (null != adapter) {
                // List items accept clicks only after the panel has opened.
                adapter.setClickable(true);
            }
            // A view event is reported only when a source has already arrived through
            // sourceObserver.
            if (null != sourceEntity) {
                LiveCvLob liveCvLob = new LiveCvLob();
                liveCvLob.cameraid = sourceEntity.cameraId;
                liveCvLob.roomid = sourceEntity.activityId;
                LiveCvReporter.reportCvLob("c_livercamerapop", "live_sceneLive", liveCvLob);
            }
        }
    }

    public void collapse() {
        if (!expanded) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float slideOffset = (float) animation.getAnimatedValue();
                    // Unlike expand, collapse reports no height changes to the callback. onClick
                    // calls onExpandToggled instead, once the collapse has started.
                    layoutParams.height = (int) (ScreenUtil.toPixelsFromDp(getContext(), 45) +
                            ScreenUtil.toPixelsFromDp(getContext(), 65) * slideOffset);
                    setLayoutParams(layoutParams);
                    cameraRecycler.setAlpha(slideOffset);
                    cameraLogo.setAlpha(1.0f - slideOffset);
                    cameraText.setAlpha(1.0f - slideOffset);
                    expendIcon.setRotation(slideOffset * 180);
                }
            });
            valueAnimator.start();
            expanded = true;
            if (null != adapter) {
                // expanded was just set to true, so this makes the items unclickable.
                adapter.setClickable(!expanded);
            }
        }
    }

    public boolean hasMultipleCameras() {
        // Needs the adapter to exist and more than one camera in the list. A single camera gives
        // false.
        return adapter != null && cameras.size() > 1;
    }

    public final void bindClickListener() {
        expendIcon.setOnClickListener(this);
    }

    public void updateCameras(List<CameraInfoEntity> cameraInfoEntities) {
        // cameras is created in initView, so this branch runs, and adapter must already be set by
        // setupCameraList. After the refresh, expand animates only if expanded is still true and
        // otherwise does nothing.
        if (null != cameras) {
            cameras.clear();
            cameras.addAll(cameraInfoEntities);
            adapter.notifyDataSetChanged();
        }
        expand();
    }

    public final void selectCamera(String cameraId) {
        // The id is stored even without an adapter, so setupCameraList can apply it later.
        this.cameraId = cameraId;
        if (adapter != null) {
            adapter.setSelectedCameraId(cameraId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        // The click is reported in both directions, before the animation starts.
        if (id == R.id.iv_expend) {
            if (null != sourceEntity) {
                LiveReporter.reportCameraClick(sourceEntity.cameraId, sourceEntity.activityId);
            }
            if (expanded) {
                expand();
            } else {
                collapse();
                // The callback fires only on the collapse path. The expand path informs the
                // callback through onHeightChanged instead.
                if (null != expendCallback) {
                    expendCallback.onExpandToggled();
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach after construction, because initView has already registered both
        // observers.
        if (!observersRegistered) {
            LiveStorage.observe("key_source", sourceObserver);
            LiveStorage.observe("key_camera_id", cameraIdObserver);
            observersRegistered = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both observers are removed together. The view registers them again if it is
        // attached later.
        if (sourceObserver != null) {
            LiveStorage.removeObserver("key_source", sourceObserver);
            LiveStorage.removeObserver("key_camera_id", cameraIdObserver);
            observersRegistered = false;
        }
    }

    public void setCameraExpendCallback(CameraExpendCallback callback) {
        this.expendCallback = callback;
    }

    /**
     * onHeightChanged receives the extra pixels above the 45 dp base on each expand frame.
     * onExpandToggled is called after a collapse started from the icon.
     */
    public interface CameraExpendCallback {
        void onHeightChanged(int dividedChange);

        void onExpandToggled();
    }
}

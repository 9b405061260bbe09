/*
 * Shows a panel that slides in from the right and lists the live room's cameras, so the viewer can
 * switch between them. setLiveCameraList refills cameraList, which the adapter reads in place, and
 * then notifies the adapter if it exists. show builds the adapter, asks the display layout to
 * present this panel and animates it in. hide animates it out and then calls ViewUtils2.removeView
 * on the display layout's container. Each item's tap goes to a CameraItemClickListener, and the
 * active camera is highlighted by comparing ids with LiveCompat.currentCameraId.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.AnimationUtil.AbstractTaskRunnable;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import app.feed2.ViewUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LiveCameraLayout extends LiveBaseLayout {

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;

    private BaseListAdapter<CameraInfoEntity> adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * reassigned; a new list would leave the adapter showing the old data.
     */
    private List<CameraInfoEntity> cameraList = new ArrayList<>();
    @Nullable
    LiveDisplayLayout displayLayout;

    public LiveCameraLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_camera_switch;
    }

    @WithTryCatchRuntime
    private void initView() {
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Built anew, with a new layout manager, on every call from show(); until the first show,
        // adapter is null.
        adapter = new BaseListAdapter<CameraInfoEntity>(cameraList) {

            @Override
            public int obtainLayoutResourceID(int position) {
                return R.layout.item_live_switch_camera_template_fullscreen;
            }

            @Override
            public void setUI(CommonViewHolder holder, int position, CameraInfoEntity item, @NonNull List<Object> payloads) {
                bindItem(holder, position, item, payloads);
            }

            public void bindItem(CommonViewHolder holder, int position, CameraInfoEntity item, @NonNull List<Object> payloads) {
                holder.setImageByUrl(mContext, R.id.ivBg, item.cameraImage, R.drawable.bg_live_camera);
                holder.setText(R.id.tvCamera, item.cameraName);
                // payIcon is parsed as a number and the pay badge shows only when it equals 1; any
                // other value hides it.
                holder.setVisibility(R.id.ivPay, NumberUtil.parseInt(item.payIcon) == 1 ? View.VISIBLE : View.GONE);

                LinearLayout llCamera = holder.getView(R.id.llCamera);
                // Uses the same test as CameraItemClickListener, so the highlighted item is
                // exactly the one whose tap posts no event.
                llCamera.setSelected(!TextUtils.isEmpty(item.cameraId) && TextUtils.equals(item.cameraId, LiveCompat.currentCameraId));
                // A new listener is attached on every bind, so it always holds the item currently
                // at this position.
                holder.setOnClickListener(R.id.llRoot, new CameraItemClickListener(this, item));
            }

        };
        mRecyclerView.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    public void setLiveCameraList(@Nullable LiveCameraListEntity list) {
        cameraList.clear();
        // A null entity or null camera list leaves the panel empty instead of failing.
        if (list != null && list.cameras != null) {
            cameraList.addAll(list.cameras);
        }
        // Before show() has built the adapter the data is only stored; the adapter reads it when
        // created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.llRoot)
    @WithTryCatchRuntime
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            // A tap on the root container closes the panel.
            case R.id.llRoot:
                hide();
        }
    }

    public void setDisplayLayout(@NonNull LiveDisplayLayout displayLayout) {
        this.displayLayout = displayLayout;
    }

    @WithTryCatchRuntime
    public void show() {
        initView();
        // The root is hidden first and made visible only in the animation's end callback; with a
        // width of 300 it slides from x offset 300 to 0.
        mLlRoot.setVisibility(View.INVISIBLE);
        if (displayLayout != null) {
            displayLayout.showLiveCameraLayout();
        }
        mLlRoot.startAnimation(AnimationUtil.translateAnimation(mLlRoot.getWidth(), 0, 0, 0, new AbstractTaskRunnable() {
            @Override
            public void onAnimationEnd() {
                mLlRoot.setVisibility(View.VISIBLE);
            }
        }));
    }

    @WithTryCatchRuntime
    public void hide() {
        // Slides from 0 to the root's width, off to the right; only when the animation ends is the
        // root hidden and the container removal done.
        mLlRoot.startAnimation(AnimationUtil.translateAnimation(0, mLlRoot.getWidth(), 0, 0, new AbstractTaskRunnable() {
            @Override
            public void onAnimationEnd() {
                mLlRoot.setVisibility(View.INVISIBLE);
                if (displayLayout != null) {
                    ViewUtils2.removeView(displayLayout.getContainer(), jumperType);
                }
            }
        }));
    }

}

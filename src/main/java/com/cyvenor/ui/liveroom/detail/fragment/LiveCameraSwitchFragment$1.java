/*
 * Grid adapter that binds each CameraInfoEntity to a tile with a background image, name, pay badge
 * and selected state, and gives the tile a click listener that holds that item. Selection is
 * worked out again on every bind from the fragment's cameraId. After changing that id, the
 * fragment only needs to call notifyDataSetChanged to move the highlight.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.util.NumberUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

class LiveCameraSwitchFragment$1 extends BaseListAdapter<CameraInfoEntity> {
    final LiveCameraSwitchFragment fragment;

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull final CameraInfoEntity data, @NonNull List<Object> payLoads) {
        holder.setImageByUrl(fragment.getActivity(), R.id.ivBg, data.cameraImage, R.drawable.bg_live_camera);
        holder.setText(R.id.tvCamera, data.cameraName);
        // The badge is shown with VISIBLE (0) only when payIcon converts to 1; any other result
        // hides it with GONE (8).
        holder.setVisibility(R.id.ivPay, NumberUtil.toInt(data.payIcon) == 1 ? 0 : 8);
        LinearLayout llCamera = (LinearLayout) holder.getView(R.id.llCamera);
        MgFrescoImageView ivCamera = (MgFrescoImageView) holder.getView(R.id.ivCamera);
        TextView tvCamera = (TextView) holder.getView(R.id.tvCamera);
        // A camera with an empty id is never highlighted, even when the fragment's cameraId is
        // also empty or null.
        boolean selected = !TextUtils.isEmpty(data.cameraId) && TextUtils.equals(data.cameraId, fragment.cameraId);
        llCamera.setSelected(selected);
        ivCamera.setSelected(selected);
        tvCamera.setSelected(selected);
        // A new listener is made on each bind so it holds the item now shown in this recycled
        // holder, not one from an earlier position.
        holder.setOnClickListener(R.id.llRoot, new LiveCameraSwitchFragment$1$1(this, data));
    }

    LiveCameraSwitchFragment$1(LiveCameraSwitchFragment fragment, List<CameraInfoEntity> list, LayoutInflater inflater) {
        super(list, inflater);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_live_switch_camera_template;
    }
}

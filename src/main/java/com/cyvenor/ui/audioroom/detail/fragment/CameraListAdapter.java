/*
 * Fills one grid card per CameraInfoEntity: background image, name, a pay badge and the selected
 * state. Selection is computed from fragment.cameraId on every bind, so the fragment's
 * notifyDataSetChanged calls are what move the highlight after a list load or a camera switch.
 * Each bind also attaches a fresh CameraClickListener for the item, which reaches back to the
 * fragment to send the switch request.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

class CameraListAdapter extends BaseListAdapter<CameraInfoEntity> {

    final AudioLiveCameraSwitchFragment fragment;

    CameraListAdapter(AudioLiveCameraSwitchFragment fragment, List<CameraInfoEntity> data, LayoutInflater inflater) {
        super(data, inflater);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int itemViewType) {
        return R.layout.item_audio_live_switch_camera_template;
    }

    @Override

    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder, final int dataPosition, @NonNull final CameraInfoEntity data, @NonNull List<Object> payloads) {
        // handle image.
        holder.setImageByUrl(fragment.getActivity(), R.id.ivBg, data.cameraImage, R.drawable.bg_live_camera);
        // handle content.
        holder.setText(R.id.tvCamera, data.cameraName);
        // payIcon is stored as a string and parsed here; only the value 1 shows the badge, and any
        // other result hides it.
        int payIcon = NumberUtil.parseInt(data.payIcon);
        holder.setVisibility(R.id.ivPay, (payIcon == 1) ? View.VISIBLE : View.GONE);
        // handle selected state.
        LinearLayout llCamera = (LinearLayout) holder.getView(R.id.llCamera);
        MgFrescoImageView ivCamera = (MgFrescoImageView) holder.getView(R.id.ivCamera);
        TextView tvCamera = (TextView) holder.getView(R.id.tvCamera);
        // For example, a card with id "a" is selected when the fragment's cameraId is "a"; if both
        // ids are empty, the card is not selected.
        boolean selected = !TextUtils.isEmpty(data.cameraId)
                && TextUtils.equals(data.cameraId, fragment.cameraId);

        // All three views get the same state, so their state-based backgrounds and colors change
        // together.
        llCamera.setSelected(selected);
        ivCamera.setSelected(selected);
        tvCamera.setSelected(selected);
        //  camera click event
        holder.setOnClickListener(R.id.llRoot, new CameraClickListener(this, data));
    }
}

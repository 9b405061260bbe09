/*
 * Binds each camera entry to a row of the multi-view switch list. Each row gets a rounded
 * background image, the camera name and an optional corner label. The row whose cameraId matches
 * the value stored under "key_camera_id" in LiveStorage is highlighted. Tapping a row for any
 * other camera posts a "live_switch_camera" LiveMessage carrying that camera, then a
 * "dialog_hide_all" message. The owning layout supplies the context used for pixel conversion.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.image.callback.BaseCallback;
import app.util.ScreenUtils;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.widget.CommonAdapter;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.R;
import player.message.LiveMessage;
import live.scene.storage.LiveStorage;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;

import java.util.List;

/**
 * 多视角列表的适配器
 */
public class CameraAdapter extends CommonAdapter<CameraInfoEntity> {

    /**
     * Used only for its context, to convert the corner radius from dp to pixels.
     */
    public final LiveCameraLayout owner;

    /**
     * @param owner 所属的多视角界面
     * @param data  视角列表
     */
    public CameraAdapter(LiveCameraLayout owner, List data) {
        super(data);
        this.owner = owner;
    }


    /**
     * Shows resid until the image loads and rounds the corners by 6dp. A load failure is reported
     * through the inherited errorListener, and success needs no handling.
     */
    private void setImageUrl(MgFrescoImageView imageView, final String url, int resid) {
        ImageLoader.loadImage(imageView, url, ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(resid).setRounded(true).withCornerRadius(ScreenUtils.dpToPx(owner.context, 6.0F)).build(), new BaseCallback() {
            @Override
            public void onSuccess() {
                // No implementation needed
            }

            @Override
            public void onError() {
                // When no listener is set, a failed load is not logged.
                if (errorListener != null) {
                    errorListener.logError("commonadapter ImageView icon " + url);
                }
            }
        });
    }

    @Override
    public void setUI(ViewHelper adapterItem, int position, final CameraInfoEntity camera, @NonNull List<Object> payloads) {
        setImageUrl((MgFrescoImageView) adapterItem.findView(R.id.ivBg), camera.cameraImage, R.drawable.bg_live_camera);

        adapterItem.setText(R.id.tvCamera, camera.cameraName);
        // The label shows only when a style exists and its font text is non-empty. Otherwise it is
        // set to GONE so a reused row does not keep the previous camera's label.
        if (camera.cornerLabelStyle != null && !TextUtils.isEmpty(camera.cornerLabelStyle.font)) {
            adapterItem.setText(R.id.tv_camera_vip, camera.cornerLabelStyle.font);
            adapterItem.setVisibility(R.id.tv_camera_vip, View.VISIBLE);
        } else {
            adapterItem.setVisibility(R.id.tv_camera_vip, View.GONE);
        }
        // An empty cameraId is never selected, even when the stored value is also empty.
        boolean isSelected = !TextUtils.isEmpty(camera.cameraId) && TextUtils.equals(camera.cameraId, (CharSequence) LiveStorage.get("key_camera_id"));
        adapterItem.findView(R.id.tvCamera).setSelected(isSelected);
        // The selected state and the v_selected marker are set on every bind, so reused rows are
        // reset either way.
        adapterItem.setVisibility(R.id.v_selected, isSelected ? View.VISIBLE : View.GONE);
        adapterItem.setOnClickListener2(R.id.llRoot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage is read again at click time rather than reusing isSelected from binding,
                // so the check uses the current selection. Tapping the current camera, or one with
                // no id, posts nothing.
                if (TextUtils.isEmpty(camera.cameraId) || TextUtils.equals(camera.cameraId, (CharSequence) LiveStorage.get("key_camera_id"))) {
                    return;
                }
                LiveMessage liveMessage = BeaconBuilder.create(LiveMessage.class, "live_switch_camera")
                        .withData(camera)
                        .build();
                BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
                // Sent after the switch message, so the dialog is hidden only once the switch
                // request has been posted.
                liveMessage = BeaconBuilder.create(LiveMessage.class, "dialog_hide_all")
                        .build();
                BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
            }
        });
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every view type uses this one template.
        return R.layout.item_live_switch_camera_template_fullscreen;
    }

}

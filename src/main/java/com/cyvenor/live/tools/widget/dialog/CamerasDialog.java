/*
 * Dialog that shows a grid of cameras, lets the user switch the selected one, and refreshes each
 * camera's details from a server camera list. show(...) stores the activity id and type, shows the
 * dialog, gives the adapter the caller's cameras and selection, then requests the list. onSuccess
 * merges matching entries by camera id into the adapter's existing models. Window size and
 * placement follow the screen shape: half width on the right when wider than tall, otherwise half
 * height at the bottom. Picking a different camera updates the adapter's selection, shows a toast
 * and notifies the ChangeCamerasListener.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.adpater.CamerasAdapter;
import com.cyvenor.live.liveplay.ui.StarLiveActivity;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.data.CameraDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.ArrayList;
import java.util.List;

public class CamerasDialog extends PlayBaseDialog implements AdapterView.OnItemClickListener {
    private GridView mCamerasView;
    private CamerasAdapter mCamerasAdapter;
    private String mActivityId;
    private String mType;
    private ChangeCamerasListener mChangeCamerasListener;


    public CamerasDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_cameras_layout);
        setCanceledOnTouchOutside(true);
        initUI();
        changeWindow();
    }

    public void initUI() {
        mCamerasView = findViewById(R.id.gv_camers);
        mCamerasAdapter = new CamerasAdapter(getContext());
        mCamerasView.setAdapter(mCamerasAdapter);
        mCamerasView.setOnItemClickListener(this);
    }

    /**
     * show() comes before setCameras because the first show runs onCreate, which creates
     * mCamerasAdapter; changeWindow is repeated here since onCreate runs only once and the
     * orientation may have changed since then.
     */
    public void show(List<LiveDetailModel> cameras, LiveDetailModel selectCamera, String activityId, String type) {
        this.mActivityId = activityId;
        this.mType = type;
        changeWindow();
        show();
        mCamerasAdapter.setCameras(cameras, selectCamera);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CamerasAdapter adapter = (CamerasAdapter) parent.getAdapter();
        LiveDetailModel detailModel = adapter.getItem(position);
        // Compares by reference, so tapping the camera that is already selected shows no toast and
        // fires no callback.
        if (adapter.getSelectCameras() != detailModel) {
            mCamerasAdapter.setSelectCameras(detailModel);
            MaxToast.makeShortText(mContext.getResources().getString(R.string.live_start_change, detailModel
                    .getTitle()));
            if (mChangeCamerasListener != null) {
                mChangeCamerasListener.changeCamera(detailModel);
                boolean isStarLive = mContext instanceof StarLiveActivity;
            }
        }
    }

    @Override
    public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
        // Only the camera list response is handled; responses for any other URL are ignored.
        if (result.getUrl().contains("https://api.live.example/v1/camera/list")) {
            String cameras = null;
            // A parse failure is caught and logged, leaving cameras null so the merge below is
            // skipped.
            try {
                JSONObject jsonObject = JSON.parseObject(resultModel.getData());
                cameras = jsonObject.getString("cameras");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(cameras)) {
                List<CameraDataModel> dataModels = JSON.parseArray(cameras, CameraDataModel.class);
                List<LiveDetailModel> detailModels = new ArrayList<>();
                for (CameraDataModel dataModel : dataModels) {
                    detailModels.add(dataModel.conver());
                }
                // Server data is copied into the adapter's existing model objects instead of
                // replacing the list. Example: the adapter holds cameras A and B, and the server
                // returns B' and C; B takes B's online, vip, image, title and chat fields, A stays
                // unchanged and C is dropped.
                List<LiveDetailModel> models = mCamerasAdapter.getCameras();
                if (null != models) {
                    for (int i = 0; i < models.size(); i++) {
                        LiveDetailModel detailModel = models.get(i);
                        // Linear search per adapter entry; break stops at the first matching
                        // camera id.
                        for (int j = 0; j < detailModels.size(); j++) {
                            LiveDetailModel model = detailModels.get(j);
                            if (TextUtils.equals(detailModel.getCameraId(), model.getCameraId())) {
                                detailModel.setOnLine(model.getOnLine());
                                detailModel.setVip(model.getVip());
                                detailModel.setImage(model.getImage());
                                detailModel.setTitle(model.getTitle());
                                detailModel.setChatFlag(model.getChatFlag());
                                detailModel.setChatKey(model.getChatKey());
                                break;
                            }
                        }
                    }
                    mCamerasAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void loadData() {
        // Without both an activity id and a type no request is sent, and the adapter keeps the
        // caller's data as given.
        if (StringUtil.isNullorEmpty(mActivityId) || StringUtil.isNullorEmpty(mType)) {
            return;
        }
        FormEncodingBuilderEx builder = new FormEncodingBuilderEx();
        builder.add("activityId", mActivityId);
        builder.add("type", mType);
        builder.add("uid", UserInfoManager.getInstance().getUid());
        get("https://api.live.example/v1/camera/list", builder.build());
    }

    public void setChangeCamerasListener(ChangeCamerasListener changeCamerasListener) {
        this.mChangeCamerasListener = changeCamerasListener;
    }

    /**
     * Example: a 1920x1080 screen is wider than tall, giving a right-side window 960 px wide at
     * full height; at 1080x1920 it becomes a bottom window at full width and 960 px high.
     */
    public void changeWindow() {
        Window window = getWindow();
        if (null != window) {


            window.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (dm.widthPixels > dm.heightPixels) {
                window.setWindowAnimations(R.style.dialog_window_right_anim);
                window.setGravity(Gravity.RIGHT);
                lp.width = dm.widthPixels / 2;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            } else {
                window.setWindowAnimations(R.style.select_dialog_window_anim);
                window.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = dm.heightPixels / 2;
            }

            window.setAttributes(lp);
        }
    }

    public interface ChangeCamerasListener {
        void changeCamera(LiveDetailModel model);
    }

}

/*
 * Shows a list of stars in a half-screen dialog and keeps their follow state in step with the
 * server and the host activity. A caller opens it with show, which seeds the adapter with a given
 * list, moves the performing star to the top and then asks the server for a fresh list for the
 * camera; the list reply replaces the adapter data. Taps reach this class from the adapter through
 * the StarListener callbacks: a photo tap jumps to the star's page, and a follow tap posts a
 * follow or unfollow request. Replies come back through onSuccess and onSuccessInError, matched by
 * request URL, and follow changes update both the adapter rows and the activity's toolbar.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.adpater.LiveStarsAdapter;
import com.cyvenor.live.liveplay.ui.StarLiveActivity;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.StarModelList;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.List;
import java.util.Map;

public class LiveStarsListDialog extends PlayBaseDialog implements LiveStarsAdapter.StarListener {

    private ListView mStarsList;
    private Activity mActivity;
    private LiveStarsAdapter mAdapter;
    /**
     * Id of the star now performing, kept from show so that a later list reply can hand it to the
     * adapter again.
     */
    private String mPerformStar;
    /**
     * Camera id and type must both be non-empty before loadData sends a request, but only the
     * camera id goes into the request.
     */
    private String mCameraId;
    private String mType;

    public LiveStarsListDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_stars_list_layout);
        setCanceledOnTouchOutside(true);
        initUI();
        // Window sizing runs here and again in show, so each show picks up the current
        // orientation.
        changeWindow();
    }

    /**
     * Builds the adapter that the rest of the class uses; this runs the first time the dialog is
     * shown.
     */
    public void initUI() {
        mStarsList = findViewById(R.id.lv_stars);
        mAdapter = new LiveStarsAdapter(mActivity);
        mAdapter.setStarListener(this);
        mStarsList.setAdapter(mAdapter);
    }

    @Override
    public void onSuccessInError(RespResult result, ResultModel resultModel) throws MaxException {
        String url = result.getUrl();
        if (url.contains("https://fans.feed.person.example/fans/addFollow")) {
            MaxToast.makeShortText(resultModel.getMsg());
        } else if (url.contains("https://fans.feed.person.example/fans/removeFollow")) {
            MaxToast.makeShortText(resultModel.getMsg());
        }
    }

    @Override
    public void onSuccess(RespResult result, ResultModel data) throws MaxException {
        String url = result.getUrl();
        //关注明星接口返回，需要更新关注状态
        if (TextUtils.equals("https://fans.feed.person.example/fans/addFollow", url)) {
            MaxToast.makeShortText("关注成功");
            // The request map was posted as the tag, so its followid entry is the id of the star
            // that was followed.
            Map<String, String> params = (Map<String, String>) result.getTag();
            if (params != null)
                updateStarsByStarId(params.get("followid"), true);
        } else if (TextUtils.equals("https://fans.feed.person.example/fans/removeFollow", url)) {
            MaxToast.makeShortText("已取消关注");
            Map<String, String> params = (Map<String, String>) result.getTag();
            if (params != null)
                updateStarsByStarId(params.get("followid"), false);
        } else if (TextUtils.equals("https://mlp.bz.example/v1/star/list", url)) {
            try {
                // A parse failure is printed and swallowed, and the adapter keeps its current
                // rows; a null list is ignored as well.
                StarModelList starModelList = JSON.parseObject(data.getData(), StarModelList.class);
                if (starModelList != null) {
                    udpataStars(starModelList.getList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //通过明星id更新关注状态
    private void updateStarsByStarId(String aStarId, boolean aIsFollow) {
        // Every row whose uid matches is set to 1 or 0, so rows with a duplicate uid change
        // together. Example: following B in rows A, B, C sets only B's flag to 1. A
        // StarLiveActivity host is then told so its toolbar matches.
        if (mAdapter == null)
            return;
        List<StarModel> starModels = mAdapter.getStars();
        if (starModels == null)
            return;
        for (StarModel starModel : starModels) {
            if (TextUtils.equals(starModel.getUid(), aStarId)) {
                starModel.setIsFollowed(aIsFollow ? 1 : 0);
            }
        }

        //更新工具条上明星关注状态
        if (mActivity != null && mActivity instanceof StarLiveActivity) {
            ((StarLiveActivity) mActivity).updateFollow(aStarId, aIsFollow);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void udpataStars(List<StarModel> aStarModels) {
        if (aStarModels != null) {
            // The stored performer id is passed again, but unlike show this path does not move the
            // performer to the top.
            mAdapter.setStars(aStarModels, mPerformStar);
            mAdapter.notifyDataSetChanged();
            updateFollowedState(aStarModels);
        }
    }

    private void updateFollowedState(List<StarModel> aStarModels) {
        if (aStarModels == null || aStarModels.isEmpty())
            return;
        for (StarModel starModel : aStarModels) {
            // Each star's own flag is fed back through updateStarsByStarId. The rows keep the same
            // values, but the state is forwarded to the host activity and the list is redrawn once
            // per star.
            updateStarsByStarId(starModel.getUid(), starModel.isFollowed());
        }
    }

    /**
     * 点击明星头像的回调，跳转到明星落地页
     *
     * @param aStar 被点击的明星
     */
    @Override
    public void onPhoto(StarModel aStar) {
        if (aStar == null)
            return;
        //明星落地页
        ICustomOpSDK opSDK = MgLive.getCustomOpSDK();
        if (opSDK != null) {
            // Role 2 maps to user type "5" and any other role maps to "4". Without the custom SDK
            // no jump happens, but the dialog still closes.
            String userType = aStar.getRole() == 2 ? "5" : "4";
            opSDK.custonJumpToDetails(mActivity, userType, aStar.getUid());
        }
        try {
            if (isShowing())
                dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onFollow(StarModel aStar) {
        if (aStar == null)
            return false;

        //需要登录
        if (UserInfoManager.getInstance().isLogin()) {
            // When the star's uid is the user's own, no request is sent and the code falls through
            // to close the dialog and return false.
            if (!UserInfoManager.getInstance().getUid().equals(aStar.getUid())) {
                if (aStar.isFollowed()) {
                    cancleFollow(aStar.getUid());
                } else {
                    followStar(aStar.getUid());
                }
                // True means a request was posted and the dialog stays open; the row changes only
                // when onSuccess arrives.
                return true;
            }
        } else {
            // A logged-out tap starts login and then closes the dialog.
            MgLive.login(getContext());
        }
        try {
            if (isShowing())
                dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //加载明星列表信息
    private void loadData() {
        //判断是否登陆之后的环境
        if (!UserInfoManager.getInstance().isLogin()) {
            // When logged out no request is made, and the list given to show stays as the content.
            return;
        }
        if (StringUtil.isNullorEmpty(mCameraId) || StringUtil.isNullorEmpty(mType))
            return;
        //加载明星列表
        FormEncodingBuilderEx builder = new FormEncodingBuilderEx();
        builder.add("cameraId", mCameraId);
        post("https://mlp.bz.example/v1/star/list", builder.build());
    }

    //关注明星
    private void followStar(String aFollowId) {
        FormEncodingBuilderEx builder = new FormEncodingBuilderEx();
        builder.add("uid", UserInfoManager.getInstance().getUid());
        builder.add("token", UserInfoManager.getInstance().getToken());
        builder.add("followid", aFollowId);
        Map<String, Object> params = builder.build();
        // The same map is both the request body and the tag, which lets onSuccess read followid
        // from the reply.
        post("https://fans.feed.person.example/fans/addFollow", params, params);
    }

    //取关明星
    private void cancleFollow(String aFollowId) {
        FormEncodingBuilderEx builder = new FormEncodingBuilderEx();
        builder.add("uid", UserInfoManager.getInstance().getUid());
        builder.add("token", UserInfoManager.getInstance().getToken());
        builder.add("followid", aFollowId);
        Map<String, Object> params = builder.build();
        post("https://fans.feed.person.example/fans/removeFollow", params, params);
    }

    /**
     * 外部显示弹窗
     *
     * @param aStarModels    明星列表数据
     * @param aPerformStarId 表演者id
     */
    public void show(List<StarModel> aStarModels, String aPerformStarId, String aCameraId, String aType) {
        mCameraId = aCameraId;
        mType = aType;
        changeWindow();
        // This must run before mAdapter is touched, because the first show triggers onCreate,
        // which builds the adapter.
        show();
        mPerformStar = aPerformStarId;
        // Reorders the caller's list in place before the adapter receives it.
        performStarToFirst(aStarModels, aPerformStarId);
        mAdapter.setStars(aStarModels, aPerformStarId);
        //主动拉取明星列表
        loadData();
    }

    /**
     * 当前正在表演的明星
     *
     * @param aStarId 明星id
     */
    public void notifyPerformStar(String aStarId, boolean aShowCoverView) {
        // With the cover view shown, the named star is moved to the top and marked as performer;
        // an empty id changes nothing. Otherwise the performer mark is cleared with null and the
        // order is kept.
        if (aShowCoverView) {
            if (StringUtil.isNullorEmpty(aStarId) || mAdapter == null)
                return;
            List<StarModel> starModels = mAdapter.getStars();
            if (starModels != null) {
                performStarToFirst(starModels, aStarId);
                mAdapter.setStars(starModels, aStarId, isShowing());
            }
        } else {
            if (mAdapter == null)
                return;
            List<StarModel> starModels = mAdapter.getStars();
            if (starModels != null) {
                mAdapter.setStars(starModels, null, isShowing());
            }
        }
    }

    //调整演出明星的顺序
    private List<StarModel> performStarToFirst(List<StarModel> aStarModels, String aStarId) {
        if (aStarModels == null || StringUtil.isNullorEmpty(aStarId))
            return aStarModels;

        StarModel obj = null;
        // The loop does not stop at the first match, so with duplicate uids the last match is the
        // one moved. Example: [A, B, C] with C's id becomes [C, A, B]; an id that is not found
        // leaves the list unchanged.
        for (int i = 0; i < aStarModels.size(); i++) {
            StarModel starModel = aStarModels.get(i);
            if (starModel != null) {
                if (aStarId.equals(starModel.getUid())) {
                    obj = starModel;
                }
            }
        }
        if (obj != null) {
            aStarModels.remove(obj);
            aStarModels.add(0, obj);
        }
        return aStarModels;
    }

    public void changeWindow() {
        Window window = this.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            final int screenWidthPixels = outMetrics.widthPixels;
            final int screenHeightPixels = outMetrics.heightPixels;
            // Landscape gives a right-hand panel half the screen wide and full height; portrait,
            // or a square screen, gives a bottom sheet at full width and half the height. Example:
            // 2340x1080 gives a panel 1170 pixels wide, and 1080x2340 gives a sheet 1170 pixels
            // tall.
            if (screenWidthPixels > screenHeightPixels) {
                window.setWindowAnimations(R.style.dialog_window_right_anim);
                window.setGravity(Gravity.RIGHT);
                attributes.width = screenWidthPixels / 2;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                window.setWindowAnimations(R.style.select_dialog_window_anim);
                window.setGravity(Gravity.BOTTOM);
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = screenHeightPixels / 2;
            }
            window.setAttributes(attributes);
        }
    }
}

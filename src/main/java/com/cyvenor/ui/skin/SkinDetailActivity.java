/*
 * Shows the details of one skin (a swipeable row of preview images with a page indicator) and lets
 * the user share it or apply it as the current skin. The skin arrives either as a whole bean
 * passed by start() or as an id in the intent, in which case loadDetail() fetches it and fills the
 * page when the request succeeds. setupContent() compares the skin with SkinManager's current skin
 * to pick the button state, then builds the image list and indicator. Tapping the button runs
 * purchaseSkin(), which sends non-VIP users to a payment web page for VIP skins and otherwise asks
 * SkinManager to apply the skin. skinChangeListener tracks the apply in the shared applying and
 * using flags and switches the button to its in-use look.
 */
package com.cyvenor.ui.skin;

import app.core.AppContext;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.SkinViewHelper;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinLoadTask;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.RequestErrorData;
import com.rallerel.mpdt.error.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.ui.skin.bean.SkinListResponse;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 皮肤详情页界面
 */
public class SkinDetailActivity extends BaseActivity {

    /**
     * The bean key is private and only start() sets it, while the id and pre keys are public so
     * other launchers can open the page with just an id.
     */
    private static final String EXTRA_SKIN_ENTITY = "intent_key_skin_entity";
    public static final String EXTRA_SKIN_ID = "intent_key_skin_id";
    public static final String EXTRA_SKIN_PRE = "intent_key_skin_pre";

    /**
     * Only set in the not-in-use branch of setupContent(), where it gets the VIP or free tips
     * text.
     */
    @BindView(R.id.vip_tips_txt)
    TextView mVipTipsTxt;

    /**
     * Passes the full bean, so onInitializeData() sees a non-null skinData and builds the page
     * without a network request.
     */
    public static void start(Context context, SkinListResponse.DataBean skinEntity) {
        Intent intent = new Intent(context, SkinDetailActivity.class);
        intent.putExtra(EXTRA_SKIN_ENTITY, skinEntity);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.contentList)
    RecyclerView mContentList;
    @BindView(R.id.btn_use)
    TextView mBtnUse;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.rgIndicator)
    RadioGroup mRgIndicator;
    /**
     * Created in setupContent(); the scroll listener reads it to find which page has settled.
     */
    private LinearLayoutManagerWrapper layoutManager;

    /**
     * Holds the skin from the intent bean or from handleDetail(); it stays null until one of these
     * sets it, and share() returns early while it is null.
     */
    private SkinListResponse.DataBean skinData;
    /**
     * Set to true when the skin matches the current one or after a successful apply, and never set
     * back to false here; it picks the button's look in setupContent().
     */
    private boolean using;
    /**
     * True from onApplyStart until onApplyFinish, so purchaseSkin() ignores taps while an apply is
     * running.
     */
    private boolean applying = false;

    /**
     * The id and the optional extra parameter are only used to build the detail request when no
     * bean was passed.
     */
    private String skinId;
    private String skinPre;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skin_detail;
    }

    @Override
    protected boolean useImmersiveMode() {
        return true;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        skinData = (SkinListResponse.DataBean) getIntent().getSerializableExtra(EXTRA_SKIN_ENTITY);
        skinId = getIntent().getStringExtra(EXTRA_SKIN_ID);
        skinPre = getIntent().getStringExtra(EXTRA_SKIN_PRE);

        // finish() only schedules closing, so the rest of this method still runs and wires the
        // title bar.
        if (skinData == null && skinId == null) {
            finish();
        }

        // Title bar items are told apart by a byte id, and the same id 2 is hidden on load failure
        // so share cannot be tapped.
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte id) {
                // 1: back button, 2: share button
                if (1 == id) {
                    finish();
                } else if (2 == id) {
                    share();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        if (skinData == null) {
            return;
        }
        // Builds the share card from the skin's image URL, name, share URL and description.
        ShareInfo shareInfo = new ShareInfo(skinData.imgVUrl, skinData.skinName, skinData.shareUrl, skinData.shareDesc);
        shareInfo.setTypeList(ShareTypes.getDefaultList()).setValue("7");
        MGShareActivity.goShare(this, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(this));
    }

    /**
     * Sends skinId, plus skinPre only when it is non-empty, and routes the three callback cases to
     * the helper methods below.
     */
    private void loadDetail() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("skinId", skinId);
        if (!TextUtils.isEmpty(skinPre)) {
            params.put("", skinPre);
        }
        getHttpHelper().request("", params, new ImgoHttpCallBack<SkinListResponse.DataBean>() {
            @Override
            public void success(SkinListResponse.DataBean result) {
                handleDetail(result);
            }

            @Override
            public void failed(@Nullable SkinListResponse.DataBean result, int type, int errorCode, @Nullable String erroStr, @Nullable Throwable ex) {
                handleFailure(result, type, errorCode, erroStr, ex);
            }

            // Cached previews go to handlePreview(), which is empty, so only a live response fills
            // the page.
            @Override
            public void previewCache(SkinListResponse.DataBean result) {
                handlePreview(result);
            }

            // A null body on a successful response gets the same empty state and share hiding as a
            // failure, and the error is reported with 200 as both type and code.
            public void handleDetail(SkinListResponse.DataBean result) {
                if (result != null) {
                    skinData = result;
                    setupContent();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    mTitleBar.setItemVisibility((byte) 2, View.GONE);
                    ErrorReporter.report("", new RequestErrorData(200, 200, "", getRequestRecord().getFinalUrl()).toReportString());
                }
            }

            public void handlePreview(SkinListResponse.DataBean dataBean) {

            }

            // Calls the base failed() first to keep its default handling, then shows the empty
            // view, hides share and reports the request error with its type, code, message and
            // final URL.
            public void handleFailure(@Nullable SkinListResponse.DataBean result, int type, int errorCode, @Nullable String erroStr, @Nullable Throwable ex) {
                super.failed(result, type, errorCode, erroStr, ex);
                llEmpty.setVisibility(View.VISIBLE);
                mTitleBar.setItemVisibility((byte) 2, View.GONE);
                ErrorReporter.report("", new RequestErrorData(type, errorCode, erroStr, getRequestRecord().getFinalUrl()).toReportString());
            }
        });
    }

    /**
     * Picks the path from skinData: a bean from start() is shown at once, otherwise the detail is
     * loaded by id.
     */
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (skinData != null) {
            setupContent();
        } else {
            loadDetail();
        }
    }

    /**
     * Requires skinData to be non-null.
     */
    private void setupContent() {
        // A skin counts as in use when its id equals the current skin's id.
        if (SkinManager.getInstance().getCurrentSkin().skinId.equals(skinData.skinId)) {
            using = true;
        } else {
            // When the current skin is dynamic, a detail whose id is "1" is also marked in use.
            if (SkinManager.getInstance().getCurrentSkin().isDynamic) {
                if (skinData.skinId.equals("1")) {
                    using = true;
                }
            }
        }

        mTitleBar.setTitleText(skinData.skinName);
        // A horizontal layout with PagerSnapHelper makes each fling settle on one image, so the
        // settled position maps to one indicator button.
        layoutManager = new LinearLayoutManagerWrapper(this, LinearLayout.HORIZONTAL, false);
        mContentList.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mContentList);

        // The in-use branch attaches no click listener, so the button does nothing while this skin
        // is applied.
        if (using) {
            mBtnUse.setText(com.rallerel.imgo.activity.R.string.skin_using);
            mBtnUse.setTextColor(0xFFFFFFFF);
            mBtnUse.setBackgroundDrawable(new ShapeDrawable(
                    new ShapeBuilder()
                            .setColor(getResources().getColor(com.teltenix.R.color.color_000000_20))
                            .setCornerRadius(ScreenUtil.dip2px((Context) this, 18.0F))));
        } else {
            //待使用状态
            if (skinData.cornerId.equals("2")) {
                //VIP
                mBtnUse.setText(com.rallerel.imgo.activity.R.string.skin_vip);
                mVipTipsTxt.setText(com.rallerel.imgo.activity.R.string.skin_vip_tips);
            } else {
                mBtnUse.setText(com.rallerel.imgo.activity.R.string.skin_use);
                mVipTipsTxt.setText(com.rallerel.imgo.activity.R.string.skin_free_tips);
            }
            // Both the VIP and the free case share this accent color and rounded background; only
            // the texts differ.
            mBtnUse.setTextColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
            mBtnUse.setBackgroundDrawable(new ShapeDrawable(
                    new ShapeBuilder()
                            .setColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_10))
                            .setCornerRadius(ScreenUtil.dip2px((Context) this, 18.0F))));
            // The purchase or apply flow is reachable only from the not-in-use state.
            mBtnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseSkin();
                }
            });
        }

        // Syncs the indicator once scrolling stops. If no item is fully visible the position is
        // NO_POSITION and the indicator is left as is. After swiping to the third image the
        // position is 2, and the third radio button, child 2 in the same order as the URLs, is
        // checked.
        mContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        RadioButton radioButton = (RadioButton) mRgIndicator.getChildAt(position);
                        radioButton.setChecked(true);
                    }
                }
            }
        });

        // Sets the adapter and builds one radio button per image URL.
        setupIndicators();
    }

    private void purchaseSkin() {
        // Drops repeat taps while an apply is still in progress.
        if (applying) {
            return;
        }
        SkinModel skinModel = new SkinModel(skinData.skinId, skinData.skinName, skinData.url,
                "0", skinData.updateTime);
        // Reports the click before the VIP check, so taps that end on the payment page are counted
        // too.
        BigDataReporter2.getInstance().reportClick(new EventClickData("skin", "3", skinModel.getReportString()));
        // For VIP skins a non-VIP user is sent to the payment web page and the method returns
        // without applying; VIP users and free skins fall through to apply.
        if (skinData.cornerId.equals("2")) {
            if (!UserManager.isVip()) {
                VipStatistics.setEntryId("21602");
                WebActivity.open(this, VipStatistics.getInstance(this).buildPayUrl(
                        com.cyvenor.personalcenter.account.AccountHelper.getUserId(), GlobalConstants.CHANNEL,
                        DeviceUtil.getVersionName(), DeviceUtil.getDeviceId(),
                        "VIP_SKIN",
                        "", "", "", "", "", "", "", "vip", "0", "", ""));
                return;
            }

        }
        com.rallerel.mpdt.statistics.vip.VipPvReporter.reportTouch(AppContext.getContext(), skinData.skinId, 7, "app_touchpv_order_skin");
        // The apply result comes back through skinChangeListener, which updates applying, using
        // and the button.
        SkinManager.getInstance().setSkin(skinModel, skinChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracks the page with the loaded skin's id, else the intent id. If both are null no track
        // call is made, but the PV below is still reported with a null cpid.
        if (null != skinData) {
            PageTracker.track("", skinData.skinId);
        } else if (null != skinId) {
            PageTracker.track("", skinId);
        }

        BasePvLob bInfo = new BasePvLob();
        bInfo.cpid = null == skinData ? skinId : skinData.skinId;
        ReportManager.getInstance().reportPv("ch_skindetail", bInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private SkinLoadTask.SkinApplyListener skinChangeListener = new SkinLoadTask.SkinApplyListener() {

        @Override
        public void onApplyStart(SkinModel model) {
            applying = true;
        }

        @Override
        public void onApplyFinish(SkinModel model, boolean success) {
            // Cleared before checking success, so a failed apply lets the user tap again.
            applying = false;
            if (success) {
                // Only an apply of this page's skin changes the button. The destroyed check skips
                // the report and the view update once the activity is gone.
                if (model.skinId.equals(skinData.skinId)) {
                    using = true;
                    if (!mActivityDestroyed) {
                        EventClickData mData = new EventClickData("skin", "6", model.getReportString());
                        BigDataReporter2.getInstance().reportClick(mData);
                        // The view update is posted with runOnUiThread so it runs on the main
                        // thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBtnUse.setText(com.rallerel.imgo.activity.R.string.skin_using);
                                mBtnUse.setTextColor(0xFFFFFFFF);
                                mBtnUse.setBackgroundDrawable(new ShapeDrawable(
                                        new ShapeBuilder()
                                                .setColor(getResources().getColor(com.teltenix.R.color.color_000000_20))
                                                .setCornerRadius(ScreenUtil.dip2px((Context) SkinDetailActivity.this, 18.0F)))
                                );
                                // Clears the click listener, matching the in-use state built in
                                // setupContent().
                                mBtnUse.setOnClickListener(null);
                            }
                        });
                    }
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.skin_apply_error);
                    }
                });

            }
        }
    };

    /**
     * Reapplies skin attributes over the whole decor view tree so the page follows a night mode
     * change.
     */
    @Override
    protected void onNightModeChange(SkinModel skinModel) {
        super.onNightModeChange(skinModel);
        SkinViewHelper.applySkin(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the group first so a second call does not double the buttons, and checks the first
     * one to match the list's start position.
     */
    private void setupIndicators() {
        SkinImageAdapter adapter = new SkinImageAdapter(skinData.imgVUrls, getLayoutInflater());
        mContentList.setAdapter(adapter);

        mRgIndicator.removeAllViews();
        for (int index = 0; index < skinData.imgVUrls.size(); index++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.item_fantuan_banner_template_radio,
                    mRgIndicator, false);
            mRgIndicator.addView(radioButton);
            if (index == 0) {
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Feeds the preview URLs to the horizontal list and gives the edge items extra margin.
     */
    private class SkinImageAdapter extends BaseListAdapter<String> {

        private int edgeMargin;

        /**
         * edgeMargin is half of the screen width minus 265dp. On a 1080px-wide screen at density
         * 3, 265dp is 795px, so the margin is (1080 - 795) / 2 = 142 with integer division, which
         * would center a 265dp-wide item.
         */
        SkinImageAdapter(List<String> datas, LayoutInflater inflater) {
            super(datas, inflater);
            edgeMargin = (ScreenUtil.getScreenWidth((Context) SkinDetailActivity.this) - ScreenUtil.dip2px((Context) SkinDetailActivity.this, 265.0F)) / 2;
        }

        @Override
        public int obtainLayoutResourceID(int position) {
            return R.layout.item_skin_detail_list;
        }

        @Override
        public void setUI(CommonViewHolder holder, int position, String item, @NonNull List<Object> payloads) {
            View itemView = holder.getItemView();
            // The first item gets a left margin and the last a right margin so the edge images can
            // sit mid-screen. Middle positions reset both margins to zero because recycled views
            // may still carry an edge margin.
            if (position == 0) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                lp.leftMargin = edgeMargin;
                itemView.setLayoutParams(lp);
            } else if (position == items.size() - 1) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                lp.rightMargin = edgeMargin;
                itemView.setLayoutParams(lp);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                itemView.setLayoutParams(lp);
            }
            // Loads the URL into the view with id image, using the default options with mode 1 and
            // no listener.
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(com.facebook.R.id.image), item, ImageRequestBuilder2
                            .from(ImageLoader.DEFAULT_OPTIONS)
                            .setMode(1)
                            .build(),
                    null);
        }
    }
}

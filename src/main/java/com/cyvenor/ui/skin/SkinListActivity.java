/*
 * Shows a paged list of skins fetched over HTTP and lets the user apply one. loadFirstPage fills
 * skinList and builds the adapter. Scrolling further calls loadNextPage, which appends pages while
 * hasMore is true and no request is loading. A tap on a row's button goes through applySkin, which
 * either opens a VIP purchase page or records pendingPos and hands a SkinModel to SkinManager.
 * applyListener then shows a spinner and, on success, moves pendingPos into currentSkinPos, the
 * index that decides which row's button reads as in use.
 */
package com.cyvenor.ui.skin;

import app.core.AppContext;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.SkinViewUpdater;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.SkinLoadTask;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.mpdt.statistics.vip.VipTouchReporter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.vip.VipEntranceHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.task.LoadingDialog;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.ui.skin.bean.SkinListResponse;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.DividerDecoration;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换肤设置
 */

@Route(path = "/mgtv/SkinListActivity")
public class SkinListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.contentList)
    MGRecyclerView mContentList;

    /**
     * Number of the last requested page; it starts at 1 for the first request and only
     * loadNextPage increments it.
     */
    private int pageNo = 1;
    /**
     * Set from totalPage in each handled response; it stays false until the first page arrives, so
     * no further page can be requested before that.
     */
    private boolean hasMore = false; //是否有下一页
    /**
     * Stops loadNextPage from issuing overlapping requests; cleared whenever a response is
     * handled.
     */
    private boolean loading = false; //是否正在加载数据

    /**
     * Index in skinList of the skin shown as in use; -1 marks no row.
     */
    private int currentSkinPos = -1;
    /**
     * Remembers the tapped row while SkinManager applies the skin, because the apply callback
     * receives only the SkinModel, not a position.
     */
    private int pendingPos = -1; //正在应用的皮肤的position

    /**
     * Replaced outright by the first page's data, then grown by each later page.
     */
    private List<SkinListResponse.DataBean> skinList = new ArrayList<>();
    private SkinItemAdapter skinAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Optional skin id from the starting Intent; it is added to each list request only when it is
     * non-empty.
     */
    private String preSkinId;

    private SkinUserInfoListener userInfoListener;
    /**
     * True from onApplyStart to onApplyEnd; applySkin ignores taps while it is set, so only one
     * apply runs at a time.
     */
    private boolean applying = false;
    /**
     * Passed to SkinManager.setSkin in applySkin; it drives the progress dialog and commits
     * pendingPos when an apply succeeds.
     */
    private SkinLoadTask.SkinApplyListener applyListener = new SkinLoadTask.SkinApplyListener() {
        @Override
        public void onApplyStart(SkinModel skinModel) {
            applying = true;
            // The dialog is built lazily once and reused by later applies. Back presses and
            // outside touches cannot dismiss it while a skin loads.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(SkinListActivity.this);
                loadingDialog.setMessage(getString(R.string.skin_apply_running));
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setIndeterminate(true);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setOwnerActivity(SkinListActivity.this);
            }
            // The owner is this activity, so this skips showing a window for an activity that is
            // finishing or destroyed.
            Activity activity = loadingDialog.getOwnerActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public void onApplyEnd(SkinModel skinModel, boolean isSuccess) {
            // Cleared before the lifecycle check, so taps are accepted again even if the activity
            // is closing.
            applying = false;
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // hide rather than dismiss keeps the dialog for reuse by the next apply.
                loadingDialog.hide();
            }
            if (isSuccess) {
                EventClickData data = new EventClickData("skin", "6", skinModel.getReportString());
                BigDataReporter2.getInstance().sendClick(data);
                // Only a successful apply moves the in-use marker to the tapped row; after a
                // failure currentSkinPos still points at the previous skin.
                currentSkinPos = pendingPos;
            } else {
                // The toast is posted to the UI thread because SkinManager, not this class,
                // decides which thread calls onApplyEnd.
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
     * Carries no extras, so preSkinId stays null when the screen is opened this way.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SkinListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onNightModeChange(SkinModel skinModel) {
        // After the base handling, the decor view's skinnable views and the status bar are
        // refreshed, then currentSkinPos is matched to the new skin id. Example: if the new id
        // equals row 3's, currentSkinPos becomes 3. If no row matches, the old index is kept.
        super.onNightModeChange(skinModel);
        SkinViewUpdater.updateViews(getWindow().getDecorView());
        this.refreshStatusBar();
        for (int i = 0; i < skinList.size(); i++) {
            if (skinList.get(i).skinId.equals(skinModel.skinId)) {
                currentSkinPos = i;
                break;
            }
        }
        // The adapter exists only after the first page loads, so a change before that only updates
        // currentSkinPos.
        if (skinAdapter != null) {
            skinAdapter.notifyDataSetChanged();
            mContentList.addItemDecoration(new DividerDecoration(getResources().getColor(com.teltenix.R.color.skin_color_divider), 1));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skin_list;
    }

    @Override
    protected boolean isSkinEnabled() {
        return true;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        mTitleBar.setTitleText(R.string.skin_title);
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte type) {
                // Only component type 1 is handled, and it closes the screen; other types do
                // nothing.
                if (1 == type) {
                    finish();//关闭界面
                }
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        mContentList.setLayoutManager(layoutManager);
        mContentList.addItemDecoration(new DividerDecoration(getResources().getColor(com.teltenix.R.color.skin_color_divider), 1));
        // The list calls this when it wants more rows; loadNextPage itself decides whether a
        // request is needed.
        mContentList.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadNextPage();
            }
        });
        // Null when the starter omits the extra, in which case requests carry no skin id.
        preSkinId = getIntent().getStringExtra("intent_key_skin_pre");
    }

    //获取下一页数据
    private void loadNextPage(){
        // Makes no request until a response has reported further pages, or while a response is
        // still outstanding.
        if(!hasMore || loading){
            return;
        }
        loading = true;
        // Incremented before the request, so pageNo names the page being fetched. Example: after
        // page 1 reports totalPage 3, this requests page 2.
        pageNo++;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(preSkinId)) {
            params.put("", preSkinId);
        }
        // Caching is enabled, but the cache-preview handler is empty, so only the network result
        // reaches onResponse.
        getTaskStarter().setCacheEnabled(true).startTask("", params, new ImgoHttpCallBack<SkinListResponse>() {
            @Override
            public void previewCache(SkinListResponse skinListResponse) {
                onCacheResponse(skinListResponse);
            }

            @Override
            public void success(SkinListResponse skinListResponse) {
                onResponse(skinListResponse);
            }

            public void onResponse(SkinListResponse response) {
                // Both flags are reset before the empty check, so an empty page ends paging and
                // also unblocks loading.
                loading = false;
                hasMore = false;
                if (response.data == null || response.data.size() == 0) {
                    return;
                }
                // Example: with totalPage 3, page 2 keeps hasMore true, while page 3 leaves it
                // false and paging stops.
                if (response.totalPage > pageNo) {
                    hasMore = true;
                }

                // Taken before appending so the inserted range starts at the old size. Example: 10
                // existing rows plus 10 new ones notifies positions 10 to 19.
                int lastIndex = skinList.size();
                skinList.addAll(response.data);
                // Rescans the whole list, new rows included, for SkinManager's current skin;
                // currentSkinPos is unchanged if nothing matches.
                for (int i = 0; i < skinList.size(); i++){
                    if (skinList.get(i).skinId.equals(SkinManager.getInstance().getCurrentSkin().skinId)){
                        currentSkinPos = i;
                        break;
                    }
                }
                // skinAdapter is already set here, because only the first-page response can first
                // set hasMore, and that response builds the adapter.
                skinAdapter.notifyItemRangeInserted(lastIndex, response.data.size());
            }

            public void onCacheResponse(SkinListResponse response) {

            }
        });
    }


    //统计
    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every return to the foreground, not just on first creation.
        PageTracker.track("", "");
        BasePvLob lob = new BasePvLob();
        ReportManager.getInstance().reportPv("ch_skinlist", lob);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the UserManager registration made in onInitializeData, so the manager no longer
        // holds this activity's listener.
        if (null != userInfoListener) {
            UserManager.getInstance().unregisterListener(userInfoListener);
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        loadFirstPage();
        userInfoListener = new SkinUserInfoListener();
        UserManager.getInstance().registerListener(userInfoListener);
    }

    private void loadFirstPage(){
        ImgoHttpParams params = new ImgoHttpParams();
        // pageNo is still 1 here, since only loadNextPage increments it.
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(preSkinId)){
            params.put("", preSkinId);
        }
        getTaskStarter().setCacheEnabled(true).startTask("", params, new ImgoHttpCallBack<SkinListResponse>() {
            @Override
            public void previewCache(SkinListResponse skinListResponse) {
                onCacheResponse(skinListResponse);
            }

            @Override
            public void success(SkinListResponse skinListResponse) {
                onResponse(skinListResponse);
            }

            public void onResponse(SkinListResponse response) {
                loading = false;
                hasMore = false;
                if (response.data == null || response.data.size() == 0){
                    return;
                }
                if (response.totalPage > pageNo){
                    hasMore = true;
                }
                // The first page replaces skinList instead of appending, and setupAdapter below
                // builds the adapter on it.
                skinList = response.data;
                // For a dynamic current skin, row 0 is marked as in use. Otherwise the row whose
                // skinId equals the current skin's is marked, and currentSkinPos stays unchanged
                // if none matches.
                if (!SkinManager.getInstance().getCurrentSkin().isDynamic) {
                    for (int i = 0; i < skinList.size(); i++){
                        if (skinList.get(i).skinId.equals(SkinManager.getInstance().getCurrentSkin().skinId)){
                            currentSkinPos = i;
                            break;
                        }
                    }
                } else {
                    currentSkinPos = 0;
                }
                setupAdapter();
            }

            public void onCacheResponse(SkinListResponse response){

            }
        });
    }

    private void setupAdapter(){
        // A new adapter is created for each first-page response, replacing any previous one on the
        // list.
        skinAdapter = new SkinItemAdapter(skinList, getLayoutInflater());
        mContentList.setAdapter(skinAdapter);
    }

    private void applySkin(int position) {
        // Taps during an apply are dropped, so pendingPos cannot change until that apply ends.
        if (applying) return;
        // Tapping the row already in use only sends a click report; tapping any other row tries to
        // apply it.
        if (currentSkinPos != position) {
            final SkinListResponse.DataBean dataItem = skinList.get(position);
            // A row with cornerId "2" needs VIP. A non-VIP tap opens the purchase web page and
            // returns without touching pendingPos or the skin.
            if (dataItem.cornerId.equals("2") && !UserManager.isVip()) {
                VipStatistics.setEntryId("21601");
                WebActivity.open(SkinListActivity.this, VipStatistics.with(SkinListActivity.this)
                        .buildUrl(VipEntranceHelper.getEntranceSource(), GlobalConstants.VIP_CHANNEL, DeviceUtil.getDeviceId(), DeviceUtil.getVersionName(), "VIP_SKIN", "", "", "", "", "", "", "", "vip", "0", "", ""));
                return;
            }
            //统计计费点
            VipTouchReporter.report(AppContext.getContext(), dataItem.skinId, 7, "app_touchpv_order_skin");
            // The tapped row's fields are copied into this SkinModel, which SkinManager applies
            // and applyListener later receives.
            SkinModel skinModel = new SkinModel(dataItem.skinId, dataItem.skinName, dataItem.url, dataItem.cornerId, dataItem.updateTime);
            EventClickData data = new EventClickData("skin", "1", skinModel.getReportString());
            BigDataReporter2.getInstance().sendClick(data);
            // Set before setSkin so the value is in place whenever onApplyEnd reads it.
            pendingPos = position;
            SkinManager.getInstance().setSkin(skinModel, applyListener);
        } else {
            EventClickData data = new EventClickData("skin", "2", SkinManager.getInstance().getCurrentSkin().getReportString());
            BigDataReporter2.getInstance().sendClick(data);
        }
    }

    private class SkinUserInfoListener implements UserManager.UserInfoListener {

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {

        }
    }

    /**
     * Binds each DataBean row of item_skin_list. The button's look depends on the activity's
     * currentSkinPos, so a change to that index shows only after a notify.
     */
    private class SkinItemAdapter extends BaseListAdapter {

        public SkinItemAdapter(List<SkinListResponse.DataBean> listData, LayoutInflater inflater) {
            super(listData, inflater);
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return R.layout.item_skin_list;
        }

        @Override
        public void setUI(CommonViewHolder holder, final int position, final Object data, @NonNull List<Object> changes) {
            bindItem(holder, position, (SkinListResponse.DataBean) data, changes);
        }

        public void bindItem(final CommonViewHolder holder, final int position, final SkinListResponse.DataBean model, @NonNull List<Object> changes){
            TextView btnUse = (TextView) holder.getView(R.id.btn_use);
            // The in-use row gets white text, the in-use label and one background colour. Other
            // rows get the use label and different colours. Both use a 15dp corner radius.
            boolean isUsing = position == currentSkinPos;
            if (isUsing) {
                btnUse.setText(R.string.skin_using);
                btnUse.setTextColor(0xffffffff);
                ShapeDrawable drawable = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.teltenix.R.color.color_000000_20)).setCornerRadius(ScreenUtil.dip2px(SkinListActivity.this, 15f)));
                btnUse.setBackgroundDrawable(drawable);
            } else {
                btnUse.setText(R.string.skin_use);
                btnUse.setTextColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
                ShapeDrawable drawable = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_10)).setCornerRadius(ScreenUtil.dip2px(SkinListActivity.this, 15f)));
                btnUse.setBackgroundDrawable(drawable);
            }
            // The position captured at bind time is what applySkin uses to index skinList.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applySkin(position);
                }
            });
            holder.setText(com.cyvenor.live.R.id.name,model.skinName);
            holder.setText(R.id.desc, model.skinStory);
            // Tapping the row body sends a click report and opens the detail screen for that skin;
            // it does not apply the skin.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SkinModel skinModel = new SkinModel(model.skinId, model.skinName, model.url, model.cornerId, model.updateTime);
                    EventClickData data = new EventClickData("skin", "4", skinModel.getReportString());
                    BigDataReporter2.getInstance().sendClick(data);
                    SkinDetailActivity.start(SkinListActivity.this, model);
                }
            });
            SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(com.facebook.R.id.image);
            ImageLoader.load(imageView, model.imgVUrl);
            TextView tv = (TextView) holder.getView(R.id.rightCorner);
            // The corner label shows only when cornerType has text.
            if (TextUtils.isEmpty(model.cornerType)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                int bgColor;
                try {
                    // Color.parseColor throws on null or malformed input; the catch falls back to
                    // a theme colour so the row still binds.
                    bgColor = Color.parseColor(model.cornerColor);
                }catch (Exception e){
                    e.printStackTrace();
                    bgColor = getResources().getColor(com.teltenix.R.color.skin_color_bg_indent);
                }
                ShapeDrawable drawable = new ShapeDrawable(new ShapeBuilder().setColor(bgColor).setCornerRadius(ScreenUtil.dip2px(SkinListActivity.this, 34f)));
                tv.setBackgroundDrawable(drawable);
                tv.setText(model.cornerType);
            }
        }
    }
}

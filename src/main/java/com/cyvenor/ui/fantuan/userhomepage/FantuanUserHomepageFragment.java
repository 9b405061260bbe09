/*
 * Shows one user's homepage: a header with avatar, name, fan and follow counts and a follow
 * button, above a paged list of that user's posts. onInitializeData registers for user-info
 * changes and, when a network is available, calls getUserMainInfo. Its success goes to
 * showBaseInfo, which stores userData, fills the header through showUserInfo, builds the shared
 * existFantuanView, requests the first timeline page and creates the presenter. Timeline responses
 * reach showDynamicList, which either rebuilds items with two header rows or appends feeds;
 * ListAdapter maps those header rows to their own layouts. The follow state lives in followed, and
 * page and hasMore hold the paging state.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.LifeCycleHttpCallBack;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.profile.MeProfileActivity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.share.SharePlatformSelectDialogFragment;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.bean.ShareInfoWrapper;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;
import com.cyvenor.ui.fantuan.entity.FantuanShareEntity;
import com.cyvenor.ui.fantuan.entity.FeedBaseEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter;
import com.cyvenor.ui.fantuan.share.FantuanSharePublishDialog;
import com.cyvenor.ui.fantuan.share.FantuanShareBottomDialog;
import com.cyvenor.ui.fantuan.share.FantuanShareManager;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGCustomLoadingView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Layout comes from obtainLayoutResourceId, and the views below are bound from it. Arguments are
 * read in setArguments, so uuid and shareInfo are already set when onInitializeUI runs.
 */
public class FantuanUserHomepageFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivTitleRight)
    ImageView ivTitleRight;
    @BindView(R.id.titleBar)
    protected CustomizeTitleBar mTitleBar;

    @BindView(com.cyvenor.live.R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.tv_user_info_name)
    TextView mTvUserInfoName;
    @BindView(R.id.tvFans)
    TextView mTvFans;
    @BindView(R.id.guanzhu)
    TextView mGuanzhu;
    @BindView(R.id.btn_guanzhu)
    TextView mBtnGuanzhu;

    @BindView(R.id.llAppBar)
    AppBarLayout mLlAppBar;
    @BindView(R.id.ivTop)
    ImageView mIvTop;

    @BindView(R.id.rvIndex)
    MGRecyclerView mRvIndex;
    @BindView(com.rallerel.player.R.id.llEmpty)
    FrameLayout mLlEmpty;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetworkView;
    @BindView(R.id.dynamic_title)
    TextView dynamicTitle;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView emptyText;

    @BindView(R.id.exist_fantuan_frame)
    FrameLayout exist_fantuan_frame;

    /**
     * Id of the user whose homepage is shown, read from the "KEY_UUID" argument. It is sent as
     * artistId in every request and compared with the device uuid to decide isSelf.
     */
    @TrackedField
    String uuid;
    /**
     * One view instance, created per successful header load in showBaseInfo. It moves between a
     * list row (ListAdapter.setUI) and exist_fantuan_frame (showEmptyLayout). A View can have only
     * one parent, so each host first removes it from its current parent.
     */
    private FantuanUserHomepageExistFantuanView existFantuanView;

    /**
     * Built once in onInitializeUI over items; the header loads later reuse this same adapter and
     * never replace it.
     */
    private ListAdapter adapter;
    /**
     * Backing rows handed to ListAdapter at construction. Each change made to it in this class is
     * followed by an adapter notify call, so the RecyclerView stays in step.
     */
    private ArrayList<FantuanRecommendItem> items = new ArrayList<>();

    FantuanDynamicPresenter presenter;
    private FantuanPraiseHelper praiseHelper;

    /**
     * Set before a follow/unfollow request is sent and cleared in both callbacks, so taps while a
     * request is pending are dropped.
     */
    boolean followRequesting = false; //定义全局variable：记录正在请求关注中

    /**
     * Optional "KEY_SHARE" argument. When present, initShareView opens the publish dialog, and
     * showShareBottomDialog reads its from field.
     */
    private ShareInfo shareInfo;
    /**
     * Cached collapse range of the app bar. It stays 0 until the bar reports a positive range
     * after layout, and then it is fixed for this instance.
     */
    private int totalScrollRange = 0;
    /**
     * Follow state of the viewed user. It is read from userData.isFollowed in showUserInfo and
     * flipped only after a follow request succeeds.
     */
    @TrackedField
    boolean followed = false;
    /**
     * True when uuid equals the device uuid. This turns on the profile menu, hides the follow
     * button, and selects statistic code 7208 instead of 7209.
     */
    @TrackedField
    boolean isSelf = false;

    /**
     * 1-based index of the last timeline page requested. It is reset to 1 by getUserDynamicList,
     * raised by getMoreDynamicList, and lowered again if that request fails.
     */
    int page;
    FansUserHomePageMainInfoResponse.DataBean userData;
    /**
     * Whether another timeline page can be requested. It is false while a request is pending and
     * after the last page has arrived.
     */
    boolean hasMore;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_userhomepage;
    }

    /**
     * Fades the title in as the app bar collapses. With a range of 300, an offset of -150 gives
     * alpha 0.5, and -300 or beyond gives 1.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The range can be 0 before the first layout, so it is fetched again on each callback
            // until it becomes positive. Until then no alpha is set.
            if (totalScrollRange <= 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            if (totalScrollRange > 0) {
                float offset = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
                // Clamped so the alpha never exceeds 1 if the offset overshoots the cached range.
                offset = offset > 1 ? 1 : offset;
                DialogUtils.setAlpha(mTvTitle, offset);
            }
        }
    };

    /**
     * Handed to the adapter in onInitializeUI and to the presenter in showBaseInfo. It must be set
     * before onInitializeUI for the adapter to receive it.
     */
    FoldFantuanMainFragment.OnFragmentEventListener mainPageListener;

    public void setMainPageListener(FoldFantuanMainFragment.OnFragmentEventListener mainPageListener) {
        this.mainPageListener = mainPageListener;
    }

    @OnClick({R.id.ivBack, R.id.ivTitleRight})
    @WithTryCatchRuntime
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleRight:
                // Only on the user's own page: reports click "37", then opens the profile editor
                // with request code 4128. onActivityResult reloads the header when that screen
                // returns RESULT_OK.
                if (isSelf) {
                    // Report params are fpn, fpid and the server-provided userData.params. The
                    // last part is empty if no header data has loaded yet.
                    String params = "fpn="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpn+"&fpid="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpid+"&"+(userData==null?"":userData.params);
                    EventClickData eventClickData2 = new EventClickData("fantuan", "37", params);
                    BigDataReporter.getInstance(AppContext.getContext()).sendClickEvent(eventClickData2);

                    IntentUtils.startActivityForResult(this, MeProfileActivity.class, 4128);
                }
                break;

            case R.id.ivBack:
                // In a standalone activity Back finishes it. Inside MainActivity it asks the main
                // page through onBundleReceived(0, null) instead, and does nothing if no listener
                // is set.
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                } else {
                    if (mainPageListener != null) mainPageListener.onBundleReceived(0, null);

                }
                break;

        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        int eventType = event.getEventCode();
        // Only EventMessage events of category 1507328 are handled. Type 3 is the follow change
        // that addOrRemoveFollow posts, with msgEvent.followed carrying the new state; type 1 is a
        // praise change.
        if (event.getCategory() == 1507328) {
            if (!(event instanceof EventMessage)) {
                return;
            }
            EventMessage msgEvent = (EventMessage) event;
            if (eventType == 3) {
                // On one's own page, any follow or unfollow changes the own follow count by one.
                // For example, "12" with followed true becomes "13", and "12" with followed false
                // becomes "11".
                if (isSelf) {
                    userData.followNum = handlerFollowOrFansNum(userData.followNum, msgEvent.followed);
                    mGuanzhu.setText(userData.followNum);
                }

            } else if (eventType == 1) {
                // Events whose senderHash matches this fragment's own praise helper are skipped.
                if (msgEvent.senderHash == praiseHelper.hashCode()) {
                    return;
                }
                // 将所有点赞状态同步
                String feedId = msgEvent.getFeedId();
                // A ListIterator gives both the row index and the item. Only the first row with a
                // matching feedId is updated, and only that row is notified.
                for (ListIterator<FantuanRecommendItem> iter = items.listIterator(); iter.hasNext(); ) {
                    int nIndex = iter.nextIndex();
                    FantuanRecommendItem item = iter.next();
                    if (item.feed != null) {
                        if (TextUtils.equals(item.feed.feedId, feedId)) {
                            item.feed.mPraise = msgEvent.getPraise();
                            if (presenter != null) {
                                // 使用本地调整值
                                item.feed.praiseNum = presenter.adjustPraiseCount(item.feed.praiseNum, msgEvent.getPraise());
                            }
                            adapter.notifyItemChanged(nIndex);
                            break;
                        }
                    }
                }

            }

        }

    }

    @WithTryCatchRuntime
    @Override
    public void setArguments(@Nullable Bundle args) {
        // Arguments are read at the moment they are set, so they must be supplied before the
        // fragment initializes its UI. A null bundle leaves uuid and shareInfo unchanged.
        super.setArguments(args);
        if (args != null) {
            uuid = args.getString("KEY_UUID");
            shareInfo = args.getParcelable("KEY_SHARE");
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Must run before layout so the header can draw under the now transparent status bar.
        toggleFullScreenMode();// 设置全屏

        mLlAppBar.addOnOffsetChangedListener(offsetListener);

        // Decides own-page mode once, at UI setup; later changes to the device uuid are not picked
        // up here.
        isSelf = TextUtils.equals(uuid,  com.rallerel.imgo.util.DeviceUtil.getUuid());

        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvIndex.setLayoutManager(layoutManager);

        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        // Pull-to-refresh reloads the header. On success showBaseInfo also reloads the first
        // timeline page, and the spinner stops in both callbacks.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                getUserMainInfo();

            }
        });

        // The title-bar back component always finishes the activity, unlike ivBack, which defers
        // to mainPageListener inside MainActivity.
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onComponentClicked(int componentId) {
                if (componentId == CustomizeTitleBar.TYPE_START_BACK) {
                    getActivity().finish();
                }
            }
        });

        // 列表加载更多占位view
        mRvIndex.setLoadingData(new MGCustomLoadingView.LoadingListener() {
            // The load-more footer calls getMoreDynamicList, which itself returns early unless
            // hasMore is true.
            @Override
            public void onReloadData(MGCustomLoadingView view) {
                //加载更多

                getMoreDynamicList();

            }
        });

        adapter = new ListAdapter(getActivity(), items);
        // mainPageListener is copied here only once, so a listener set after this point reaches
        // the presenter but not the adapter.
        adapter.setMainPageListener(mainPageListener);
        mRvIndex.setAdapter(adapter);

        // Pull-to-refresh is enabled only when the last counted row is fully visible. With 10
        // rows, a last fully visible position of 8 is below 9, so refresh is disabled; position 9
        // enables it. When the only row is the exist-fantuan row the threshold is the full count,
        // so position 0 < 1 keeps refresh off.
        mRvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 无数据时，首条会show出现存饭团页面
                int areNotifying = (items.size() == 1 && items.get(0).jumperType == ListAdapter.TYPE_EXIST_FANTUAN) ? 0 : 1;

                if (layoutManager.findLastCompletelyVisibleItemPosition() < layoutManager.getItemCount() - areNotifying) {
                    mRefreshLayout.setEnabled(false);
                } else {
                    mRefreshLayout.setEnabled(true);
                }
            }
        });

        // Runs after the adapter is attached, because the publish listener may insert a row into
        // the list.
        initShareView();

        // 没有网络的时候，点击 布局，再次唤起接口请求
        mNoNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserMainInfo();
            }
        });

    }

    @WithTryCatchRuntime
    private void initShareView() {
        // Does nothing without share data or when the host activity is missing or finishing.
        if (shareInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        FantuanSharePublishDialog dialog = new FantuanSharePublishDialog();
        // The dialog receives the share data and the homepage uuid, and is shown on the activity's
        // fragment manager under the tag "FantuanPublish".
        dialog.setShareData(shareInfo, uuid);
        if (!dialog.isAdded()) {
            dialog.show(activity.getFragmentManager(), "FantuanPublish");

        }

        // Registers on the shared manager instance. A successful publish inserts the shared post
        // at the top, but only while this fragment still reports itself valid.
        FantuanShareManager.getInstance().setPublishShareListener(new FantuanShareManager.PublishShareListener() {
            @Override
            public void onSuccess(FantuanShareEntity shareEntity) {
                if (FantuanUserHomepageFragment.this.isValidate() && shareEntity != null) {
                    addItemFantuanToFirst(shareEntity);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @WithTryCatchRuntime
    final void addItemFantuanToFirst(FantuanShareEntity shareEntity) {
        // Entities without data or data.share are ignored entirely.
        if (shareEntity != null && shareEntity.data != null && shareEntity.data.share != null) {
            FantuanRecommendItem item = shareEntity.transShareToRecommendItem();
            // 插入到第一条有数据得位置
            for (int i = 0; i < items.size(); i++) {
                // Inserts before the first row whose jumperType is not -14. If the list is empty
                // or every row is -14, nothing is inserted, yet the adapter is still notified and
                // the list still scrolls to the top.
                if (items.get(i).jumperType != -14) {
                    items.add(i, item);
                    break;
                }
            }
            // A full refresh is used because the insert position varies. The smooth scroll then
            // brings the new row into view.
            adapter.notifyDataSetChanged();
            mRvIndex.smoothScrollToPosition(0);
        }
    }

    @WithTryCatchRuntime
    final void showShareBottomDialog() {
        // Returns quietly when there is no context or its activity is finishing. Beyond that,
        // shareInfo must be non-null, since its from field is read below.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        FantuanShareBottomDialog dialog = new FantuanShareBottomDialog(getContext());
        dialog.setCancelable(true);
        String content = "";
        // A from value of 7 selects the activities message; any other value selects the
        // return-to-video message.
        if (shareInfo.from == 7) {
            content = getString(R.string.fantuan_share_activities);
        } else {
            content = getString(R.string.fantuan_share_return_video_play);
        }
        dialog.setContent(content);
        dialog.show();
        // Confirm wraps the same shareInfo and opens the platform picker as a child fragment.
        // Cancel does nothing.
        dialog.setCallback(new FantuanShareBottomDialog.OnCallback() {
            @Override
            public void onConfirm() {
                ShareInfoWrapper wrapper = new ShareInfoWrapper();
                wrapper.info = shareInfo;
                SharePlatformSelectDialogFragment fragment = SharePlatformSelectDialogFragment.newInstance(SharePlatformSelectDialogFragment.CATEGORY_ID_FANTUAN, wrapper);
                fragment.show(getChildFragmentManager(), "SharePlatform");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @WithTryCatchRuntime
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4128 matches the request code used when opening the profile editor. Only the header is
        // refreshed here; the list and the presenter are left as they are.
        if (requestCode == 4128 && resultCode == Activity.RESULT_OK) {
            // 刷新信息
            refreshUserMainInfo();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports page entry: code 7208 on one's own page, together with a page-view
        // report carrying stid and the push registration id, and code 7209 otherwise.
        if (isSelf) {
            // 我的饭团主页进入，进入监测发7208
            trackEvent("7208", "");
            OtherPvLob myFeedTabOld = new OtherPvLob();
            myFeedTabOld.stid = com.rallerel.imgo.global.GlobalConfig.getInstance().stid;
            myFeedTabOld.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("user_myFeedTabOld", myFeedTabOld);

        } else {
            // 饭团主页进入，进入监测发7209
            trackEvent("7209", "");
        }
        BigDataStatistics.getInstance().onPageResume();

    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();
        // The page key is the class simple name plus hashCode, the same key used by setPageParams
        // in showBaseInfo and removePage in onDestroy. This keeps the statistics of two open
        // instances apart.
        BigDataStatistics.getInstance().onPagePause(getClass().getSimpleName() + hashCode(), isSelf ? "7208" : "7209", "");
    }

    @WithTryCatchRuntime
    private void toggleFullScreenMode() {
        // On Lollipop and later the status bar is made transparent and LAYOUT_FULLSCREEN is ORed
        // into the existing flags, so flags already set are kept. Older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decorView = activity.getWindow().getDecorView();
            int oldVisibility = decorView.getSystemUiVisibility();
            int newVisibility = oldVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(newVisibility);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        // Each change reported by UserManager reloads the header and, through showBaseInfo, the
        // list. The listener is removed in onDestroy.
        sessionListener = new InnerSessionChanged(this);
        UserManager.getInstance().addUserInfoListener(sessionListener);

        // Must exist before any list load: showDynamicList reads praise state from it, and
        // onEventMessage compares its hashCode.
        praiseHelper = new FantuanPraiseHelper(getRequestClient());

        // 2: no network available
        if (NetworkObserver.getNetworkType() == 2) {
            // With no network nothing is requested; tapping this view later calls getUserMainInfo.
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView.setVisibility(View.GONE);
            getUserMainInfo();
        }
    }

    @WithTryCatchRuntime
    final void getUserMainInfo() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", uuid);

        // Without a request client the call returns silently and no request is sent, so a refresh
        // spinner is not stopped either.
        if (null == getRequestClient()) return;
        // Success stops the spinner and hands the response to showBaseInfo. Failure only stops the
        // spinner and leaves the previous content in place.
        getRequestClient().setFlag(true).startRequest("https://homepage.videoapp.example/ugc/userInfo", params, new LifeCycleHttpCallBack<FansUserHomePageMainInfoResponse>() {
            @Override
            public void onSuccess(FansUserHomePageMainInfoResponse result) {
                mRefreshLayout.setRefreshing(false);
                showBaseInfo(result);
            }

            @WithTryCatchRuntime
            public void onFailure(HttpTraceObject httpTraceObject, int errCode, String errMsg) {
                super.onFailure(httpTraceObject, errCode, errMsg);
                mRefreshLayout.setRefreshing(false);
                // 联网失败
            }


        });

    }

    @WithTryCatchRuntime
    public void refreshUserMainInfo() {
        // Header-only reload used after returning from the profile editor. It does not rebuild
        // existFantuanView, the timeline or the presenter.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", uuid);

        getRequestClient().setFlag(true).startRequest("https://homepage.videoapp.example/ugc/userInfo", params, new LifeCycleHttpCallBack<FansUserHomePageMainInfoResponse>() {
            @Override
            public void onSuccess(FansUserHomePageMainInfoResponse result) {
                userData = result.data;
                showUserInfo();
            }

            @WithTryCatchRuntime
            public void onFailure(HttpTraceObject httpTraceObject, int errCode, String errMsg) {
                super.onFailure(httpTraceObject, errCode, errMsg);
                // 联网失败
            }

        });

    }

    private InnerSessionChanged sessionListener;

    /**
     * Listener registered with UserManager; it holds the fragment through a WeakReference and
     * returns without action if that reference is empty.
     */
    private class InnerSessionChanged implements UserManager.UserInfoListener {

        private WeakReference<FantuanUserHomepageFragment> fragmentRef;

        private InnerSessionChanged(FantuanUserHomepageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null) {
                return;
            }
            FantuanUserHomepageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Runs a full reload, the same one pull-to-refresh starts.
            fragment.getUserMainInfo();
        }
    }

    @WithTryCatchRuntime
    final void showBaseInfo(FansUserHomePageMainInfoResponse resultData) {
        // A response without data stops here, so the header, the list and the presenter stay as
        // they were before.
        userData = resultData.data;
        if (userData == null) {
            return;
        }

        showUserInfo();

        // Attaches the server's report params to this instance's statistics page, under the same
        // key used in onPause.
        BigDataStatistics.getInstance().setPageParams(getClass().getSimpleName() + hashCode(), userData.params);

        // A new view is made for each successful load and set up with the uuid and report params
        // before initView. onDestroy unregisters only the most recent one.
        existFantuanView = new FantuanUserHomepageExistFantuanView(getContext());
        existFantuanView.setCurrentUuid(uuid);
        existFantuanView.setReportParams(userData.params);
        existFantuanView.initView();

        // Reloads page 1 and replaces all rows when it arrives; this is also how pull-to-refresh
        // reloads the list.
        getUserDynamicList(false);

        // Shares the adapter, the list view and the praise helper with this fragment;
        // onEventMessage later uses it to adjust praise counts.
        presenter = new FantuanDynamicPresenter((BaseActivity) activity, adapter, mRvIndex, praiseHelper, 8193);
        presenter.setMainPageListener(mainPageListener);
        presenter.setFantuanId(uuid);
        if (isSelf) {
            // 我的饭团主页进入，进入监测发7208
            presenter.setStatInfo("7208", "");
        } else {
            // 饭团主页进入，进入监测发7209
            presenter.setStatInfo("7209", "");
        }
        presenter.setCommentMode(true);

    }

    @WithTryCatchRuntime
    private void showUserInfo() {
        // The right title icon is shown only on one's own page; on other pages it is hidden.
        if (isSelf)
            ivTitleRight.setImageResource(R.drawable.icon_more_white);
        else
            ivTitleRight.setVisibility(View.GONE);

        ivBack.setImageResource(R.drawable.navigantionbar_whiteback);

        // The header views are looked up again in the activity's window and replace the bound
        // fields before use.
        mUserHead = activity.findViewById(com.cyvenor.live.R.id.user_head);
        mTvUserInfoName = activity.findViewById(R.id.tv_user_info_name);
        mTvFans = activity.findViewById(R.id.tvFans);
        mGuanzhu = activity.findViewById(R.id.guanzhu);
        mBtnGuanzhu = activity.findViewById(R.id.btn_guanzhu); // 关注按钮...

        ImageLoader.loadImage(mIvTop, null, R.drawable.bg_fantuan_user_homepage_title);
        // Followed uses the "check" text, the follow background colour and no icon. Not followed
        // uses the "uncheck" text, another colour and a heart icon. Both use a 20dp corner radius,
        // and the same styling is repeated in addOrRemoveFollow's success path.
        if (!isSelf) {
            // Only isFollowed == 1 counts as followed; any other value shows the follow action.
            followed = userData.isFollowed == 1;
            if (followed) {
                mBtnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_check);
                ShapeBuilder RactShapeBuilder = new ShapeBuilder()
                        .setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg))
                        .setRadius(ScreenUtil.dip2px(context, 20f));
                ShapeDrawable backgroundDrawable = new ShapeDrawable(RactShapeBuilder);
                mBtnGuanzhu.setBackgroundDrawable(backgroundDrawable);
                mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mBtnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_uncheck);
                ShapeBuilder RactShapeBuilder = new ShapeBuilder()
                        .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                        .setRadius(ScreenUtil.dip2px(context, 20f));
                ShapeDrawable backgroundDrawable = new ShapeDrawable(RactShapeBuilder);
                mBtnGuanzhu.setBackgroundDrawable(backgroundDrawable);

                mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart, 0, 0, 0);

            }
        } else {
            mBtnGuanzhu.setVisibility(View.GONE);
        }

        // Falls back to the default avatar drawable when no photo can be shown.
        showUserAvatar(mUserHead, userData.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);

        mTvUserInfoName.setText(userData.nickName);
        mTvTitle.setText(userData.nickName);

        // Counts are shown as the strings the server returned; handlerFollowOrFansNum adjusts them
        // later.
        mTvFans.setText(userData.fansNum);// 粉丝
        mGuanzhu.setText(userData.followNum);// 关注

        // 点击 粉丝 关注的粉丝列表
        ((View) mTvFans.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks are bound to the parent rows of the count texts. Each click reports event
                // 50 (fans) or 49 (follows) with both counts, then opens the matching list.
                String params = "fpn="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpn+"&fpid="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpid+"&"+(userData==null?"":userData.params);

                HashMap<String, String> trackMap = new HashMap<String, String>();
                trackMap.put("fans", userData.fansNum);
                trackMap.put("follows", userData.followNum);

                EventClickData eventClickData = new EventClickData("fantuan", "50", params);
                eventClickData.setEventContent(trackMap);
                BigDataReporter.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

                showFansGuanzhuDialog(true);
            }
        });
        // 点击 关注 关注列表
        ((View) mGuanzhu.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String params = "fpn="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpn+"&fpid="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpid+"&"+(userData==null?"":userData.params);

                HashMap<String, String> trackMap = new HashMap<String, String>();
                trackMap.put("fans", userData.fansNum);
                trackMap.put("follows", userData.followNum);

                EventClickData eventClickData = new EventClickData("fantuan", "49", params);
                eventClickData.setEventContent(trackMap);
                BigDataReporter.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

                showFansGuanzhuDialog(false);
            }
        });

        // The handler is set on every header load, even on one's own page where the button is
        // hidden.
        mBtnGuanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addOrRemoveFollow();
            }
        });

    }

    @WithTryCatchRuntime
    final void showFansGuanzhuDialog(boolean isFans) {
        // The list fragment is added over android.R.id.content of the activity and pushed to the
        // back stack, so Back removes it. Committing with state loss allowed avoids an exception
        // if the activity has already saved its state.
        FantuanUserHomepageFansAndFollowFragment fragment = new FantuanUserHomepageFansAndFollowFragment();
        fragment.setShowFollowTab(!isFans);
        fragment.setUserId(uuid);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "fans")
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the statistics page registered under class name plus hashCode.
        BigDataStatistics.getInstance().removePage(getClass().getSimpleName() + hashCode());

        if (existFantuanView != null) {
            existFantuanView.unregisterEventBus();
        }

        if (sessionListener != null) {
            UserManager.getInstance().removeUserInfoListener(sessionListener);
        }

        // The offset listener is removed, and the field set to null so this block runs only once.
        if (mLlAppBar != null) {
            mLlAppBar.removeOnOffsetChangedListener(offsetListener);
            mLlAppBar = null;
        }
        BigDataStatistics.getInstance().removePage(getClass().getSimpleName());
    }

    @WithTryCatchRuntime
    final void addOrRemoveFollow() {

        // Reports click "48" for unfollow or "47" for follow with both user ids. This happens
        // before the login check, so it is sent even when the user is then sent to log in.
        String params = "fpn="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpn+"&fpid="+ com.rallerel.imgo.global.GlobalConfig.getInstance().fpid+"&upgcid=" + uuid + "&uid=" +  com.rallerel.imgo.util.DeviceUtil.getUuid();
        EventClickData eventClickData = new EventClickData("fantuan", followed ? "48" : "47", params); //48取关动作，47关注动作
        BigDataReporter.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

        // Logged-out users get a toast and the login screen, and no request is made.
        if (!UserManager.isLogin()) {
            ToastUtil.show(R.string.toast_follow_needlogin);
            LoginEntry.showDefaultLogin();
            return;
        }
        if (followRequesting) return; // 正在请求中，返回
        followRequesting = true;

        // The endpoint is chosen from the current state: followed means remove, otherwise add.
        String url = followed ? "https://feed.videoapp.example/fans/removeFollow" : "https://feed.videoapp.example/fans/addFollow";
        ImgoHttpParams params2 = new ImgoHttpParams();
        params2.put("uuid",  com.rallerel.imgo.util.DeviceUtil.getUuid());
        params2.put("artistId", uuid);

        getRequestClient().setFlag(true).startRequest(url, params2, new LifeCycleHttpCallBack<FeedBaseEntity>() {
            @Override
            public void onSuccess(FeedBaseEntity result) {
                followRequesting = false;
                // The state flips only after the server confirms. The posted EventMessage uses the
                // category and type that onEventMessage handles, with data such as "<uuid>:true".
                followed = !followed;
                EventMessage msgEvent = new EventMessage(1507328, 3);
                msgEvent.setData(String.format(Locale.US, "%s:%s", uuid, followed));
                msgEvent.followed = followed;

                EventBus.getDefault().post(msgEvent);
                if (followed) {
                    mBtnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_check);
                    ShapeBuilder RactShapeBuilder = new ShapeBuilder()
                            .setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg))
                            .setRadius(ScreenUtil.dip2px(context, 20f));
                    ShapeDrawable backgroundDrawable = new ShapeDrawable(RactShapeBuilder);
                    mBtnGuanzhu.setBackgroundDrawable(backgroundDrawable);
                    mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Any running animation is cleared first; the new 500 ms decelerating alpha
                    // animation keeps its end value because fillAfter is set.
                    mBtnGuanzhu.clearAnimation();
                    AlphaAnimation alpha = new AlphaAnimation(0, 1);
                    alpha.setDuration(500);
                    alpha.setInterpolator(new DecelerateInterpolator());
                    alpha.setFillAfter(true);
                    mBtnGuanzhu.startAnimation(alpha);
                } else {
                    mBtnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_uncheck);
                    ShapeBuilder RactShapeBuilder = new ShapeBuilder()
                            .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                            .setRadius(ScreenUtil.dip2px(context, 20f));
                    ShapeDrawable backgroundDrawable = new ShapeDrawable(RactShapeBuilder);
                    mBtnGuanzhu.setBackgroundDrawable(backgroundDrawable);
                    mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart, 0, 0, 0);
                    mBtnGuanzhu.clearAnimation();
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(500);
                    alpha.setInterpolator(new DecelerateInterpolator());
                    alpha.setFillAfter(true);
                    mBtnGuanzhu.startAnimation(alpha);
                }
            }

            @WithTryCatchRuntime
            public void onFailure(HttpTraceObject httpTraceObject, int errCode, String errMsg) {
                super.onFailure(httpTraceObject, errCode, errMsg);
                // Clears the in-flight flag so the user can retry, and shows the network message
                // for errCode.
                followRequesting = false;
                ToastUtil.show(com.rallerel.imgo.global.GlobalConfig.getNetWorkText(errCode));
            }


        });

    }



    @WithTryCatchRuntime
    final String handlerFollowOrFansNum(String numStr, boolean isFollow) {
        if (TextUtils.isEmpty(numStr)) {
            return isFollow ? "1" : "";
        }
        try {
            int num = Integer.parseInt(numStr);
            if (isFollow) {
                num++;
            } else {
                num--;
            }

            return num <= 0 ? "0" : String.valueOf(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return numStr;
    }

    // 获取 动态列表
    @WithTryCatchRuntime
    final void getUserDynamicList(boolean isRefresh) {
        // Resets paging to page 1. hasMore stays false until the response arrives, so load-more
        // taps in between are ignored.
        page = 1;
        hasMore = false;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", uuid);
        params.put("page", page);
        params.put("sv", 2);


        getRequestClient().setFlag(true).startRequest("https://homepage.videoapp.example/ugc/timeline", params, new LifeCycleHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void onSuccess(FantuanFeedEntity feedEntity) {

                // A missing list is treated as an empty timeline.
                if (feedEntity.data.list == null) {
                    showEmptyLayout();
                    return;
                }

                // The last page is reached when page >= pageTotal: page 1 of 1 sets hasMore false,
                // while page 1 of 3 sets it true.
                if (feedEntity.data.page >= feedEntity.data.pageTotal) {

                    hasMore = false;
                    mRefreshLayout.setEnabled(true);
                } else {
                    hasMore = true;
                }
                showDynamicList(feedEntity, false);  //（信息列表相关）
            }

            @WithTryCatchRuntime
            @Override
            public void onFailure(HttpTraceObject httpTraceObject, int errCode, String errMsg) {
                super.onFailure(httpTraceObject, errCode, errMsg);

                // A failed first page shows the empty layout and sends an error report.
                showEmptyLayout();
                reportUeecPageLoadFailed(errCode, errMsg, httpTraceObject);
            }

        });

    }

    @WithTryCatchRuntime
    final void reportUeecPageLoadFailed(int errCode, String errMsg, HttpTraceObject httpTraceObject) {
        // Nothing is reported without a trace object, because the detail needs its HTTP status and
        // final URL.
        if (httpTraceObject == null) {
            return;
        }
        String detail = ErrorReporter.buildDetail(httpTraceObject.getHttpStatus(), errCode, errMsg, httpTraceObject.getFinalUrl());
        ErrorReporter.report("饭团个人主页加载失败", detail);
    }

    @WithTryCatchRuntime
    final void showEmptyLayout() {
        // Hides the list and moves existFantuanView into the standalone frame, detaching it from a
        // list row if needed. It also turns off pull-to-refresh and shows the no-posts text.
        mRvIndex.setVisibility(View.GONE);
        exist_fantuan_frame.setVisibility(View.VISIBLE);

        if (existFantuanView != null) {
            if (existFantuanView.getParent() != null) {
                ((ViewGroup) existFantuanView.getParent()).removeView(existFantuanView);
            }
            exist_fantuan_frame.addView(existFantuanView);
        }

        mRefreshLayout.setEnabled(false);

        mLlEmpty.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.fantuan_none_dynamic);
        // Clearing the scroll flags of the app bar's first child stops the header from collapsing
        // over an empty page.
        View dynamicBarlayout = mLlAppBar.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) dynamicBarlayout.getLayoutParams();
        layoutParams.setScrollFlags(0);
        dynamicBarlayout.setLayoutParams(layoutParams);
    }

    //加载更多
    @WithTryCatchRuntime
    final void getMoreDynamicList() {
        // hasMore is cleared and the page advanced before the request is sent, so a second trigger
        // while this one is pending is ignored.
        if (!hasMore) return;
        hasMore = false;
        page++;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", uuid);
        params.put("page", page);
        params.put("sv", 2);

        getRequestClient().setFlag(true).startRequest("https://homepage.videoapp.example/ugc/timeline", params, new LifeCycleHttpCallBack<FantuanFeedEntity>() {
            @Override
            public void onSuccess(FantuanFeedEntity feedEntity) {

                if (feedEntity.data.page >= feedEntity.data.pageTotal) {
                    hasMore = false;
                    mRefreshLayout.setEnabled(true);

                } else {
                    hasMore = true;
                }
                showDynamicList(feedEntity, true);  //（信息列表相关）
            }

            @WithTryCatchRuntime
            @Override
            public void onFailure(HttpTraceObject httpTraceObject, int errCode, String errMsg) {
                super.onFailure(httpTraceObject, errCode, errMsg);
                // Rolls back the page and sets hasMore true again, so the next load-more retries
                // the same page.
                page--;
                hasMore = true;
                // 联网失败
            }

        });
    }


    @WithTryCatchRuntime
    final void showDynamicList(FantuanFeedEntity resultData, boolean isadd) {
        // Append mode adds feed rows to the end. Otherwise the list is rebuilt as the
        // exist-fantuan row, the title row, then one row per feed.
        if (isadd) {

            for (FeedListBean item : resultData.data.list) {
                // Each feed takes its praise flag from the helper, keyed by the feedId as a
                // string, so praises made earlier stay shown.
                item.mPraise = praiseHelper.getPraiseState(String.valueOf(item.feedId));
                FantuanRecommendItem jumpCommon = new FantuanRecommendItem(item);
                items.add(jumpCommon);
            }

            adapter.notifyDataSetChanged();

        } else {

            // Old rows are removed with a range notify before the new rows are inserted. For
            // example, 3 feeds produce 5 rows, inserted at 0 with count 5.
            int beforeSize = items.size();
            if (beforeSize != 0) {
                items.clear();
                adapter.notifyItemRangeRemoved(0, beforeSize);
            }

            List<FantuanRecommendItem> fList = new ArrayList<>();
            FantuanRecommendItem existFantuan = new FantuanRecommendItem(ListAdapter.TYPE_EXIST_FANTUAN);
            fList.add(existFantuan);

            FantuanRecommendItem dynamicTitle = new FantuanRecommendItem(ListAdapter.TYPE_DYNAMIC_TITLE);
            fList.add(dynamicTitle);

            for (FeedListBean item : resultData.data.list) {
                item.mPraise = praiseHelper.getPraiseState(String.valueOf(item.feedId));

                FantuanRecommendItem jumpCommon = new FantuanRecommendItem(item);
                fList.add(jumpCommon);
            }
            items.addAll(fList);
            adapter.notifyItemRangeInserted(0, items.size());

        }


    }

    /**
     * Adds the two header row kinds to the recommend adapter and places the shared
     * existFantuanView inside the exist-fantuan row.
     */
    class ListAdapter extends FantuanRecommendAdapter {

        /**
         * jumperType values that mark the two header rows; items built with them carry no feed.
         */
        private final static int TYPE_EXIST_FANTUAN = 0x10000;
        private final static int TYPE_DYNAMIC_TITLE = 0x10001;

        private ListAdapter(@NonNull Activity activity, List<FantuanRecommendItem> data) {
            super(activity, data);
        }

        @WithTryCatchRuntime
        @Override
        public int getItemViewType(int position) {
            // jumperType is checked only when the base adapter reports item_fantuan_empty. Rows of
            // any other type keep the base layout.
            int itemType = super.getItemViewType(position);
            if (itemType == R.layout.item_fantuan_empty) {
                FantuanRecommendItem item = mDataList.get(position);
                switch (item.jumperType) {
                    case TYPE_EXIST_FANTUAN: return R.layout.item_fantuan_homepage_exist_fantuan;
                    case TYPE_DYNAMIC_TITLE: return R.layout.item_fantuan_homepage_dynamic_title;
                    default: return R.layout.item_fantuan_empty;
                }
            }
            return itemType;
        }

        @WithTryCatchRuntime
        @Override
        public void setUI(CommonViewHolder holder, int itemPosition, FantuanRecommendItem data, @NonNull List<Object> payLoads) {
            super.setUI(holder, itemPosition, data, payLoads);

            // The exist-fantuan row hosts the shared view; it is first detached from its current
            // parent, which may be the empty-state frame or another row.
            if (data.jumperType == TYPE_EXIST_FANTUAN) {
                if (existFantuanView != null && existFantuanView.getParent() != null) {
                    ((ViewGroup) existFantuanView.getParent()).removeView(existFantuanView);
                }
                if (existFantuanView != null) {
                    ((ViewGroup) holder.getConvertView()).addView(existFantuanView);
                }
            }
        }
    }
}

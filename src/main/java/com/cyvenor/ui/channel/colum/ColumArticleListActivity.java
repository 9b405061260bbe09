/*
 * Shows one columnist's page: a header with avatar, name, description and follow button above a
 * paged list of that columnist's articles. onIntentAction reads the artist id, preview flag and
 * module ids from the launching Intent, and onInitializeData then fires two requests, one for
 * column user info and one for the first article page. Their results land in userInfo and
 * articleList and from there reach the header views and articleAdapter. Pull-to-refresh resets
 * pageIndex to 1, load-more increments it while canLoadMore holds, follow toggles are broadcast as
 * FollowEvent, and praise state lives in a local record table mirrored to a counter service.
 */
package com.cyvenor.ui.channel.colum;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.PraiseRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.dispatch.EventDispatcher;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.PageLoadErrorData;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.FollowEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.net.entity.ColumUserInfoEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.ChannelPvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.utils.ChannelReporter;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.RationalLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ColumArticleListActivity extends BaseActivity implements UserManager.UserInfoListener {
    /**
     * Intent extra keys written by the two start overloads and read back in onIntentAction and
     * onNewIntent; they must stay in step with both sides.
     */
    public static final String EXTRA_ARTIST_ID_KEY = "EXTRA_ARTIST_ID";
    public static final String EXTRA_PREVIEW_KEY = "EXTRA_PREVIEW";
    public static final String EXTRA_DATAMID_KEY = "EXTRA_DATAMID";
    public static final String EXTRA_MID_KEY = "EXTRA_MID";

    /**
     * What requestColumnInfo posts on success; onHandleMessage answers it by redrawing the header
     * from userInfo.
     */
    private static final int MSG_UPDATE_USER_INFO = 1;

    // collapse states of the app bar
    private static class ScrollState {
        private static final int IDLE = 0;
        private static final int EXPANDED = 1;
        private static final int COLLAPSED = 2;
    }

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.llAppBar)
    AppBarLayout mLlAppBar;

    @BindView(R.id.ivTop)
    ImageView mIvTop;

    @BindView(R.id.ivTopBlur)
    ImageView mIvTopBlur;

    @BindView(com.cyvenor.personalcenter.R.id.tvDesc)
    TextView mTvDesc;

    @BindView(com.rallerel.player.R.id.tvNickName)
    TextView mTvNickName;

    @BindView(R.id.tvFollow)
    TextView mTvFollow;

    @BindView(R.id.ivAvatar)
    GlideCircleImageView mIvAvatar;

    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.rlTopBlur)
    RationalLayout mRlTopBlur;

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;

    /**
     * Pushed into GlobalConfig3 on every onResume; stays null when the activity was opened through
     * the three-argument start.
     */
    private String dataModuleId = "";
    private String moduleId = "";

    /**
     * Static, so every instance of this activity, and any class that reads it, sees the id most
     * recently set by onIntentAction or onNewIntent; it is the artistId parameter of both
     * requests.
     */
    public static String artistId = "";

    /**
     * Sent as the preview parameter of the article list request; it stays "0" whenever the Intent
     * carries no preview extra.
     */
    private String preview = "0";

    /**
     * Null until the first successful column info response; the follow, share and header code all
     * check or depend on it.
     */
    ColumUserInfoEntity.DataBean userInfo;

    BaseListAdapter<ColumArticleListEntity.DataBean.ListBean> articleAdapter;

    /**
     * One-based page number sent with the article list request; page 1 is the only page that
     * clears articleList before appending.
     */
    int pageIndex = 1;

    /**
     * Backing list handed to articleAdapter by reference, so adding to it followed by
     * notifyDataSetChanged is all that is needed to update the screen.
     */
    List<ColumArticleListEntity.DataBean.ListBean> articleList = new ArrayList<>();

    /**
     * Shared busy flag: requestColumnInfo sets it, and addOrRemoveFollow both checks and sets it,
     * so a follow tap is ignored while either request is still in flight.
     */
    boolean isRequesting = false;

    BigDataReporter2 statisticsHelper;

    EventClickData clickData;

    /**
     * Starts false, so load-more does nothing until a non-empty page arrives; any failure or empty
     * page sets it back to false.
     */
    boolean canLoadMore;

    /**
     * Cached on the first offset callback that reports a positive range and never recomputed
     * afterwards.
     */
    int totalScrollRange = 0;

    /**
     * Starts at 0, which is ScrollState.IDLE.
     */
    int appBarState;

    ChannelReporter shareHelper;

    // ------------------------------ life cycle ------------------------------

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_column_article_list;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Makes the header draw under a transparent status bar before the remaining views are set
        // up.
        setImmersiveStatusBar();

        // Removed again in onDestroy; the listener fades the title bar in and stops list flings at
        // either end of the app bar's travel.
        mLlAppBar.addOnOffsetChangedListener(offsetListener);

        mRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        // A refresh first re-enables paging and rewinds to page 1, so the success callback clears
        // the old list before appending the fresh page.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canLoadMore = true;
                pageIndex = 1;
                requestArticleList();
            }
        });

        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(this);

        mRecyclerView.setLayoutManager(layoutManagerWrapper);

        // The adapter works on articleList directly; each row is bound by bindArticle using the
        // single layout that obtainLayoutResourceID returns for every position.
        articleAdapter = new BaseListAdapter<ColumArticleListEntity.DataBean.ListBean>(articleList, getLayoutInflater()) {

            @Override
            public void setUI(CommonViewHolder holder, int position, ColumArticleListEntity.DataBean.ListBean data, @NonNull List<Object> payloads) {
                bindArticle(holder, position, data, payloads);
            }

            @Override
            public int obtainLayoutResourceID(int position) {
                return R.layout.item_template_colum_list;
            }

            // Binds one article row: title, a picture sized to the screen width, the date, praise
            // count and icon, plus click handlers for praise, share and opening the article; the
            // handlers capture this row's bean and holder.
            public void bindArticle(CommonViewHolder holder, int position, ColumArticleListEntity.DataBean.ListBean bean, @NonNull List<Object> payloads) {
                // An empty title hides the name view entirely rather than leaving a blank line.
                if (TextUtils.isEmpty(bean.title)) {
                    holder.setVisibility(R.id.tvName, View.GONE);
                } else {
                    holder.setVisibility(R.id.tvName, View.VISIBLE);
                    holder.setText(R.id.tvName, bean.title);
                }

                View ivPic = holder.getView(R.id.ivPic);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();

                int screenWidth = ScreenUtil.getScreenWidth(ColumArticleListActivity.this);

                // The picture spans the screen width less 20dp; the default height keeps a 750:440
                // ratio, for example a 1080px screen with a 60px margin gives width 1020 and
                // height 440*1020/750 = 598.
                int imageWidth = screenWidth - ScreenUtil.dip2px(ColumArticleListActivity.this, 20);

                int imageHeight = 440 * imageWidth / 750;

                String url = bean.image;

                // When the bean carries an image with a usable url and positive size, that image
                // and its own aspect ratio are used instead; for 1200x800 at width 1020 the height
                // is 1020*800/1200 = 680. Multiplying before dividing keeps the integer result
                // from truncating to zero.
                if (bean.images != null && !TextUtils.isEmpty(bean.images.url) && bean.images.width > 0 && bean.images.height > 0) {
                    imageHeight = imageWidth * bean.images.height / bean.images.width;
                    url = bean.images.url;
                }

                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;

                holder.setImageByUrl(ColumArticleListActivity.this, R.id.ivPic, url, com.teltenix.R.drawable.shape_placeholder);

                holder.setText(R.id.tvTime, bean.date);


                // Count text, colour and icon all come from mIsPraised, which the list request
                // filled in from the local praise table before the rows were bound.
                holder.setText(com.rallerel.player.R.id.tvPraiseNum, TextUtils.isEmpty(bean.praiseNum) ? "" : bean.praiseNum);
                holder.setTextColor(com.rallerel.player.R.id.tvPraiseNum, bean.mIsPraised ? getResources().getColor(com.cyvenor.apm.R.color.color_FF4500) : getResources().getColor(com.teltenix.R.color.color_888888));
                holder.setImageResource(com.rallerel.player.R.id.ivPraise, bean.mIsPraised ? com.rallerel.player.R.drawable.player_comment_praise : com.rallerel.player.R.drawable.player_comment_cancel_praise);

                holder.setOnClickListener(R.id.llPraise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to login and the click is still reported, with
                        // the same position value as a praise.
                        if (!UserManager.isLogin()) {
                            LoginEntry.startLogin();
                            clickData.setPos("6");
                            statisticsHelper.sendClick(clickData);
                            return;
                        }

                        // Toggles by the bean's current state; praise and cancelPraise update the
                        // bean and this row's views right away, before any server reply.
                        if (bean.mIsPraised) {
                            cancelPraise(bean, holder);
                            clickData.setPos("7");
                        } else {
                            praise(bean, holder);
                            clickData.setPos("6");
                        }

                        statisticsHelper.sendClick(clickData);
                    }
                });

                holder.setOnClickListener(R.id.ivShare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 分享
                        ChannelReporter reporter = shareHelper;

                        // The share click is reported before the bean is checked, so it is counted
                        // even when there is nothing to share.
                        clickData.setPos("20");
                        statisticsHelper.sendClick(clickData);

                        if (bean.shareInfo == null) {
                            return;
                        }
                        // Builds the share payload from the article's share fields, asks for a
                        // share-success report and offers the standard share type list through a
                        // fresh share dialog.
                        ShareInfo info = new ShareInfo(bean.shareInfo.img, bean.shareInfo.title, bean.shareInfo.url, bean.shareInfo.desc);
                        info.setNeedReportShareSuccess(true).setValue("9").setTypeList(ShareTypes.getShareTypeList());
                        MGShareActivity.goShare(ColumArticleListActivity.this, info,
                                0, NewShareHelper.getInstance()
                                        .createShareDialog(ColumArticleListActivity.this));
                    }
                });

                holder.setOnClickListener(com.rallerel.player.R.id.rootView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the article in the web page route only when it has a url;
                        // appendArticleUrl adds the extra query data before navigation. The click
                        // is reported either way.
                        if (!TextUtils.isEmpty(bean.articleUrl)) {
                            String url = ColumArticleListEntity.appendArticleUrl(bean.articleUrl);
                            new RouterBuilder().withPath("/mgtv/WebActivity").param("url", url)
                                    .build().navigateFrom(ColumArticleListActivity.this);
                        }

                        clickData.setPos("1");
                        statisticsHelper.sendClick(clickData);
                    }
                });
            }

        };

        mRecyclerView.setAdapter(articleAdapter);

        // Load-more moves to the next page only while canLoadMore is true, so after an empty page
        // or a failure the list stops asking until a refresh or a new artist resets the flag.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    pageIndex++;
                    requestArticleList();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward later items; while that happens,
                // nested scrolling with the app bar and pull-to-refresh are both switched off, and
                // any zero or backward move switches them on again. The isEnabled checks avoid
                // repeated setter calls on every scroll frame.
                if(dy > 0) {
                    if (mRecyclerView != null && mRecyclerView.isNestedScrollingEnabled()) {
                        mRecyclerView.setNestedScrollingEnabled(false);
                    }

                    if (mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(false);
                    }
                } else {
                    if (mRecyclerView != null && !mRecyclerView.isNestedScrollingEnabled()) {
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                    if (!mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(true);
                    }

                }
            }

        });
        // Created only once per instance, with the application context and the channel parameters
        // held in GlobalConfig3.
        if (shareHelper == null) {
            shareHelper = ChannelReporter.create(AppContext.getContext(), GlobalConfig3.getInstance().channelParam);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle extraData) {
        super.onInitializeData(extraData);

        // The click data is reused for every click on this page: each handler sets its position
        // value and sends it.
        statisticsHelper = BigDataReporter2.getInstance();

        clickData = new EventClickData();
        clickData.setAct("columnist");

        // Registered here and unregistered in onDestroy, so login changes reach onUserInfoChanged
        // for as long as the page exists.
        UserManager.getInstance().registerListener(this);

        // Both requests run in parallel with the artist id that onIntentAction has already stored.
        requestColumnInfo();
        requestArticleList();

    }

    @WithTryCatchRuntime
    @Override
    protected void onResume() {
        super.onResume();

        // Publishes this page's module ids as the current ones each time it comes to the front, so
        // a page resumed over another one takes them back.
        GlobalConfig3.getInstance().currentDataModuleId = dataModuleId;
        GlobalConfig3.getInstance().currentModuleId = moduleId;

        PageTracker.setPage("1023", artistId);
        BigDataStatistics.getInstance().onPageResume();

        // Page view report carrying the artist id as cpid and the module id as refmdid.
        ChannelPvLob _pvLob = new ChannelPvLob();
        _pvLob.cpid = artistId;
        _pvLob.refmdid = moduleId;

        ReportManager.getInstance().reportPv("colum_list", _pvLob);
    }

    @WithTryCatchRuntime
    @Override
    protected void onPause() {
        super.onPause();
        // The page key is class name plus hashCode, the same key onPageDestroy uses, so both calls
        // refer to this one instance.
        BigDataStatistics.getInstance().onPagePause(getClass().getSimpleName() + hashCode(), "1023", "");
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The only message this page sends; it arrives after requestColumnInfo has stored a
        // non-null response.
        if (msg.what == MSG_UPDATE_USER_INFO) {
            updateColumnUserInfo();
        }
    }

    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // A login or logout changes whose follow state applies, so the column info, including
        // isFollow, is fetched again.
        requestColumnInfo();
    }

    @WithTryCatchRuntime
    @Override
    protected void onDestroy() {

        // The listener is detached before the field is cleared, and the null check keeps a second
        // onDestroy pass from failing.
        if (mLlAppBar != null) {
            mLlAppBar.removeOnOffsetChangedListener(offsetListener);
            mLlAppBar = null;
        }

        UserManager.getInstance().unregisterListener(this);

        super.onDestroy();
        BigDataStatistics.getInstance().onPageDestroy(getClass().getSimpleName() + hashCode());
    }

    // ------------------------------ life cycle end ------------------------------

    @OnClick({R.id.ivBack, R.id.tvFollow, R.id.ivTitleRight})
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // addOrRemoveFollow returns before its request reports back, and the position value is
            // picked from isFollow as it stands here: 1 gives "5", anything else gives "4".
            // Nothing is reported while userInfo is still null.
            case R.id.tvFollow:
                addOrRemoveFollow();

                if (userInfo != null) {
                    clickData.setPos(userInfo.isFollow == 1 ? "5" : "4");
                    statisticsHelper.sendClick(clickData);
                }
                break;
            case R.id.ivTitleRight:

                // The share tap is counted first; sharing happens only when the column info and
                // its share fields are loaded.
                clickData.setPos("20");
                statisticsHelper.sendClick(clickData);

                if (userInfo != null && userInfo.shareInfo != null) {
                    ShareInfo info = new ShareInfo(userInfo.shareInfo.img, userInfo.shareInfo.title, userInfo.shareInfo.url, userInfo.shareInfo.desc);
                    info.setNeedReportShareSuccess(true).setValue("8").setTypeList(ShareTypes.getShareTypeList());
                    MGShareActivity.goShare(this, info,
                        0, NewShareHelper.getInstance()
                                .createShareDialog(this));
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);

        int code = event.getEventCode();

        // Only follow events with code 5, the code addOrRemoveFollow posts, are handled here.
        if(event instanceof FollowEvent) {
            FollowEvent followEvent = (FollowEvent) event;
            if(code == 5) {
                // Events posted by this page carry its adapter's hashCode and are skipped, because
                // addOrRemoveFollow has already redrawn the button.
                if(followEvent.sourceHashCode == articleAdapter.hashCode()) {
                    return;
                }

                // Applies a follow change made elsewhere, but only when it concerns the same user
                // uuid as this column.
                if(userInfo != null && userInfo.user != null && !TextUtils.isEmpty(userInfo.user.uuid) &&
                        TextUtils.equals(userInfo.user.uuid, followEvent.uuid)) {
                    userInfo.isFollow = followEvent.followed ? 1 : 0;
                    updateFollowState();
                }

            }
        }

    }

    @TargetApi(21)
    private void setImmersiveStatusBar() {
        // Below API 21 nothing changes; from 21 on, the status bar becomes transparent and the
        // layout extends under it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Fades the title bar and blurred header in proportion to how far the app bar has collapsed,
     * and tracks which end state it is in.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @WithTryCatchRuntime
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (totalScrollRange <= 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }

            if (totalScrollRange > 0) {
                // Alpha is the fraction of the range scrolled, for example offset -100 over a
                // range of 400 gives 0.25, and it is capped at 1.
                float alpha = (float) Math.abs(verticalOffset) / totalScrollRange;
                if (alpha > 1) {
                    alpha = 1;
                }

                DialogUtils.setAlpha(mTvTitle, alpha);
                DialogUtils.setAlpha(mRlTopBlur, alpha);

            }

            // The list fling is stopped once on entering each end state; the state check keeps
            // further callbacks at the same end from calling stopScroll again.
            if (verticalOffset == 0) {
                if (appBarState != ScrollState.EXPANDED) {
                    appBarState = ScrollState.EXPANDED;

                    if (mRecyclerView != null) {
                        mRecyclerView.stopScroll();
                    }
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                if (appBarState != ScrollState.COLLAPSED) {
                    appBarState = ScrollState.COLLAPSED;

                    if (mRecyclerView != null) {
                        mRecyclerView.stopScroll();
                    }
                }
            } else {
                if (appBarState != ScrollState.IDLE) {
                    appBarState = ScrollState.IDLE;
                }
            }
        }
    };

    @WithTryCatchRuntime
    private void requestColumnInfo() {
        // Without a task starter nothing is sent and isRequesting is left unchanged.
        if (getTaskStarter() == null) {
            return;
        }

        isRequesting = true;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", artistId);

        String url = "http://column.service.example/user/info";

        // Caching is enabled, but previewCache is empty, so a cached response is not shown; only
        // success updates userInfo.
        getTaskStarter().setCacheEnabled(true).startRequest(url, params, new ImgoHttpCallBack<ColumUserInfoEntity>() {

            @Override
            public void onPostExecute(HttpResponseObject responseObj, Object obj, Throwable err) {
                super.onPostExecute(responseObj, obj, err);
                // Clears the busy flag set above, which also unblocks addOrRemoveFollow.
                isRequesting = false;
            }

            @Override
            public void previewCache(ColumUserInfoEntity result) {
            }

            @Override
            public void success(ColumUserInfoEntity result) {
                if (result != null) {
                    userInfo = result.data;
                    // Views are updated through the message handler rather than directly from this
                    // callback; a null result leaves the previous userInfo in place.
                    ColumArticleListActivity.this.sendMessage(MSG_UPDATE_USER_INFO);
                }
            }
        });

    }

    @WithTryCatchRuntime
    final void requestArticleList() {
        if (getTaskStarter() == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", artistId);
        params.put("preview", preview);
        // Sends the current pageIndex, so callers set the page first: 1 for refresh or a new
        // artist, incremented for load-more.
        params.put("page", pageIndex);

        String url = "http://column.service.example/article/list";

        getTaskStarter().setCacheEnabled(true).startRequest(url, params, new ImgoHttpCallBack<ColumArticleListEntity>() {

            @Override
            public void onPostExecute(HttpResponseObject responseObj, Object obj, Throwable err) {
                super.onPostExecute(responseObj, obj, err);
                // Hides the pull-to-refresh spinner if it is showing, whatever the response was.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void previewCache(ColumArticleListEntity result) {
            }

            @Override
            public void success(ColumArticleListEntity result) {
                // A null or empty page only turns off paging; the existing list is left as it is,
                // even on page 1.
                if (result == null || result.data == null || result.data.list == null || result.data.list.isEmpty()) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;

                    if (pageIndex == 1) {
                        articleList.clear();
                    }

                    // Marks each incoming article as praised when the local table holds exactly
                    // one record for the current uid and that article.
                    for (ColumArticleListEntity.DataBean.ListBean bean : result.data.list) {
                        bean.mIsPraised = isPraised(bean);
                    }

                    articleList.addAll(result.data.list);

                    if (articleAdapter != null) {
                        articleAdapter.notifyDataSetChanged();
                    }
                }

                // Also runs on success, so an empty first response is still reported as a page
                // load failure when the list stays empty.
                checkReportUeecPageLoadFailed(200, "", getTraceObject());
            }

            @Override
            public void failed(@Nullable ColumArticleListEntity errObj, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable err) {
                super.failed(errObj, httpStatus, errCode, errMsg, err);
                // A failed page stops load-more; pageIndex keeps the value it was given, and a
                // refresh rewinds it to 1.
                canLoadMore = false;

                checkReportUeecPageLoadFailed(errCode, errMsg, getTraceObject());
            }
        });

    }

    @WithTryCatchRuntime
    private void updateColumnUserInfo() {
        if (userInfo == null) {
            return;
        }

        // Header images and texts are set only when the user block is present; the follow button
        // is styled from isFollow either way.
        if (userInfo.user != null) {
            ImageLoader.load(mIvTop, userInfo.user.bgImg, R.drawable.bg_column_list);
            // Loads the same background image twice: sharp into the top view and blurred into the
            // blur view that offsetListener fades in.
            ImageLoader.loadBlurImage(mIvTopBlur, userInfo.user.bgImg, 15, R.drawable.bg_column_list);
            ImageLoader.loadCircleImage(mIvAvatar, userInfo.user.photo, com.teltenix.R.drawable.icon_default_avatar_login);
            mTvTitle.setText(userInfo.user.nickName);
            mTvNickName.setText(userInfo.user.nickName);
            mTvDesc.setText(userInfo.user.sign);
        }

        // isFollow of 1 shows the followed label on the followed background with no icon; any
        // other value shows the follow label, the accent background and the add icon.
        if (userInfo.isFollow == 1) {
            mTvFollow.setText(com.rallerel.player.R.string.channel_colum_followed);
            ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg)).setRadius(ScreenUtil.dip2px(this, 12.5f)));
            SoftInputUtil.setBackground(mTvFollow, bg);
            mTvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mTvFollow.setText(com.rallerel.player.R.string.channel_colum_list_unfollowed);
            ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setRadius(ScreenUtil.dip2px(this, 12.5f)));
            SoftInputUtil.setBackground(mTvFollow, bg);
            mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
        }
    }

    @WithTryCatchRuntime
    private void addOrRemoveFollow() {
        // Login comes first; then a user and a uuid must be loaded, and no other request may be
        // running.
        if (!UserManager.isLogin()) {
            LoginEntry.startLogin();
            return;
        }

        if (userInfo == null || userInfo.user == null) {
            return;
        }

        if (isRequesting) {
            return;
        }

        isRequesting = true;

        // Captured before the request so the callback flips exactly the state the user tapped on,
        // even if isFollow changes meanwhile.
        boolean followed = userInfo.isFollow == 1;

        // The current follow state picks between the remove and add endpoints; uid and token
        // identify the caller, artistId the column owner.
        String url = followed ? "https://feed.service.example/fans/removeFollow" : "https://feed.service.example/fans/addFollow";

        HttpParams params = new HttpParams();
        params.put("uid", DeviceUtil.getUid());
        params.put("token", DeviceUtil.getToken());
        params.put("artistId", userInfo.user.uuid);
        getTaskStarter().startRequest(url, params, new JsonVoidCallBack() {

            @Override
            public void success(JsonVoid jsonVoid) {
                // On success the local state is flipped and the button redrawn, then other screens
                // are told through a FollowEvent tagged with this adapter's hashCode, which
                // onEventMessage here ignores.
                userInfo.isFollow = followed ? 0 : 1;
                updateFollowState();

                FollowEvent followEvent = new FollowEvent(5);
                followEvent.uuid = userInfo.user.uuid;
                followEvent.followed = !followed;
                followEvent.sourceHashCode = articleAdapter.hashCode();

                EventDispatcher.post(followEvent);
            }

            @Override
            public void onFailed(int errCode, int subCode, @Nullable String errMsg, @Nullable Throwable err) {
                super.onFailed(errCode, subCode, errMsg, err);
                // Failure leaves isFollow unchanged and shows the server message only when there
                // is one.
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.show(errMsg);
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObj, Object obj, Throwable err) {
                super.onPostExecute(responseObj, obj, err);
                // Runs for both outcomes, releasing the busy flag so the next tap can go through.
                isRequesting = false;
            }
        });

    }

    @WithTryCatchRuntime
    final void updateFollowState() {
        if (mTvFollow != null) {
            if (userInfo.isFollow == 1) {
                mTvFollow.setText(com.rallerel.player.R.string.channel_colum_followed);
                ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg)).setRadius(ScreenUtil.dip2px(this, 12.5f)));
                SoftInputUtil.setBackground(mTvFollow, bg);
                mTvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mTvFollow.setText(com.rallerel.player.R.string.channel_colum_list_unfollowed);
                ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setRadius(ScreenUtil.dip2px(this, 12.5f)));
                SoftInputUtil.setBackground(mTvFollow, bg);
                mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
            }
        }
    }

    @WithTryCatchRuntime
    public void praise(@NonNull ColumArticleListEntity.DataBean.ListBean bean, @NonNull CommonViewHolder holder) {

        bean.mIsPraised = true;

        // For example "5" becomes "6", and an empty count becomes "1".
        bean.praiseNum = adjustPraiseNum(bean.praiseNum, true);

        holder.setText(com.rallerel.player.R.id.tvPraiseNum, TextUtils.isEmpty(bean.praiseNum) ? "" : bean.praiseNum);
        holder.setTextColor(com.rallerel.player.R.id.tvPraiseNum, getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        holder.setImageResource(com.rallerel.player.R.id.ivPraise, com.rallerel.player.R.drawable.player_comment_praise);

        // The local record, keyed by uid and article id, is what isPraised reads when later pages
        // load; it is written even when no request can be sent.
        CollectDbHelper.getInstance(this).insert(new PraiseRecord(null, DeviceUtil.getUid(), String.valueOf(bean.articleId)));

        if (getTaskStarter() == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "zl");
        params.put("subjectId", bean.articleId);
        String url = "http://counter.service.example/counter/add";
        getTaskStarter().setCacheEnabled(true).startRequest(url, params, new JsonVoidCallBack());
    }

    @WithTryCatchRuntime
    public void cancelPraise(@NonNull ColumArticleListEntity.DataBean.ListBean bean, @NonNull CommonViewHolder holder) {

        bean.mIsPraised = false;

        bean.praiseNum = adjustPraiseNum(bean.praiseNum, false);

        holder.setText(com.rallerel.player.R.id.tvPraiseNum, TextUtils.isEmpty(bean.praiseNum) ? "" : bean.praiseNum);
        holder.setTextColor(com.rallerel.player.R.id.tvPraiseNum, Color.GRAY);
        holder.setImageResource(com.rallerel.player.R.id.ivPraise, com.rallerel.player.R.drawable.player_comment_cancel_praise);

        List<PraiseRecord> queryList = CollectDbHelper.getInstance(this).query(DeviceUtil.getUid(), String.valueOf(bean.articleId));

        // A record is deleted only when the query finds exactly one; none or several leave the
        // table unchanged.
        if (queryList != null && queryList.size() == 1) {
            PraiseRecord collectDao = queryList.get(0);
            if (collectDao != null) {
                CollectDbHelper.getInstance(this).delete(collectDao);
            }
        }

        if (getTaskStarter() == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "zl");
        params.put("subjectId", bean.articleId);
        String url = "http://counter.service.example/counter/remove";
        getTaskStarter().setCacheEnabled(true).startRequest(url, params, new JsonVoidCallBack());
    }

    @WithTryCatchRuntime
    final boolean isPraised(@NonNull ColumArticleListEntity.DataBean.ListBean bean) {
        List<PraiseRecord> queryList = CollectDbHelper.getInstance(this).query(DeviceUtil.getUid(), String.valueOf(bean.articleId));
        return queryList != null && queryList.size() == 1 && queryList.get(0) != null;
    }

    /**
     * Steps a displayed praise count by one and turns zero or less into an empty string: "1"
     * unpraised gives "", an empty count gives "1" or "". Text that is not an integer, such as
     * "abc", comes back unchanged.
     */
    private String adjustPraiseNum(String praiseNumString, boolean isPraise) {
        if (TextUtils.isEmpty(praiseNumString)) {
            return isPraise ? "1" : "";
        }

        try {
            int num = Integer.parseInt(praiseNumString);

            if (isPraise) {
                num++;
            } else {
                num--;
            }

            if (num <= 0) {
                return "";
            }

            return String.valueOf(num);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return praiseNumString;
    }

    @WithTryCatchRuntime
    public static void start(Context context, String artistId, String dataModuleId, String moduleId) {
        if (context == null) {
            return;
        }

        Intent i = new Intent(context, ColumArticleListActivity.class);
        i.putExtra(EXTRA_ARTIST_ID_KEY, artistId);
        i.putExtra(EXTRA_DATAMID_KEY, dataModuleId);
        i.putExtra(EXTRA_MID_KEY, moduleId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);

    }

    @WithTryCatchRuntime
    public static void start(Context context, String artistId, String preview) {
        if (context == null) {
            return;
        }

        Intent i = new Intent(context, ColumArticleListActivity.class);
        i.putExtra(EXTRA_ARTIST_ID_KEY, artistId);
        i.putExtra(EXTRA_PREVIEW_KEY, preview);
        context.startActivity(i);

    }

    @WithTryCatchRuntime
    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        // Overwrites the shared static artistId; a missing preview extra falls back to "0".
        artistId = intent.getStringExtra(EXTRA_ARTIST_ID_KEY);

        dataModuleId = intent.getStringExtra(EXTRA_DATAMID_KEY);
        moduleId = intent.getStringExtra(EXTRA_MID_KEY);

        preview = intent.getStringExtra(EXTRA_PREVIEW_KEY) == null ? "0" : this.getIntent().getStringExtra(EXTRA_PREVIEW_KEY);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Module ids and preview are always replaced, but the page reloads only when a non-null
        // artist id differs from the current one; then paging restarts at page 1 with load-more
        // enabled.
        String newArtistId = intent.getStringExtra(EXTRA_ARTIST_ID_KEY);

        dataModuleId = intent.getStringExtra(EXTRA_DATAMID_KEY);
        moduleId = intent.getStringExtra(EXTRA_MID_KEY);

        preview = intent.getStringExtra(EXTRA_PREVIEW_KEY) == null ? "0" : intent.getStringExtra(EXTRA_PREVIEW_KEY);

        if (newArtistId != null && !newArtistId.equals(artistId)) {
            artistId = newArtistId;
            pageIndex = 1;
            canLoadMore = true;
            requestColumnInfo();
            requestArticleList();
        }
    }

    /**
     * 上报加载失败
     */
    @WithTryCatchRuntime
    final void checkReportUeecPageLoadFailed(int errCode, String errMsg, HttpTraceObject traceObject) {
        if (traceObject == null) {
            return;
        }

        if (articleList == null || articleList.isEmpty()) {
            ErrorReporter.report("专栏列表数据为空", new PageLoadErrorData(traceObject.getHttpStatus(), errCode, errMsg, traceObject.getFinalUrl()).build());
        }
    }
}

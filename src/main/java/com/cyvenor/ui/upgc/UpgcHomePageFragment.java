package com.cyvenor.ui.upgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.UpgcDetailEntity;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.follow.FollowStatus;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * UPGC 个人主页
 */

public class UpgcHomePageFragment extends BaseFragment {
    private static final int MSG_LOAD_DETAIL = 1;   // 加载用户信息
    private static final int MSG_BIND_DETAIL = 2;   // 展示主页详情数据
    private static final int MSG_UPDATE_FOLLOW = 3; // 更新关注状态

    @BindView(R.id.llAppBar)
    AppBarLayout llAppBar;
    @BindView(R.id.llCoordinator)
    CoordinatorLayout llCoordinator;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.vStatusBarShadow)
    View vStatusBarShadow;
    @BindView(R.id.ivTopBlur)
    ImageView ivTopBlur;
    @BindView(R.id.ivAvatar)
    GlideCircleImageView ivAvatar;
    @BindView(R.id.ivAvatarSign)
    GlideCircleImageView ivAvatarSign;
    @BindView(R.id.tvNickname)
    TextView tvNickName;
    @BindView(R.id.tvFollowCount)
    TextView tvFollowCount;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.btnFollow)
    RoundRectCheckButton btnFollow;
    @BindView(R.id.llDesc)
    LinearLayout llDesc;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.stlChannel)
    SmartTabLayout stlChannel;
    @BindView(R.id.vpPager)
    MgViewPager vpPager;
    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;
    @BindView(R.id.llTab)
    LinearLayout llTab;

    @TrackedField
    private UserInfo userInfo;
    @TrackedField
    private String accountId;       // 账号id
    private int accountType;        // 账号类型

    @TrackedField
    private boolean isLoggedIn = false; // 是否已登录

    private WeakUserInfoListener userInfoListener;
    private UpgcDetailEntity.DataBean detail;
    private List<UpgcPagerAdapter.PageItem> pages;
    private UpgcPagerAdapter pagerAdapter;

    private boolean followRequesting = false;       // 请求关注中
    private boolean descExpanded = false;           // 详情是否是展开状态

    private Intent resultIntent;
    private FoldFantuanMainFragment.OnFragmentEventListener fragmentEventListener;

    public void setFragmentEventListener(FoldFantuanMainFragment.OnFragmentEventListener fragmentEventListener) {
        this.fragmentEventListener = fragmentEventListener;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_LOAD_DETAIL:   // 加载用户信息
                loadDetail();
                break;
            case MSG_BIND_DETAIL:   // 于界面上展示主页详情数据
                bindDetail();
                break;
            case MSG_UPDATE_FOLLOW: // 更新关注状态
                if (btnFollow != null && detail != null) {
                    // Syncs the button with detail.isFollowed and records the new state in
                    // FollowStatus. The change is marked before the value is set.
                    btnFollow.setChecked(detail.isFollowed == 1);
                    FollowStatus.markChanged();
                    boolean followed = detail.isFollowed == 1;
                    FollowStatus.setFollowed(followed);
                }
                break;
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (null != args) {
            // Reads the same key that openUpgcHomePage puts in the intent. Null args leave
            // accountId unchanged.
            accountId = args.getString("bundle_account_id");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendEmptyMessage(65281);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_upgc_homepage;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);

        // Below Lollipop the status bar shadow is hidden rather than sized.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            DialogUtils.setViewVisibility(vStatusBarShadow, View.GONE);
        } else {
            if (vStatusBarShadow != null) {
                ViewGroup.LayoutParams params = vStatusBarShadow.getLayoutParams();
                int statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
                // If the status bar height cannot be read (0 or less), the layout height from XML
                // is kept.
                if (statusBarHeight > 0) {
                    params.height = statusBarHeight;
                }
                vStatusBarShadow.setLayoutParams(params);
            }
        }

        if (llAppBar != null) {
            llAppBar.addOnOffsetChangedListener(offsetChangedListener);
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        userInfo = UserManager.getInstance().getUserInfo();
        // Counts as logged in only if a user exists and reports itself logged in.
        isLoggedIn = userInfo != null && userInfo.isLogined();
        userInfoListener = new WeakUserInfoListener(this);
        UserManager.getInstance().addUserInfoListener(userInfoListener);

        sendEmptyMessage(MSG_LOAD_DETAIL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoListener != null) {
            UserManager.getInstance().removeUserInfoListener(userInfoListener);
        }
        // Detaches the tab provider, listener and pager from the tab layout before dropping the
        // reference.
        if (stlChannel != null) {
            stlChannel.setCustomTabView(null);
            stlChannel.setOnPageChangeListener(null);
            stlChannel.setViewPager(null);
            stlChannel = null;
        }
        // Clearing the adapter detaches the child page fragments from the pager.
        if (vpPager != null) {
            vpPager.setAdapter(null);
            vpPager = null;
        }
        if (llAppBar != null) {
            llAppBar.removeOnOffsetChangedListener(offsetChangedListener);
            llAppBar = null;
        }
        detail = null;
        pages = null;
        pagerAdapter = null;
    }

    @OnClick(R.id.llBack)
    public void onBackClick() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.llShare)
    public void onShareClick() {
        // Sharing needs the loaded nickname and image, so taps before the detail arrives do
        // nothing.
        if (detail == null) {
            return;
        }
        String shareInfoUrl = String.format("http://www.videosite.example/u/%s/d.html", accountId);
        String shareTitle = detail.nickname;
        // Both the share text and the title are the nickname followed by the upgc_share_title
        // string.
        ShareInfo shareInfo = new ShareInfo(detail.image, detail.nickname + getResources().getString(R.string.upgc_share_title), shareInfoUrl, shareTitle + getResources().getString(R.string.upgc_share_title));

        Context context = getContext();
        MGShareActivity.goShare(
                context,
                shareInfo,
                0,
                NewShareHelper.getInstance().createShareDialog(context));
    }

    @OnClick(R.id.btnFollow)
    public void onFollowClick() {
        toggleFollow();
    }

    @OnClick({R.id.ivExpand, R.id.tvDesc, R.id.ivAvatar})
    public void onDescClick(View v) {
        toggleDescription();
    }

    private void loadDetail() {
        HttpParams params = new ImgoHttpParams();
        params.put("accountId", accountId);
        params.put("platform", "android");
        // Cached data passed to previewCache is ignored. Only a non-null network success replaces
        // detail and triggers binding, and a failure keeps any earlier detail.
        getHttpClient().setHttpWithCache(true)
                .startTask("http://uc.person.videosite.example/user/home/getDetail", params, new ImgoHttpCallBack<UpgcDetailEntity>() {
                    @Override
                    public void previewCache(UpgcDetailEntity data) {
                    }

                    @Override
                    public void success(UpgcDetailEntity data) {
                        if (null != data) {
                            detail = data.data;
                            sendEmptyMessage(MSG_BIND_DETAIL);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errCode, @Nullable String msg, @Nullable Throwable throwable) {
                        super.onFailure(statusCode, errCode, msg, throwable);
                    }
                });
    }

    /// 加载用户的所有信息后，展示于界面上
    private void bindDetail() {
        // Nothing is bound until a successful load has set detail.
        if (detail == null) {
            return;
        }

        // 注意，子tab里都需要用到这个变量和用户的账号id
        accountType = detail.accountType;

        // 加载封面图
        ImageLoader.load(ivTop, detail.backgroundImage, R.drawable.bg_upgc_poster_default);
        // 加载封面的模糊背景图（ivTopBlur跟ivTop是同一张图，用于实现上滑渐隐效果）
        ImageLoader.loadImageWithRadius(ivTopBlur, detail.backgroundImage, 8, R.drawable.bg_upgc_poster_default);
        ImageLoader.loadCircleImage(ivAvatar, detail.image, R.drawable.icon_upgc_headshot_default);

        // 显示紫v图标
        if (detail.purpleCorner == 1) {
            ivAvatarSign.setImageResource(R.drawable.icon_upgc_artist_sign);
            ivAvatarSign.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(detail.nickname);
        tvNickName.setText(detail.nickname);
        tvFollowCount.setText(detail.fansCountStr + getResources().getString(R.string.upgc_follow_count));

        // The expand arrow is shown only when there is an introduction to expand.
        if (!TextUtils.isEmpty(detail.introduction)) {
            DialogUtils.setViewVisibility(ivExpand, View.VISIBLE);
            tvDesc.setText(detail.introduction);
        } else {
            DialogUtils.setViewVisibility(ivExpand, View.GONE);
        }

        btnFollow.setChecked(detail.isFollowed == 1);
        // The follow button is hidden only when the viewed account id equals the logged-in uuid.
        if (userInfo != null && userInfo.uuid != null && accountId != null && accountId.equals(userInfo.uuid)) {
            // 查看本人时，不显示关注按钮
            DialogUtils.setViewVisibility(btnFollow, View.GONE);
        }

        // With neither videos nor playlists the tab bar is hidden and no custom tab view is set.
        // The first page is still added below.
        if (detail.playListCount == 0 && detail.videoCount == 0) {
            DialogUtils.setViewVisibility(llTab, View.GONE);
        } else {
            stlChannel.setCustomTabView(new UpgcTabAdapter(getContext(), detail));
        }

        // Every page gets the account id and accountType. bundle_page_type is 0 for the first
        // page, 1 for video and 2 for playlist.
        pages = new ArrayList<>();
        Bundle indexBundle = new Bundle();
        indexBundle.putInt("bundle_page_type", 0);
        indexBundle.putString("bundle_account_id", accountId);
        indexBundle.putInt("bundle_account_type", accountType);
        pages.add(new UpgcPagerAdapter.PageItem(UpgcHomePageIndexFragment.class, indexBundle));

        if (detail.videoCount > 0) {
            Bundle videoIndexBundle = new Bundle();
            videoIndexBundle.putInt("bundle_page_type", 1);
            videoIndexBundle.putString("bundle_account_id", accountId);
            videoIndexBundle.putInt("bundle_account_type", accountType);
            pages.add(new UpgcPagerAdapter.PageItem(UpgcHomePageIndexFragment.class, videoIndexBundle));
        }

        if (detail.playListCount > 0) {
            Bundle playlistIndexBundle = new Bundle();
            playlistIndexBundle.putInt("bundle_page_type", 2);
            playlistIndexBundle.putString("bundle_account_id", accountId);
            playlistIndexBundle.putInt("bundle_account_type", accountType);
            pages.add(new UpgcPagerAdapter.PageItem(UpgcHomePageIndexFragment.class, playlistIndexBundle));
        }

        pagerAdapter = new UpgcPagerAdapter(getChildFragmentManager(), pages);
        vpPager.setAdapter(pagerAdapter);
        // At most three pages exist, so a limit of 2 keeps all of them alive while switching.
        vpPager.setOffscreenPageLimit(2);
        vpPager.setCurrentItem(0);
        stlChannel.setViewPager(vpPager);
    }

    /// 切换关注状态
    private void toggleFollow() {
        // A logged-out user gets a toast and the login page, and no request is sent.
        if (!isLoggedIn) {
            ToastUtils.show(R.string.toast_follow_needlogin);
            LoginEntry.showLoginFromPage(8100);
            return;
        } else if (detail == null || accountId == null) {
            return;
        }

        if (followRequesting) {
            return;
        }

        if (isLoggedIn && userInfo != null) {
            boolean hasFollow = detail.isFollowed == 1;
            // The flag blocks repeat taps while a request is in flight. It is cleared in
            // onPostExecute, so a later tap works after either success or failure.
            followRequesting = true;
            DialogUtils.setViewVisibility(progressWheel, View.VISIBLE);
            // The endpoint follows the current state: removeFollow if already followed, addFollow
            // otherwise.
            String url = hasFollow ? "https://feed.person.videosite.example/fans/removeFollow"
                    : "https://feed.person.videosite.example/fans/addFollow";
            HttpParams params = new ImgoHttpParams();
            params.put("uid", userInfo.uuid);
            params.put("token", userInfo.ticket);
            params.put("artistId", accountId);    // 注意：这里需要的是artistId
            getHttpClient().setHttpWithCache(true).startTask(url, params, new ImgoHttpCallBack<EmptyEntity>() {
                @Override
                public void previewCache(EmptyEntity data) {
                }

                @Override
                public void success(EmptyEntity data) {
                    // The response carries no state, so the local isFollowed is flipped from its
                    // current value.
                    if (detail.isFollowed == 1) {
                        ToastUtils.show(R.string.toast_success_removefollow);
                        detail.isFollowed = 0;
                    } else {
                        ToastUtils.show(R.string.toast_follow_success);
                        detail.isFollowed = 1;
                    }

                    if (null == resultIntent) {
                        resultIntent = new Intent();
                    }
                    // Hands the account id and new follow state back to the caller that opened
                    // this page via startActivityForResult, with result code 1.
                    resultIntent.putExtra("bundle_account_id", accountId);
                    resultIntent.putExtra("result_follow_state", detail.isFollowed == 1);
                    mActivity.setResult(1, resultIntent);
                    sendEmptyMessage(MSG_UPDATE_FOLLOW);
                }

                @Override
                public void failed(@Nullable EmptyEntity entity, int errCode, int responseCode, @Nullable String msg, @Nullable Throwable throwable) {
                    super.failed(entity, errCode, responseCode, msg, throwable);
                    // A server message is shown if present, otherwise a generic failure text.
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.toast_follow_failure);
                    } else {
                        ToastUtils.show(msg);
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject responseObject, Object extra, Throwable ex) {
                    super.onPostExecute(responseObject, extra, ex);
                    followRequesting = false;
                    DialogUtils.setViewVisibility(progressWheel, View.GONE);
                }
            });
        }
    }

    /// 展开/收起账号描述
    private void toggleDescription() {
        if (descExpanded) {
            collapseDescription();
        } else {
            expandDescription();
        }
    }

    /// 展开账号描述
    private void expandDescription() {
        // When there is no introduction, ivExpand is hidden, so the text never expands and
        // descExpanded stays unchanged.
        if (ivExpand == null || ivExpand.getVisibility() != View.VISIBLE) {
            return;
        }

        ivExpand.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_half_circle));
        // 99 is used as an effectively unlimited line count. Collapsing goes back to one line.
        tvDesc.setMaxLines(99);
        descExpanded = true;
    }

    /// 收起账号描述
    private void collapseDescription() {
        // The same visibility guard as expanding, so descExpanded only flips when the arrow
        // animation actually runs.
        if (ivExpand == null || ivExpand.getVisibility() != View.VISIBLE) {
            return;
        }

        ivExpand.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_second_half_circle));
        tvDesc.setMaxLines(1);
        descExpanded = false;
    }

    /// 监听AppBar的偏移
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset为0时完全展开，其绝对值在0~totalScrollRange之间

            // 更新AppBar的滑动状态
            if (totalScrollRange <= 0) {
                // The range is read once and cached. It is re-read only while the cached value is
                // still 0 or less, for example before the layout has been measured.
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // scrollState is 1 when fully expanded (offset 0), 2 when fully collapsed (|offset|
            // reaches the range) and 0 in between.
            if (verticalOffset == 0) {
                if (scrollState != 1) {
                    scrollState = 1;
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                if (scrollState != 2) {
                    scrollState = 2;
                }
            } else {
                if (scrollState != 0) {
                    scrollState = 0;
                }
            }

            // 更新模糊背景与标题的透明度
            if (totalScrollRange > 0) {
                // Blur and title fade in as the bar collapses. With a range of 300 and an offset
                // of -150 the alpha is 0.5. The value is capped at 1 in case the offset exceeds
                // the cached range.
                float alpha = (float) Math.abs(verticalOffset) / totalScrollRange;
                if (alpha > 1) {
                    alpha = 1;
                }
                DialogUtils.setViewAlpha(ivTopBlur, alpha);
                DialogUtils.setViewAlpha(tvTitle, alpha);
            }
        }
    };

    /// 主页标签栏的Tab视图提供者
    private static class UpgcTabAdapter implements SmartTabLayout.TabProvider {
        private final LayoutInflater inflater;

        private List<Integer> tabTitles = new ArrayList<>();
        int tabWidth;

        public UpgcTabAdapter(Context context, UpgcDetailEntity.DataBean data) {
            inflater = LayoutInflater.from(context);

            // The title order here must match the page order built in bindDetail: the first page,
            // then video if videoCount > 0, then playlist if playListCount > 0. Otherwise tab
            // titles and pages fall out of step.
            tabTitles.add(R.string.upgc_tab_dongtai);
            if (data != null) {
                if (data.videoCount > 0) {
                    tabTitles.add(R.string.upgc_tab_video);
                }
                if (data.playListCount > 0) {
                    tabTitles.add(R.string.upgc_tab_playList);
                }
            }

            // Width is the screen width split evenly over the tabs, e.g. 1080 px over 3 tabs gives
            // 360 px each. The list always holds the first tab, so the divisor is never zero.
            tabWidth = ScreenUtil.getScreenWidth(context) / tabTitles.size();
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab = inflater.inflate(R.layout.item_upgc_homepage_tab, container, false);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            params.width = tabWidth;
            tab.setLayoutParams(params);
            TextView tvTitle = tab.findViewById(R.id.tvTitle);
            tvTitle.setText(tabTitles.get(position));
            return tab;
        }
    }

    /**
     * Holds the fragment weakly, so the UserManager singleton does not keep a destroyed fragment
     * alive. It is unregistered in onDestroy.
     */
    private static class WeakUserInfoListener implements UserManager.UserInfoListener {
        private WeakReference<UpgcHomePageFragment> fragmentRef;

        public WeakUserInfoListener(UpgcHomePageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null) {
                return;
            }
            UpgcHomePageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Any login change replaces the cached user and reloads the detail, so the follow
            // state reflects the current viewer.
            fragment.userInfo = userInfo;
            fragment.isLoggedIn = userInfo != null && userInfo.isLogined();
            fragment.sendEmptyMessage(MSG_LOAD_DETAIL);
        }
    }

    /// 获取AppBar的状态
    public int getScrollState() {
        return scrollState;
    }

    private int scrollState;        // AppBar当前的滑动状态
    private int totalScrollRange = 0;       // AppBar的总滑动范围

    public static void openUpgcHomePage(Activity activity, String accountId, int requestCode) {
        // Does nothing without an activity or with a null or empty account id.
        if (activity == null || TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(activity, UpgcHomePageActivity.class);
        intent.putExtra("bundle_account_id", accountId);
        activity.startActivityForResult(intent, requestCode);
    }
}

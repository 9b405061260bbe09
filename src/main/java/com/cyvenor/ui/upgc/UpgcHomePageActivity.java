/*
 * Shows a personal home page for the account id passed in the launching intent. It requests that
 * account's detail from a server, fills the header, and builds one to three pager pages from the
 * video and playlist counts. Work goes through handler messages: setup and login changes send
 * MSG_LOAD_DETAIL, a successful response stores `detail` and sends MSG_BIND_DETAIL, and a
 * successful follow toggle sends MSG_FOLLOW_STATE. `detail` is the shared state that share, follow
 * and binding all read, and each of them does nothing until it is loaded. Follow changes go back
 * to the caller through setResult, and an app bar offset listener tracks the collapse state and
 * fades the blurred header and title.
 */
package com.cyvenor.ui.upgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.UpgcDetailEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.follow.FollowManager;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.ProgressWheel;
import com.cyvenor.widget.ShareDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be opened by route as well as by the static
 * start methods at the end.
 */
@Route(path = "/model_app/personalmainpage")
public class UpgcHomePageActivity extends BaseActivity {

    /**
     * Equal to RESULT_FIRST_USER, the first result code free for app use; RESULT_FOLLOW_CHANGED
     * below has the same value, so a caller cannot tell the two apart.
     */
    public static final int RESULT_UPDATED = Activity.RESULT_FIRST_USER;
    /**
     * 关注状态已发生变化
     */
    public static final int RESULT_FOLLOW_CHANGED = RESULT_UPDATED;
    /**
     * 关注状态
     */
    public static final String RESULT_EXTRA_FOLLOW_STATE = "result_follow_state";
    /**
     * 帐号id
     */
    public static final String EXTRA_ACCOUNT_ID = "bundle_account_id";
    /**
     * Message codes sent through sendEmptyHandlerMessage and handled in dispatchMessage; each case
     * must tolerate views or detail that are already gone.
     */
    private static final int MSG_LOAD_DETAIL = 1;
    private static final int MSG_BIND_DETAIL = 2;
    private static final int MSG_FOLLOW_STATE = 3;
    /**
     * Cached login flag, set in onEarlyBundle and again by UserInfoListener; checkTicketIfNeeded
     * reads it to choose between prompting login and sending a follow request.
     */
    @TrackedField
    private boolean loggedIn = false;
    @Bind(R.id.llCoordinator)
    CoordinatorLayout llCoordinator;
    @Bind(R.id.vStatusBarShadow)
    View vStatusBarShadow;
    @Bind(R.id.llBack)
    LinearLayout llBack;
    @Bind(R.id.llShare)
    LinearLayout llShare;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llAppBar)
    AppBarLayout llAppBar;
    @Bind(R.id.ivTop)
    ImageView ivTop;
    @Bind(R.id.ivTopBlur)
    ImageView ivTopBlur;

    @Bind(R.id.ivAvatar)
    GlideCircleImageView ivAvatar;
    @Bind(R.id.ivAvatarSign)
    GlideCircleImageView ivAvatarSign;
    @Bind(R.id.tvNickname)
    TextView tvNickName;
    @Bind(R.id.btnFollow)
    RoundRectCheckButton btnFollow;
    @Bind(R.id.tvFollowCount)
    TextView tvFollowCount;

    @Bind(R.id.llDesc)
    LinearLayout llDesc;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.ivExpand)
    ImageView ivExpand;

    @Bind(R.id.stlChannel)
    SmartTabLayout stlChannel;

    @Bind(R.id.vpPager)
    MgViewPager vpPager;

    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;

    @Bind(R.id.llTab)
    LinearLayout llTab;

    /**
     * Guards against a second follow request while one is in flight; it is set before the request
     * and cleared in onPostExecute.
     */
    private boolean followRequesting = false;
    /**
     * Created once and reused, so the result carries the state after the most recent successful
     * toggle.
     */
    private Intent resultIntent;
    @TrackedField
    private UserInfo userInfo;

    @TrackedField
    private String accountId;
    /**
     * Copied from the detail when it is bound and passed to every page's bundle.
     */
    private int accountType;
    private List<PageAdapter.PageSpec> pageSpecs;
    private UserInfoListener userInfoListener;
    private PageAdapter pagerAdapter;
    private UpgcDetailEntity.DataBean detail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgc_homepage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so accountId is already set if the base class's setup sends
        // the detail request.
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        super.onCreate(savedInstanceState);
        sendEmptyHandlerMessage(65281);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_DETAIL:
                loadLocalHostConfig();
                break;
            case MSG_BIND_DETAIL:
                showCertError();
                break;
            case MSG_FOLLOW_STATE:
                // detail is set to null in onDestroy, so a follow-state message delivered after
                // that is ignored.
                if (btnFollow != null && detail != null) {
                    // A value of 1 means followed; any other value is treated as not followed.
                    btnFollow.setChecked(detail.isFollowed == 1);
                    FollowManager.refresh();
                    FollowManager.setFollowState(detail.isFollowed == 1);
                }
                break;
        }
    }

    @Override
    protected void onBundleSetup(@Nullable Bundle bundle) {
        super.onBundleSetup(bundle);
        // Below API 21 the shadow strip is hidden; otherwise it is resized to the status bar
        // height, and if that height is not positive the layout's own height is kept.
        if (Build.VERSION.SDK_INT < 21) {//5.0以下
            ViewUtils.setVisibility(vStatusBarShadow, View.GONE);
        } else if (vStatusBarShadow != null) {
            ViewGroup.LayoutParams params = vStatusBarShadow.getLayoutParams();
            int statusBarHeight = DensityUtil.getStatusBarHeight(this);
            if (statusBarHeight > 0) {
                params.height = statusBarHeight;
            }
            vStatusBarShadow.setLayoutParams(params);
        }
        if (llAppBar != null) {
            // Removed again in onDestroy; without that the app bar would keep calling a listener
            // that references this activity.
            llAppBar.addOnOffsetChangedListener(scrollListener);
        }
    }

    @Override
    protected void onEarlyBundle(@Nullable Bundle savedInstanceState) {
        super.onEarlyBundle(savedInstanceState);
        userInfo = UserManager.getInstance().getUserInfo();
        // Logged in only when a user object exists and reports itself logged in; a null user
        // counts as logged out.
        loggedIn = userInfo != null && userInfo.isLogined();
        // Registered on the shared UserManager, so it must be removed in onDestroy; the listener
        // holds this activity only weakly.
        userInfoListener = new UserInfoListener(this);
        UserManager.getInstance().addUserInfoChangeCallback(userInfoListener);
        // First detail request; the response arrives asynchronously and binding happens later via
        // MSG_BIND_DETAIL.
        sendEmptyHandlerMessage(MSG_LOAD_DETAIL);
    }

    @Override
    protected void onDestroy() {
        // Detaches the tab layout, pager adapter and offset listener and drops the page data; the
        // null checks elsewhere then skip work for callbacks that arrive after this.
        super.onDestroy();
        if (null != userInfoListener) {
            UserManager.getInstance().removeUserInfoChangeCallback(userInfoListener);
        }
        if (stlChannel != null) {
            stlChannel.setCustomTabView(null);
            stlChannel.setOnPageChangeListener(null);
            stlChannel.setViewPager(null);
            stlChannel = null;
        }
        if (vpPager != null) {
            vpPager.setAdapter(null);
            vpPager = null;
        }
        if (llAppBar != null) {
            llAppBar.removeOnOffsetChangedListener(scrollListener);
            llAppBar = null;
        }

        detail = null;
        pageSpecs = null;
        pagerAdapter = null;
    }

    @OnClick(R.id.llBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.llShare)
    public void onShareClick() {
        // Share does nothing until the detail has loaded; the link is built by substituting
        // accountId into the page pattern.
        if (detail != null) {
            final String url = String.format("http://www.video.example/u/%s/d.html", accountId);
            final ShareDialog shareDialog = new ShareDialog(this, "share_layout_only_share", null, url);
            // The nickname is prefixed to a share-title string resource, and the avatar image URL
            // is passed along with the link.
            shareDialog.shareLink("",
                    "",
                    detail.nickname + getResources().getString(R.string.upgc_share_title),
                    "",
                    url,
                    detail.image,
                    false);
            shareDialog.setStatsInfo("", "");
            shareDialog.showAndReport(false);
        }
    }

    @OnClick(R.id.btnFollow)
    public void onFollowClick() {
        // Either sends the user to log in or toggles the follow state on the server; see
        // checkTicketIfNeeded.
        checkTicketIfNeeded();
    }

    @OnClick({R.id.llDesc, R.id.tvDesc, R.id.ivExpand})
    public void onDescClick(View view) {
        reportDownloadCount();
    }

    private void reportDownloadCount() {
        // Toggles on the descExpanded flag; both branches act only when ivExpand is visible, that
        // is when the introduction is non-empty, so otherwise the click changes nothing.
        if (descExpanded) {
            collapseDescription();
        } else {
            expandDescription();
        }
    }

    private void expandDescription() {
        if (ivExpand != null && ivExpand.getVisibility() == View.VISIBLE) {
            ivExpand.startAnimation(AnimationUtils.loadAnimation(UpgcHomePageActivity.this, R.anim.rotate_half_circle));
            // Raises the line cap to 99 so the introduction is no longer clipped; collapsing
            // returns it to a single line with the reverse half-turn animation.
            tvDesc.setMaxLines(99);
            descExpanded = true;
        }
    }

    private void collapseDescription() {
        if (ivExpand != null && ivExpand.getVisibility() == View.VISIBLE) {
            ivExpand.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_second_half_circle));
            tvDesc.setMaxLines(1);
            descExpanded = false;
        }
    }

    /**
     * Requests the account detail for accountId. The request is cacheable, so previewCache may
     * deliver a cached copy first, which is ignored here; only success updates the page.
     */
    private void loadLocalHostConfig() {
        HttpParams params = new ImgoHttpParams();
        params.put("accountId", accountId);
        params.put("platform", "android");
        getHttpRequester().setCacheable(true)
                .request("http://uc.person.video.example/user/home/getDetail", params, new ImgoHttpCallBack<UpgcDetailEntity>() {
                    @Override
                    public void previewCache(UpgcDetailEntity upgcDetailEntity) {
                        onPreviewDetail(upgcDetailEntity);
                    }

                    @Override
                    public void success(UpgcDetailEntity upgcDetailEntity) {
                        onDetailLoaded(upgcDetailEntity);
                    }

                    public void onPreviewDetail(UpgcDetailEntity upgcDetailEntity) {

                    }

                    public void onDetailLoaded(UpgcDetailEntity upgCDetailEntity) {
                        if (upgCDetailEntity != null) {
                            // The entity is non-null but its data may still be null, in which case
                            // showCertError does nothing.
                            detail = upgCDetailEntity.data;
                            sendEmptyHandlerMessage(MSG_BIND_DETAIL);
                        }
                    }

                    @Override
                    public void failed(int httpCode, int apiCode, @Nullable String msg, @Nullable Throwable cause) {
                        // Failure is left entirely to the base callback; the page keeps whatever
                        // it showed before.
                        super.failed(httpCode, apiCode, msg, cause);
                    }
                });
    }


    /**
     * Copies the loaded detail into the header views, follow button and tab strip, then builds a
     * fresh page list and adapter. It runs again after each reload, such as after a login change.
     */
    private void showCertError() {
        if (detail != null) {
            accountType = detail.accountType;
            ImageLoader.displayImage(ivTop, detail.backgroundImage, R.drawable.bg_upgc_poster_default);
            ImageLoader.displayImageWithRadius(ivTopBlur, detail.backgroundImage, 8, R.drawable.bg_upgc_poster_default);
            ImageLoader.displayCircleImage(ivAvatar, detail.image, R.drawable.icon_upgc_headshot_default);
            // The badge is only ever made visible here; a later detail with a different value does
            // not hide it again.
            if (detail.purpleCorner == 1) {
                ivAvatarSign.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(detail.nickname);
            tvNickName.setText(detail.nickname);
            // The server-formatted fan count is followed by a localized suffix string.
            tvFollowCount.setText(detail.fansCountStr + getResources().getString(R.string.upgc_follow_count));
            if (!TextUtils.isEmpty(detail.introduction)) {
                ViewUtils.setVisibility(ivExpand, View.VISIBLE);
                tvDesc.setText(detail.introduction);
            } else {
                ViewUtils.setVisibility(ivExpand, View.GONE);
            }
            btnFollow.setChecked(detail.isFollowed == 1);
            // Viewing one's own page hides the follow button, matched by comparing accountId with
            // the logged-in user's uuid.
            if (userInfo != null && userInfo.uuid != null && accountId != null && accountId.equals(userInfo.uuid)) {
                ViewUtils.setVisibility(btnFollow, View.GONE);
            }
            // With no videos and no playlists the tab strip is hidden and no tab view is set, but
            // the pager still gets the single first page.
            if (detail.playListCount == 0 && detail.videoCount == 0) {
                ViewUtils.setVisibility(llTab, View.GONE);
            } else {
                stlChannel.setCustomTabView(new TabViewAdapter(this, detail));
            }
            // Pages are added in the same order TabViewAdapter adds titles: first page always,
            // video if videoCount > 0, playlist if playListCount > 0, so tab i matches page i.
            // Example: videoCount 3 and playListCount 0 give page types [0, 1] and titles
            // [dongtai, video].
            pageSpecs = new ArrayList<>();
            Bundle dynamicBundle = new Bundle();
            dynamicBundle.putInt("bundle_page_type", 0);
            dynamicBundle.putString(EXTRA_ACCOUNT_ID, accountId);
            dynamicBundle.putInt("bundle_account_type", accountType);
            pageSpecs.add(new PageAdapter.PageSpec(UpgcHomePageIndexFragment.class, dynamicBundle));
            if (detail.videoCount > 0) {
                Bundle videoBundle = new Bundle();
                videoBundle.putInt("bundle_page_type", 1);
                videoBundle.putString(EXTRA_ACCOUNT_ID, accountId);
                videoBundle.putInt("bundle_account_type", accountType);
                pageSpecs.add(new PageAdapter.PageSpec(UpgcHomePageIndexFragment.class, videoBundle));
            }
            if (detail.playListCount > 0) {
                Bundle playListBundle = new Bundle();
                playListBundle.putInt("bundle_page_type", 2);
                playListBundle.putString(EXTRA_ACCOUNT_ID, accountId);
                playListBundle.putInt("bundle_account_type", accountType);
                pageSpecs.add(new PageAdapter.PageSpec(UpgcHomePageIndexFragment.class, playListBundle));
            }
            pagerAdapter = new PageAdapter(getSupportFragmentManager(), pageSpecs);
            vpPager.setAdapter(pagerAdapter);
            // A limit of 2 around the current page keeps all three possible pages alive at once.
            vpPager.setOffscreenPageLimit(2);
            vpPager.setCurrentItem(0);
            // Linked only after the adapter is set, so the tab layout builds one tab per page
            // using the custom tab view set above.
            stlChannel.setViewPager(vpPager);
        }
    }


    /**
     * Not logged in: shows a toast and starts login for a result with request code 8100. Logged
     * in: sends a follow or unfollow request, but only if the detail is loaded, accountId is set,
     * no request is in flight and the user object exists; otherwise the click is dropped silently.
     */
    private void checkTicketIfNeeded() {
        if (!loggedIn) {
            ToastUtil.showToast(R.string.toast_follow_needlogin);
            LoginLauncher.startLoginForResult((Context) this, 8100);
        } else if (detail != null && accountId != null && !followRequesting && loggedIn && userInfo != null) {
            followRequesting = true;
            ViewUtils.setVisibility(progressWheel, View.VISIBLE);
            String url;
            // The endpoint is chosen from the current local state: followed (1) sends remove, any
            // other value sends add.
            if (detail.isFollowed == 1) {//移除关注
                url = "https://feed.person.video.example/fans/removeFollow";
            } else {
                url = "https://feed.person.video.example/fans/addFollow";
            }
            HttpParams httpParams = new ImgoHttpParams();
            // The user's uuid and ticket identify the caller, and artistId is the page's account.
            httpParams.put("uid", userInfo.uuid);
            httpParams.put("token", userInfo.ticket);
            httpParams.put("artistId", accountId);
            getHttpRequester().setCacheable(true)
                    .request(url, httpParams, new ImgoHttpCallBack<EmptyEntity>() {
                        @Override
                        public void previewCache(EmptyEntity emptyEntity) {
                            onPreviewFollow(emptyEntity);
                        }

                        @Override
                        public void success(EmptyEntity emptyEntity) {
                            onFollowSuccess(emptyEntity);
                        }

                        @Override
                        public void failed(@Nullable EmptyEntity emptyEntity, int httpCode, int apiCode, @Nullable String msg, @Nullable Throwable cause) {
                            onFollowFailed(emptyEntity, httpCode, apiCode, msg, cause);
                        }

                        @Override
                        public void onPostExecute(HttpResponseObject responseObject, Object resultObject, Throwable error) {
                            super.onPostExecute(responseObject, resultObject, error);
                            // The guard and spinner are reset here rather than in success or
                            // failed, so one place handles both outcomes.
                            followRequesting = false;
                            ViewUtils.setVisibility(progressWheel, View.GONE);
                        }

                        public void onPreviewFollow(EmptyEntity emptyEntity) {

                        }

                        public void onFollowSuccess(EmptyEntity emptyEntity) {
                            // The local state is flipped without refetching the detail; the toast
                            // reflects the direction that was just applied.
                            if (detail.isFollowed == 1) {//移除关注
                                ToastUtil.showToast(R.string.toast_success_removefollow);
                                detail.isFollowed = 0;
                            } else {//添加关注
                                ToastUtil.showToast(R.string.toast_follow_success);
                                detail.isFollowed = 1;
                            }
                            if (resultIntent == null) {
                                resultIntent = new Intent();
                            }
                            resultIntent.putExtra(EXTRA_ACCOUNT_ID, accountId);
                            resultIntent.putExtra(RESULT_EXTRA_FOLLOW_STATE, detail.isFollowed == 1);
                            // Tells the caller which account changed and its new state; the extras
                            // are overwritten on each toggle.
                            setResult(RESULT_FOLLOW_CHANGED, resultIntent);
                            // The button and FollowManager are updated through the handler message
                            // instead of directly in the callback.
                            sendEmptyHandlerMessage(MSG_FOLLOW_STATE);
                        }

                        public void onFollowFailed(@Nullable EmptyEntity emptyEntity, int httpCode, int apiCode, @Nullable String msg, @Nullable Throwable cause) {
                            super.failed(emptyEntity, httpCode, apiCode, msg, cause);
                            // The server's message is shown when present; otherwise a generic
                            // failure string is used.
                            if (TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(R.string.toast_follow_failure);
                            } else {
                                ToastUtil.showToast(msg);
                            }
                        }

                    });
        }

    }

    private boolean descExpanded = false;

    /**
     * Exposes the app bar collapse state as one of the ScrollState values; it stays 0
     * (intermediate) until the first offset callback.
     */
    public int useLocalConfig() {
        return scrollState;
    }

    /**
     * Supplies tab views for SmartTabLayout. Titles are added in the same order as the pages in
     * showCertError, and each tab gets an equal share of the screen width.
     */
    private static class TabViewAdapter implements SmartTabLayout.TabProvider {

        private final LayoutInflater inflater;
        private List<Integer> tabTitles = new ArrayList<>();
        int tabWidth;

        public TabViewAdapter(Context context, UpgcDetailEntity.DataBean detail) {
            inflater = LayoutInflater.from(context);
            tabTitles.add(R.string.upgc_tab_dongtai);
            if (detail != null) {
                if (detail.videoCount > 0) {
                    tabTitles.add(R.string.upgc_tab_video);
                }
                if (detail.playListCount > 0) {
                    tabTitles.add(R.string.upgc_tab_playList);
                }
            }
            // At least one title always exists, so the division is safe; for example a 1080 px
            // screen with three tabs gives 360 px per tab.
            tabWidth = DensityUtil.getScreenWidth(context) / tabTitles.size();
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Inflating against the container without attaching gives layout params from the
            // parent, which are then overridden with the fixed width.
            final View convertView = inflater.inflate(R.layout.item_upgc_homepage_tab, container, false);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = tabWidth;
            convertView.setLayoutParams(params);
            final TextView tabTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            // position comes from the pager adapter, so it must stay in range of tabTitles, which
            // the matching page order ensures.
            tabTitle.setText(tabTitles.get(position));
            return convertView;
        }
    }

    /**
     * Registered on the global UserManager and holds the activity weakly, so the registration
     * alone does not keep a finished activity in memory. On each change it refreshes the cached
     * user and login flag and requests the detail again.
     */
    private static class UserInfoListener implements UserManager.UserInfoChangeCallback {
        private WeakReference<UpgcHomePageActivity> activityRef;

        public UserInfoListener(UpgcHomePageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (activityRef != null) {
                UpgcHomePageActivity activity = activityRef.get();
                if (activity != null) {
                    activity.userInfo = userInfo;
                    activity.loggedIn = userInfo != null && userInfo.isLogined();
                    activity.sendEmptyHandlerMessage(MSG_LOAD_DETAIL);
                }
            }
        }
    }

    private int scrollState;
    /**
     * Captured on the first callback that reports a positive range and never refreshed afterward;
     * while it stays 0, no alpha is applied.
     */
    private int totalScrollRange = 0;
    AppBarLayout.OnOffsetChangedListener scrollListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (totalScrollRange <= 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // verticalOffset is 0 when fully expanded and grows negative as the bar collapses;
            // reaching the full range counts as collapsed.
            if (verticalOffset == 0) {
                if (scrollState != ScrollState.STATE_EXPANDED) {
                    scrollState = ScrollState.STATE_EXPANDED;
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                //collapsed
                if (scrollState != ScrollState.STATE_COLLAPSED) {
                    scrollState = ScrollState.STATE_COLLAPSED;
                }
            } else {
                //intermediate
                if (scrollState != ScrollState.STATE_INTERMEDIATE) {
                    scrollState = ScrollState.STATE_INTERMEDIATE;
                }
            }
            if (totalScrollRange > 0) {
                // Fraction collapsed, clamped to 1: with a range of 300, an offset of -150 gives
                // 0.5, so the blurred image and title are half opaque.
                float offset = Math.abs(verticalOffset) / (float) totalScrollRange;
                if (offset > 1f) {
                    offset = 1f;
                }
                ViewUtils.setAlpha(ivTopBlur, offset);
                ViewUtils.setAlpha(tvTitle, offset);
            }
        }
    };

    /**
     * Values returned by useLocalConfig; 0 is also the default before any scroll callback.
     */
    public static class ScrollState {
        /**
         * 中间状态
         */
        public static final int STATE_INTERMEDIATE = 0;
        /**
         * 展开状态
         */
        public static final int STATE_EXPANDED = 1;
        /**
         * 折叠状态
         */
        public static final int STATE_COLLAPSED = 2;
    }

    /**
     * Returns silently on a null context or empty id; nothing is returned to the caller.
     */
    public static void startFromContext(Context context, String accountId) {
        if (context == null || TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(context, UpgcHomePageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
        context.startActivity(intent);
    }

    /**
     * Started for a result, so the fragment can receive RESULT_FOLLOW_CHANGED with the account id
     * and follow-state extras.
     */
    public static void startFromFragment(Fragment fragment, String accountId, int requestCode) {
        if (fragment == null || TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), UpgcHomePageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
        fragment.startActivityForResult(intent, requestCode);
    }
}

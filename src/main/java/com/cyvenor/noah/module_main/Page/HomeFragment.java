/*
 * Hosts the home page's three tabs (recommend, post-follow and discover) in one content container
 * and routes player, back and scroll calls to whichever tab is active. Each switchTo method is the
 * entry point for a tab change: it sets the SDK play mode, posts an EventBus result, hides all
 * three child fragments, updates the dots and text selection, toggles the top placeholder, then
 * shows the chosen content. currentTab is the shared state that onResume, onHiddenChanged,
 * onClick, handleEvent and scrollToTop branch on. The recommend content is a play-list fragment
 * that PlayListManager keeps under the key "play_list"; the other two are fields created with this
 * fragment.
 */
package com.cyvenor.noah.module_main.Page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenor.noah.comp_play_list.PlayListBase;
import com.cyvenor.noah.comp_play_list.b.PlayListManager;
import com.cyvenor.noah.compc_play.api.SdkFacade;
import com.cyvenor.noah.compc_play.api.context.PlayerContext;
import com.cyvenor.noah.compc_play.api.impl.SdkEntry;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.news.MessageInfoModule;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.module_main.DiscoverFragment;
import com.cyvenor.noah.module_main.FollowVideoFragment;
import com.cyvenor.noah.module_main.widget.PlayerUiHelper;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;
import com.cyvenor.noah.pro_framework.service.background.BackgroundActionManager;
import com.cyvenor.noah.pro_framework.service.result.ResultFactory;
import com.cyvenor.noah.pro_framework.service.result.ResultWrapper;
import com.cyvenor.noah.toolslib.DisplayUtils;
import com.cyvenor.noah.viewlib.view.YLTouchAbleLayout;
import com.cyvenor.noah.youliao.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 fragment
 */
public class HomeFragment extends PlayListBase implements View.OnClickListener, DiscoverFragment.PlayerCallback, FollowVideoFragment.MessageInfoProvider {
    /**
     * The three tag values are the only strings stored in currentTab; they are compared with
     * TextUtils.equals and used as the switch cases in updateTabPoints and updateTabSelection.
     */
    private static final String TAG_POST_FOLLOW = "postFollow";
    private static final String TAG_DISCOVER = "discover";
    private static final String TAG_RECOMMEND = "recommend";
    /**
     * Despite its field name, this is the fragment shown for the post-follow tab. cancelTouch,
     * refresh, pausePlayback and onBack are sent to it. One instance is reused across tab
     * switches.
     */
    private final FollowVideoFragment recommendFragment = new FollowVideoFragment();
    /**
     * Shown for the discover tab. showDiscoverTab registers this class as its PlayerCallback and
     * calls start every time the tab is shown.
     */
    private final DiscoverFragment discoverFragment = new DiscoverFragment();
    /**
     * Hidden by result code 1033 and shown again by 1034 in handleEvent.
     */
    private View homeTabContainer;

    /**
     * Its height is set in createContentView. It is visible only on the post-follow tab, or after
     * updateVisibility(true).
     */
    private View tabPlaceholder;
    private ImageView personalEntry;
    private ImageView messageIcon;
    private LinearLayout discoverTab;
    private TextView discoverTabText;
    private LinearLayout recommendTab;
    private TextView recommendTabText;
    private LinearLayout followTab;
    private TextView followTabText;
    private TextView messageCount;
    private ImageView searchButton;

    /**
     * After any select call, exactly one of the three dots is visible.
     */
    private View discoverPoint;
    private View recommendPoint;
    private View followPoint;
    private View tabShadow;
    /**
     * Null until the first switch. Because each switchTo compares against it, the first switch
     * always runs, and syncPlayListState sets no mode while it is still null.
     */
    private String currentTab;
    /**
     * The last MessageInfoModule received with code 1037. It is null until then, code 1038 sets
     * its total to "0", and getMessageInfo returns it.
     */
    private MessageInfoModule messageInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the fragment has no activity, because both calls need the activity or its
        // application.
        if (getActivity() != null) {
            BackgroundActionManager.init(getActivity().getApplication());
            BackgroundActionManager.registerCloseDialogReceiver(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the PlayListManager play mode for the current tab each time the fragment
        // resumes.
        syncPlayListState();
    }

    /**
     * Maps the current tab to play mode 1, 2 or 4, the same values the matching switchTo passes to
     * SdkFacade.setPlayMode.
     */
    private void syncPlayListState() {
        if (isRecommendSelected()) {
            PlayListManager.setPlayMode(1); //推荐
        } else if (isPostFollowSelected()) {
            PlayListManager.setPlayMode(2); //关注
        } else if (isDiscoverSelected()) {
            PlayListManager.setPlayMode(4); //发现
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View home = inflater.inflate(R.layout.fragment_noah_base_home_page, container, false);
        LinearLayout tab = home.findViewById(R.id.home_tabs);
        homeTabContainer = home.findViewById(R.id.fl_home_tab);
        tabPlaceholder = home.findViewById(R.id.home_tab_placeholder);
        // Placeholder height is the getStatusBarHeight value plus 50dp. For example, 48 px plus a
        // dipToPx(50) of 100 px gives 148 px.
        FrameLayout.LayoutParams flTab = (FrameLayout.LayoutParams) tabPlaceholder.getLayoutParams();
        flTab.height = getStatusBarHeight(getContext()) + DisplayUtils.dipToPx(getContext(), 50.0F);
        RelativeLayout rlTitle = home.findViewById(R.id.rl_home_title);
        FrameLayout.LayoutParams flTitle = (FrameLayout.LayoutParams) rlTitle.getLayoutParams();
        // Moves the title down by the same getStatusBarHeight value that is included in the
        // placeholder height.
        flTitle.topMargin = getStatusBarHeight(getContext());
        tab.setVisibility(View.VISIBLE);
        discoverTab = tab.findViewById(R.id.ll_home_tab_discover);
        recommendTab = tab.findViewById(R.id.ll_home_tab_recommend);
        followTab = tab.findViewById(R.id.ll_home_tab_follow);
        discoverTabText = tab.findViewById(R.id.home_tab_discover);
        recommendTabText = tab.findViewById(R.id.home_tab_recommend);
        followTabText = tab.findViewById(R.id.home_tab_follow);
        discoverPoint = tab.findViewById(R.id.discover_point);
        recommendPoint = tab.findViewById(R.id.recommend_poin);
        followPoint = tab.findViewById(R.id.follow_point);
        messageCount = home.findViewById(R.id.message_num);
        searchButton = home.findViewById(R.id.search_tab);
        tabShadow = home.findViewById(R.id.view_tab_shadow);
        YLTouchAbleLayout touchLayout = home.findViewById(R.id.message_action_layout);
        // Every click goes to onClick, which dispatches on the view id. tabPlaceholder has no
        // branch there, so its clicks take no action.
        tabPlaceholder.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        touchLayout.setOnClickListener(this);
        messageIcon = home.findViewById(R.id.message_icon);
        setupPersonalEntry(home);
        // Picks the first tab from SdkEntry state. Idle or paused goes to recommend through
        // resumePlayList and reposts any pending sdkTag as code 1043. Playing goes to post-follow,
        // stopped goes to discover, and anything else goes to recommend. currentTab is null here,
        // so the chosen switch always runs.
        if (SdkEntry.isIdleOrPaused()) {
            resumePlayList();
            String sdkTag = SdkEntry.sdkTag;
            if (!TextUtils.isEmpty(sdkTag)) {
                EventBus.getDefault().post(ResultFactory.of(1043, sdkTag));
                // Clearing the tag after posting it means the same tag is not posted again on a
                // later view creation.
                SdkEntry.sdkTag = "";
            }
        } else if (SdkEntry.isPlaying()) {
            switchToPostFollow();
        } else if (SdkEntry.isStopped()) {
            switchToDiscover();
        } else {
            switchToRecommend();
        }
        applyThemeViews();
        return home;
    }

    /**
     * A play-list fragment can already exist in the PlayListManager singleton. It is paused and
     * then stopped before switchToRecommend, which then shows that existing fragment instead of
     * binding a new one.
     */
    private void resumePlayList() {
        if (getPlayListFragment() != null) {
            PlayListManager.getInstance().pause("play_list");
            PlayListManager.getInstance().stop("play_list");
        }
        switchToRecommend();
    }

    /**
     * When SdkEntry.canInit is true, the two line images are made INVISIBLE (they keep their
     * space) and a tap on the personal entry calls attachActivity. Otherwise the entry gets no
     * listener.
     */
    private void setupPersonalEntry(View view) {
        personalEntry = view.findViewById(R.id.youliao_personal_page);
        if (SdkEntry.canInit()) {
            ImageView lineOne = view.findViewById(R.id.iv_home_tab_line_01);
            ImageView lineTwo = view.findViewById(R.id.iv_home_tab_line_02);
            lineOne.setVisibility(View.INVISIBLE);
            lineTwo.setVisibility(View.INVISIBLE);
            personalEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayListManager.getInstance().attachActivity(getActivity());
                }
            });
            return;
        }

        // The entry is collapsed to zero width rather than having its visibility changed.
        personalEntry.getLayoutParams().width = 0;
    }

    /**
     * Does nothing unless PlayerUiHelper is enabled. In that case it assigns each header view one
     * of the numeric state codes shown.
     */
    private void applyThemeViews() {
        if (!PlayerUiHelper.isEnabled()) {
            return;
        }
        PlayerUiHelper.setViewState(tabPlaceholder, 1);
        PlayerUiHelper.setViewState(searchButton, 2005);
        PlayerUiHelper.setViewState(messageIcon, 2005);
        PlayerUiHelper.setViewState(personalEntry, 2005);
        PlayerUiHelper.setViewState(discoverTabText, 2002);
        PlayerUiHelper.setViewState(recommendTabText, 2002);
        PlayerUiHelper.setViewState(followTabText, 2002);
    }

    @Override
    public void onClick(View view) {
        // Before switching, the touch of the tab being left is cancelled. Recommend cancels
        // whichever of the other two is active, follow cancels only discover, and discover cancels
        // only the post-follow fragment. Tapping the current tab changes nothing, because switchTo
        // returns early.
        if (view.getId() == R.id.ll_home_tab_recommend) {
            if (isPostFollowSelected()) {
                recommendFragment.cancelTouch();
            } else if (isDiscoverSelected()) {
                discoverFragment.cancelTouch();
            }
            switchToRecommend();
        } else if (view.getId() == R.id.ll_home_tab_follow) {
            if (isDiscoverSelected()) {
                discoverFragment.cancelTouch();
            }
            switchToPostFollow();
        } else if (view.getId() == R.id.ll_home_tab_discover) {
            if (isPostFollowSelected()) {
                recommendFragment.cancelTouch();
            }
            switchToDiscover();
        } else if (view.getId() == R.id.message_action_layout) {
            // If the manager is not ready, this tap only calls prepare. News opens on a later tap,
            // once isReady returns true.
            if (!PlayListManager.getInstance().isReady()) {
                PlayListManager.getInstance().prepare();
            } else {
                RouteNavigator.openNews();
            }
        } else if (view.getId() == R.id.search_tab) {
            RouteNavigator.openSearch();
        }
    }

    private void selectRecommendTab() {
        updateTabPoints(TAG_RECOMMEND);
        updateTabSelection(TAG_RECOMMEND);
    }

    private void selectPostFollowTab() {
        updateTabPoints(TAG_POST_FOLLOW);
        updateTabSelection(TAG_POST_FOLLOW);
    }

    private void selectDiscoverTab() {
        updateTabPoints(TAG_DISCOVER);
        updateTabSelection(TAG_DISCOVER);
    }

    /**
     * Shows only the dot for the given tag. An unknown tag leaves all dots unchanged.
     */
    private void updateTabPoints(String tag) {
        switch (tag) {
            case TAG_RECOMMEND:
                discoverPoint.setVisibility(View.INVISIBLE);
                recommendPoint.setVisibility(View.VISIBLE);
                followPoint.setVisibility(View.INVISIBLE);
                break;
            case TAG_POST_FOLLOW:
                discoverPoint.setVisibility(View.INVISIBLE);
                recommendPoint.setVisibility(View.INVISIBLE);
                followPoint.setVisibility(View.VISIBLE);
                break;
            case TAG_DISCOVER:
                discoverPoint.setVisibility(View.VISIBLE);
                recommendPoint.setVisibility(View.INVISIBLE);
                followPoint.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected state on the matching text only. Only the recommend tag passes true to
     * updateTabTextColors.
     */
    private void updateTabSelection(String tag) {
        switch (tag) {
            case TAG_RECOMMEND:
                discoverTabText.setSelected(false);
                recommendTabText.setSelected(true);
                followTabText.setSelected(false);
                updateTabTextColors(true);
                break;
            case TAG_POST_FOLLOW:
                discoverTabText.setSelected(false);
                recommendTabText.setSelected(false);
                followTabText.setSelected(true);
                updateTabTextColors(false);
                break;
            case TAG_DISCOVER:
                discoverTabText.setSelected(true);
                recommendTabText.setSelected(false);
                followTabText.setSelected(false);
                updateTabTextColors(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once when PlayerUiHelper is disabled. Otherwise, on the recommend tab all three
     * texts get the recommend color state list and the three icons are tinted white. Any other tab
     * resets all six views.
     */
    private void updateTabTextColors(boolean recommendSelected) {
        if (!PlayerUiHelper.isEnabled()) {
            return;
        }
        if (recommendSelected) {
            discoverTabText.setTextColor(getResources().getColorStateList(R.color.color_noah_recommend_tab));
            recommendTabText.setTextColor(getResources().getColorStateList(R.color.color_noah_recommend_tab));
            followTabText.setTextColor(getResources().getColorStateList(R.color.color_noah_recommend_tab));
            PlayerUiHelper.tintImage(searchButton, Color.WHITE);
            PlayerUiHelper.tintImage(messageIcon, Color.WHITE);
            PlayerUiHelper.tintImage(personalEntry, Color.WHITE);
            return;
        }
        PlayerUiHelper.resetView(discoverTabText);
        PlayerUiHelper.resetView(recommendTabText);
        PlayerUiHelper.resetView(followTabText);
        PlayerUiHelper.resetView(searchButton);
        PlayerUiHelper.resetView(messageIcon);
        PlayerUiHelper.resetView(personalEntry);
    }

    /**
     * All three fragments are hidden whatever is showing, so each show step only has to show its
     * own content.
     */
    private void hideTabFragments() {
        hideChildFragment(PlayListManager.getInstance().getFragment("play_list"));
        hideChildFragment(getRecommendFragment());
        hideChildFragment(getDiscoverFragment());
    }

    /**
     * The first time, createPlayListFragment binds a new play list into home_page_content. Later
     * calls show the existing fragment and mark it active again. The tab shadow is visible only on
     * this tab.
     */
    private void showRecommendTab() {
        currentTab = TAG_RECOMMEND;
        if (getPlayListFragment() == null) {
            createPlayListFragment();
        } else {
            showChildFragment(R.id.home_page_content, getPlayListFragment());
            PlayListManager.getInstance().setActive("play_list", true);
        }
        tabShadow.setVisibility(View.VISIBLE);
    }

    private void createPlayListFragment() {
        // The player context carries the activity, this fragment's child manager, the content
        // container and the manager's current position. bindPlayer registers the result under
        // "play_list".
        PlayerContext builder = new PlayerContext(getActivity(), getChildFragmentManager(), R.id.home_page_content,
                PlayListManager.getInstance().getPosition(), null);
        PlayListManager.getInstance().bindPlayer("play_list", builder, true);
    }

    private void showPostFollowTab() {
        currentTab = TAG_POST_FOLLOW;
        // The play list is marked inactive while another tab is shown. Only showRecommendTab sets
        // it active again.
        PlayListManager.getInstance().setActive("play_list", false);
        showChildFragment(R.id.home_page_content, getRecommendFragment());
        tabShadow.setVisibility(View.GONE);
    }

    private void showDiscoverTab() {
        currentTab = TAG_DISCOVER;
        PlayListManager.getInstance().setActive("play_list", false);
        showChildFragment(R.id.home_page_content, getDiscoverFragment());
        getDiscoverFragment().setPlayerCallback(this);
        getDiscoverFragment().start();
        tabShadow.setVisibility(View.GONE);
    }


    /**
     * Returns early when recommend is already current, so repeated taps or events neither repost
     * code 1017 nor rebuild the content. The steps run in a fixed order: play mode, event, hide
     * all, tab UI, placeholder, then content.
     */
    protected void switchToRecommend() {
        if (!TextUtils.equals(currentTab, TAG_RECOMMEND)) {
            SdkFacade.setPlayMode(1); //推荐
            EventBus.getDefault().post(ResultFactory.of(1017, null));
            hideTabFragments();
            selectRecommendTab();
            hideTabPlaceholder();
            showRecommendTab();
        }
    }

    /**
     * Post-follow is the only tab that shows the placeholder. It posts code 1018.
     */
    protected void switchToPostFollow() {
        if (!TextUtils.equals(currentTab, TAG_POST_FOLLOW)) {
            SdkFacade.setPlayMode(2); //关注
            EventBus.getDefault().post(ResultFactory.of(1018, null));
            hideTabFragments();
            selectPostFollowTab();
            showTabPlaceholder();
            showPostFollowTab();
        }
    }

    /**
     * Same sequence as the other switches, but posts code 1999 and shows the discover fragment.
     */
    protected void switchToDiscover() {
        if (!TextUtils.equals(currentTab, TAG_DISCOVER)) {
            SdkFacade.setPlayMode(4); //发现
            EventBus.getDefault().post(ResultFactory.of(1999, null));
            hideTabFragments();
            selectDiscoverTab();
            hideTabPlaceholder();
            showDiscoverTab();
        }
    }

    protected void hideTabPlaceholder() {
        tabPlaceholder.setVisibility(View.GONE);
    }

    protected void showTabPlaceholder() {
        tabPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    @CallSuper
    protected void handleEvent(Object model) {
        if (model instanceof ResultWrapper) {
            ResultWrapper wrapper = (ResultWrapper) model;
            int code = wrapper.getCode();
            Object data = wrapper.getData();
            if (code == 1033) {
                homeTabContainer.setVisibility(View.GONE);
            } else if (code == 1034) {
                homeTabContainer.setVisibility(View.VISIBLE);
            } else if (code == 1037) {//更新消息数量
                if (data instanceof MessageInfoModule) {
                    messageInfo = (MessageInfoModule) data;
                    String total = messageInfo.getTotal();
                    // A total of "0" clears and hides the badge. Any other value is shown as is,
                    // with the badge visible.
                    if (TextUtils.equals(total, "0")) {
                        messageCount.setText("");
                        messageCount.setVisibility(View.GONE);
                    } else {
                        messageCount.setText(total);
                        messageCount.setVisibility(View.VISIBLE);
                    }
                }
            } else if (code == 1038) {//消息数量清零
                // Resets the stored total so that later getMessageInfo callers also see "0". The
                // badge is hidden even when nothing has been stored yet.
                if (messageInfo != null) {
                    messageInfo.setTotal("0");
                }
                messageCount.setText("");
                messageCount.setVisibility(View.GONE);
            }

            if (wrapper.getCode() == 1002) {
                if (!isAtLeastDestroyed()) {
                    switchToRecommend();
                }
            } else if (wrapper.getCode() == 1016) {
                if (!isAtLeastDestroyed()) {
                    switchToRecommend();
                }
            } else if (wrapper.getCode() == 1019) {
                handlePlayAction();
            }
        }
    }

    /**
     * Acts only on the current tab: the play list plays, the post-follow fragment refreshes, or
     * discover resumes. Nothing happens while currentTab is null.
     */
    private void handlePlayAction() {
        if (isRecommendSelected()) {
            PlayListManager.getInstance().play("play_list");
        } else if (isPostFollowSelected()) {
            getRecommendFragment().refresh();
        } else if (isDiscoverSelected()) {
            getDiscoverFragment().resume();
        }
    }

    @Override
    public void updateVisibility(boolean visible) {
        // Can reveal the placeholder even when post-follow is not the current tab.
        if (visible) {
            showTabPlaceholder();
        } else {
            hideTabPlaceholder();
        }
    }


    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    protected boolean isDiscoverSelected() {
        return TextUtils.equals(currentTab, TAG_DISCOVER);
    }

    protected boolean isPostFollowSelected() {
        return TextUtils.equals(currentTab, TAG_POST_FOLLOW);
    }

    protected boolean isRecommendSelected() {
        return TextUtils.equals(currentTab, TAG_RECOMMEND);
    }

    private Fragment getPlayListFragment() {
        return PlayListManager.getInstance().getFragment("play_list");
    }

    private FollowVideoFragment getRecommendFragment() {
        return recommendFragment;
    }

    private DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, all three players are paused whatever tab is current. When shown again,
        // only the current tab resumes, and then the play mode is reapplied.
        if (hidden) {
            PlayListManager.getInstance().pause("play_list");
            getRecommendFragment().pausePlayback();
            getDiscoverFragment().onHide();
        } else {
            if (isRecommendSelected()) {
                PlayListManager.getInstance().resume("play_list");
            } else if (isPostFollowSelected()) {
                getRecommendFragment().resumePlaybackIfVisible();
            } else if (isDiscoverSelected()) {
                getDiscoverFragment().onShow();
            }
            syncPlayListState();
        }
    }

    @Override
    public void pausePlayer() {
        // pausePlayer and resumePlayer act only on the "play_list" entry, whatever tab is current.
        PlayListManager.getInstance().pause("play_list");
    }

    @Override
    public void resumePlayer() {
        PlayListManager.getInstance().resume("play_list");
    }

    @Override
    public UpperInfo getUpperInfo() {
        return PlayListManager.getInstance().getUpperInfo("play_list");
    }

    @Override
    public VideoInfo getVideoInfo() {
        return PlayListManager.getInstance().getVideoInfo("play_list");
    }

    @Override
    public boolean onBack() {
        // The play list is asked first. The post-follow fragment is asked only if the play list
        // did not handle back.
        return PlayListManager.getInstance().onBack("play_list")
                || getRecommendFragment().onBack();
    }

    @Override
    public MessageInfoModule getMessageInfo() {
        // Returns null until code 1037 has been received.
        return messageInfo;
    }

    @Override
    public void scrollToTop() {
        // On the recommend tab this releases the "play_list" entry instead of scrolling. The other
        // tabs scroll their own fragment.
        if (isRecommendSelected()) {
            PlayListManager.getInstance().release("play_list");
        } else if (isDiscoverSelected()) {
            getDiscoverFragment().scrollToTop();
        } else if (isPostFollowSelected()) {
            getRecommendFragment().scrollToTop();
        }
    }
}

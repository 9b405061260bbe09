/*
 * Builds the host tab of a live-history page: it reads an activity id from its arguments, requests
 * the room config for it, and builds a one-page pager whose tab title is the config's host tab
 * name or a string resource. When a host tab is found, its desc, avatar and uuid travel with the
 * activity id into the comment list page's arguments. Event code 21 opens a comment detail
 * fragment in the activity's flFragment container. The detail's close listener, the back key and
 * onDestroy each tear it down and clear the shared commentDetailFragment field.
 */
package com.cyvenor.ui.fantuan.livehistory.host;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.R;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.ui.fantuan.livehistory.bean.RoomConfigEntity;
import com.cyvenor.ui.fantuan.livehistory.host.conment.FantuanLiveHistoryHostCommentDetailFragment;
import com.cyvenor.ui.fantuan.livehistory.host.conment.FantuanLiveHistoryHostCommentFragment;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.adapter.BaseFragmentAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 饭团直播历史录像主播页面
 */
public class FantuanLiveHistoryHostFragment extends RootFragment {

    private FantuanLiveHistoryHostTabProvider tabProvider;
    /**
     * Filled only when null or empty, so the first name passed to initTabs stays the title on any
     * later call.
     */
    private List<String> tabTitles;

    @BindView(R.id.indicatorLayout)
    public SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewPager)
    public MgViewPager mMgViewPager;

    private String activityId;
    /**
     * Stays null unless the config holds a tab keyed "host" with a non-empty name, and is passed
     * to the comment page as is.
     */
    private LiveConfigEntity.TabsBean hostInfo;

    /**
     * Pager pages, indexed by adapter position; initViewPager clears and refills it, so it holds
     * one page after each call.
     */
    public List<RootFragment> fragments = new ArrayList<>();
    /**
     * The open comment detail, or null once it is closed, backed out of, or this fragment is
     * destroyed.
     */
    FantuanLiveHistoryHostCommentDetailFragment commentDetailFragment;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_livehistory_host;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("fantuan_live_history_activityid");
        }
        // Runs on every data initialization; activityId is null when no arguments were given and
        // is sent as is.
        requestRoomConfig();
    }

    /**
     * 网络请求
     */
    private void requestRoomConfig() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("activityId", activityId);
        // Success and failure both end in initTabs, so tabs are built either way; the cached
        // preview is ignored.
        getTaskStarter().startTask("https://live-api.example/room/config", params, new ConfigRequestCallback<RoomConfigEntity>() {
            @Override
            public void previewCache(RoomConfigEntity previewCache) {
            }

            @Override
            public void success(RoomConfigEntity data) {
                handleRoomConfig(data);
            }

            /**
             * 主播的name 作为tab title 显示
             */
            private void handleRoomConfig(RoomConfigEntity data) {
                // Takes the first tab keyed "host" with a non-empty name; e.g. tabs [{key:"chat"},
                // {key:"host", name:"X"}] give hostInfo from the second entry and title "X", while
                // no match falls back to the string resource.
                if (data != null && data.tabs != null && data.tabs.size() > 0) {
                    for (int i = 0; i < data.tabs.size(); i++) {
                        String key = data.tabs.get(i).key;
                        String name = data.tabs.get(i).name;
                        if ("host".equals(key) && !TextUtils.isEmpty(name)) {
                            // Only desc, avatar and uuid are copied; the name becomes the tab
                            // title instead.
                            hostInfo = new LiveConfigEntity.TabsBean();
                            hostInfo.desc = data.tabs.get(i).desc;
                            hostInfo.avatar = data.tabs.get(i).avatar;
                            hostInfo.uuid = data.tabs.get(i).uuid;
                            initTabs(name);
                            return;
                        }
                    }
                }
                initTabs(getString(com.rallerel.imgo.activity.R.string.fantuan_livehistory_host));
            }

            @Override
            public void failed(@Nullable RoomConfigEntity errorData, int flowType, int retryCount, @Nullable String msg, @Nullable Throwable e) {
                super.failed(errorData, flowType, retryCount, msg, e);
                initTabs(getString(com.rallerel.imgo.activity.R.string.fantuan_livehistory_host));
            }
        });

    }

    @WithTryCatchRuntime
    public void initTabs(String name) {
        // The pager is set up before the activity check, so a finishing activity still gets its
        // adapter but no tabs.
        initViewPager();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null == tabTitles || ListUtil.isEmpty(tabTitles)) {
            tabTitles = new ArrayList<>();
            tabTitles.add(name);
        }

        // A new provider is made on each call, holding the same title list.
        tabProvider = new FantuanLiveHistoryHostTabProvider(getActivity(), tabTitles);
        mSmartTabLayout.setCustomTabView(tabProvider);
        // setViewPager follows setCustomTabView so the tabs are made through this provider, then
        // the first tab is refreshed.
        mSmartTabLayout.setViewPager(mMgViewPager);
        mMgViewPager.setCurrentItem(0);
        tabProvider.refreshView(0);
    }

    @WithTryCatchRuntime
    public void initViewPager() {
        if (mMgViewPager == null) {
            return;
        }
        // Clearing first stops pages from stacking up when this runs more than once.
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putString("fantuan_live_history_activityid", activityId);
        // hostInfo is read now, so it must already be set; handleRoomConfig assigns it before
        // calling initTabs.
        bundle.putSerializable("fantuan_live_history_hostinfo", hostInfo);
        FantuanLiveHistoryHostCommentFragment hostCommentFragment = new FantuanLiveHistoryHostCommentFragment();
        hostCommentFragment.setArguments(bundle);
        fragments.add(hostCommentFragment);
        // The limit equals the page count, so with one page the limit is 1 and every page stays
        // alive.
        mMgViewPager.setOffscreenPageLimit(fragments.size());
        // The adapter reads the fragments list directly, so the list and the adapter must change
        // together.
        mMgViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        // Every event reaches the superclass first; events that are not EventMessage are then
        // dropped here.
        int eventType = event.getEventCode();
        if (!(event instanceof EventMessage)) {
            return;
        }
        EventMessage msg = (EventMessage) event;
        // 21: 显示评论详情
        if (eventType == 21) {
            showCommentDetail(msg.getCommentId());
        }
    }

    @WithTryCatchRuntime
    private void showCommentDetail(long commentId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Uses the activity's fragment manager and its flFragment container, not this fragment's
        // child manager.
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        commentDetailFragment = new FantuanLiveHistoryHostCommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fantuan_live_history_activityid", activityId);
        bundle.putLong("fantuan_live_history_commentid", commentId);
        commentDetailFragment.setArguments(bundle);
        // The listener reads the field when it runs, hides that fragment, then clears the field.
        commentDetailFragment.setCloseListener(new FantuanLiveHistoryHostCommentDetailFragment.CloseListener() {
            @Override
            public void onClose() {
                hideFragment(commentDetailFragment);
                commentDetailFragment = null;
            }
        });
        beginTransaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // replace swaps out whatever sits in the container; each call makes a new detail and
        // overwrites the field.
        beginTransaction.replace(com.rallerel.player.R.id.flFragment, commentDetailFragment);
        // Lets the commit go through even after the activity's state is saved, though the change
        // may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 发送类型为 23 的评论事件
     */
    public void postCommentEvent(CommentEntity.Data.Comment data, String commentId) {
        // Carries both the comment object and its id string.
        EventMessage message = new EventMessage(23);
        message.comment = data;
        message.commentId = commentId;
        sendEvent(message);
    }

    /**
     * 隐藏fragment 评论弹窗关闭时调用
     */
    @WithTryCatchRuntime
    final void hideFragment(@Nullable RootFragment fragment) {
        // Each guard returns silently: a null or destroyed fragment, one not visible, or a missing
        // or finishing activity.
        if (fragment == null || fragment.isFragmentDestroyed()) {
            return;
        }
        if (!fragment.isVisible()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // On remove, the second animation (the exit one) plays.
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 页面销毁
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // Calls the detail's onDestroy directly, then drops the reference.
        if (commentDetailFragment != null) {
            commentDetailFragment.onDestroy();
            commentDetailFragment = null;
        }
    }

    /**
     * 评论详情弹窗显示时隐藏它并消费返回事件
     */
    @WithTryCatchRuntime
    public boolean doBackPressed() {
        // Clears the field just as the close listener does, so a later back press returns false.
        if (commentDetailFragment != null && commentDetailFragment.isVisible()) {
            hideFragment(commentDetailFragment);
            commentDetailFragment = null;
            return true;
        }
        return false;
    }
}

/*
 * Shows, in a paged recycler list, the fantuans followed by one user: either the device user
 * (isSelf) or another user given by targetUid. getFantuanList loads page 1, and its callback
 * builds the adapter. Load-more then calls getMoreFollowList, whose callback appends pages of 15
 * until one comes back empty. Follow state is kept current by follow taps, by follow events from
 * elsewhere, and by a user-info listener that recomputes isSelf and reloads. The callback classes
 * share hasMore, loading, page and endMarkerAdded with this fragment.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.base.BaseFragment;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.userhomepage.adapter.FantuanListAdapter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class FantuanUserFollowListFragment extends BaseFragment{
    /**
     * Null until the first non-empty first page arrives; showFantuanList replaces it on each
     * reload.
     */
    FantuanListAdapter adapter;
    /**
     * Replaced by each first page and passed to a new adapter. Follow events and follow successes
     * edit it by index, then notify the adapter at that same index.
     */
    List<FantuanListResponse.DataBean.ListBean> fantuanList;
    @BindView(R.id.contentList)
    MGRecyclerView mContentList;
    /**
     * True when the shown user is the device user; it picks the endpoint, title, edit mode, report
     * names and how follow events are applied.
     */
    private boolean isSelf;
    private String targetUid;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    private InnerSessionChanged sessionListener;
    FoldFantuanMainFragment.OnFragmentEventListener callback;

    /**
     * Set by each page response: true after a non-empty page, false after an empty one.
     */
    boolean hasMore = false;
    /**
     * Set by getMoreFollowList and cleared by the load-more success callback, so load-more does
     * not start a second page while one is pending.
     */
    boolean loading = false;
    private int page = 1;
    boolean endMarkerAdded = false;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNotFollow;
    @BindView(com.teltenix.R.id.fantuan_no_network_txt)
    TextView mText;
    public void setCallback(FoldFantuanMainFragment.OnFragmentEventListener callback) {
        this.callback = callback;
    }

    class InnerSessionChanged implements UserManager.UserInfoListener {
        private InnerSessionChanged() {
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // isSelf is recomputed for the current user on every change.
            isSelf = userInfo != null && userInfo.uuid.equals(targetUid);
            getFantuanList();
        }

    }

    // Keeps the list in sync with follow changes made elsewhere.
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull final BaseEvent event) {
        int what = event.getEventCode();
        // Only events of category 1507328 that are EventMessage instances with code 4 get past
        // these checks.
        if (event.getCategory() != 1507328 || !(event instanceof EventMessage)) {
            return;
        }
        EventMessage e = (EventMessage) event;
        if (what != 4) {
            return;
        }
        // Nothing to update before the first page has been loaded.
        if (fantuanList == null) {
            return;
        }
        String targetUid = e.uid;
        int index = -1;
        int isFollowed = e.followed ? 1 : 0;
        // On another user's list the row stays and only its follow flag changes; for example, an
        // unfollow elsewhere sets isFollowed to 0 on the row with the matching uid.
        if (!isSelf) {
            for (int i = 0; i < fantuanList.size(); i++) {
                FantuanListResponse.DataBean.ListBean fantuan = fantuanList.get(i);
                if (fantuan.uid.equals(targetUid)) {
                    index = i;
                    fantuan.isFollowed = isFollowed;
                    break;
                }
            }
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        } else if (isFollowed == 0) {
            // On the user's own list, an unfollow removes the first row whose uid matches; no
            // match leaves the list as it is.
            for (int i = 0; i < fantuanList.size(); i++) {
                if (fantuanList.get(i).uid.equals(targetUid)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                fantuanList.remove(index);
                adapter.notifyItemRemoved(index);
            }
        } else {
            // A follow on the own list inserts a new row at the top, built from the event's
            // nickname, photo and uid with accountType fixed at 2; the whole list is then redrawn.
            FantuanListResponse.DataBean.ListBean addBean = new FantuanListResponse.DataBean.ListBean();
            addBean.nickName = e.nickName;
            addBean.accountType = 2;
            addBean.photo = e.photo;
            addBean.uid = e.uid;

            fantuanList.add(0,addBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // targetUid comes only from this bundle, and onInitializeUI calls equals on it, so the
            // key must be present.
            targetUid = args.getString(FantuanUserFollowListActivity.uuidExtraKey);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // isSelf starts true only if targetUid equals the device uuid; the user-info listener may
        // change it later.
        if (targetUid.equals(DeviceUtil.getUuid())) {
            isSelf = true;
        }
        if (isSelf) {
            mTitleBar.setTitleText(R.string.fantuan_main_tab_follow);
        } else {
            mTitleBar.setTitleText(R.string.fantuan_ta_fantuan);
        }
        mTitleBar.setOnComponentClickListener(new FantuanUserFollowListFragment$1(this));
        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getContext());
        mContentList.setLayoutManager(llm);
        mContentList.setLoadingData(new FantuanUserFollowListFragment$2(this));
        mNotFollow.setOnClickListener(new FantuanUserFollowListFragment$3(this));
    }

    @WithTryCatchRuntime
    final void setEmptyUI(boolean isEmpty, int resId) {
        if (mNotFollow == null) {
            return;
        }
        if (isEmpty) {
            mText.setText(resId);
            mNotFollow.setVisibility(View.VISIBLE);
        } else {
            mNotFollow.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        BigDataErrorReporter.getPageContext().module = "fantuan";
        // Page name and event code both follow isSelf; onPause ends the page with the same code.
        reportPage(isSelf ? "fantuan_mylist" : "fantuan_hislist","0");
        trackEvent(isSelf ? "7206" : "7207","");
        BigDataStatistics.getInstance().onPageStart();
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        BigDataStatistics.getInstance().onPageEnd(getClass().getSimpleName(), isSelf?"7206" : "7207","");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // Null if onInitializeData never ran, so the listener is removed only when it was added.
        if (sessionListener != null) {
            UserManager.getInstance().removeUserInfoListener(sessionListener);
        }
    }

    @WithTryCatchRuntime
    final void getMoreFollowList() {
        if (!UserManager.isLogin()) {
            return;
        }
        if (!this.hasMore || this.loading) {
            return;
        }
        this.loading = true;
        // Incremented before the request is sent; for example, after the first page, the first
        // load-more asks for page 2.
        this.page ++;

        ImgoHttpParams params = new ImgoHttpParams();
        // The device uuid goes as uid and the shown user as taUid, with 15 items per page, the
        // same as the first-page request.
        params.put("uid",DeviceUtil.getUuid());
        params.put("page",page);
        params.put("taUid",targetUid);
        params.put("pageSize",15);

        getHttpRequester().setEnabled(true).startRequest(isSelf ? "https://feed.service.example/fantuan/myFantuans" : "https://feed.service.example/fantuan/taFantuans",params,new FantuanUserFollowListFragment$4(this));
    }

    @WithTryCatchRuntime
    final void addFantuanList(List<FantuanListResponse.DataBean.ListBean> list) {
        adapter.addItems(list);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_user_followlist;
    }


    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        getFantuanList();

        sessionListener = new InnerSessionChanged();
        UserManager.getInstance().addUserInfoListener(sessionListener);
    }

    @WithTryCatchRuntime
    final void getFantuanList() {
        if (!UserManager.isLogin()) {
            return;
        }
        // Resetting the marker and the page lets a reload, after a user-info change or a panel
        // tap, start over from page 1.
        endMarkerAdded = false;

        page = 1;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid",DeviceUtil.getUuid());
        params.put("taUid",targetUid);
        params.put("page",page);
        params.put("pageSize",15);

        // Same endpoint choice and page size as getMoreFollowList, but with the first-page
        // callback, which replaces the list instead of appending.
        getHttpRequester().setEnabled(true).startRequest(isSelf ? "https://feed.service.example/fantuan/myFantuans" : "https://feed.service.example/fantuan/taFantuans",params,new FantuanUserFollowListFragment$5(this));
    }

    @WithTryCatchRuntime
    final void showFantuanList() {
        // Each first-page load builds a new adapter that replaces the old one on the recycler
        // view, and the click listener is attached to it. Edit mode is on only for the user's own
        // list.
        adapter = new FantuanListAdapter(mContext,fantuanList);
        adapter.setEditMode(isSelf);
        mContentList.setAdapter(adapter);
        adapter.setListener(new FantuanUserFollowListFragment$6(this));
    }

    @WithTryCatchRuntime
    final void addGuanzhu(String uuid, int index) {
        // A logged-out tap shows a login-needed toast and the default login screen instead of
        // sending the follow.
        if (!UserManager.isLogin()) {
            ToastUtil.show(R.string.fantuan_follow_needlogin);
            LoginEntry.showDefaultLogin();
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid",DeviceUtil.getUuid());
        params.put("artistId",uuid);
        // index is carried to the callback so the same row can be marked followed when the request
        // succeeds.
        getHttpRequester().setEnabled(true).startRequest("https://feed.service.example/fans/addFollow",params,new FantuanUserFollowListFragment$7(this, index));
    }
}

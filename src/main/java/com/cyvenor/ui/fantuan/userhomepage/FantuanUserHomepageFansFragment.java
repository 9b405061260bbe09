/*
 * Shows a paged list of a user's fans, or of the users they follow, and lets the viewer follow or
 * unfollow each entry from the list. The host sets the target uid and the fans-or-follows choice
 * before the UI is built. onInitializeUI compares the target with the device uid to decide whether
 * this is the viewer's own page, and onInitializeData uses both flags to pick one of four list
 * endpoints and then loads page one. Scrolling to the end fetches and appends the next page, and a
 * user-info change reloads the first page. Follow and unfollow calls either update the row in
 * place or, on the viewer's own follows list, drop it; both then post an event with the uid and
 * the new state.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.userhomepage.adapter.FantuanUserHomePageFansListAdapter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanFansListResponse;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：饭团用户主页-粉丝/关注页面
 */

public class FantuanUserHomepageFansFragment extends BaseFragment2 {

    @BindView(R.id.content_list)
    MGRecyclerView mContentList;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    /**
     * Set by the host through setShowFans. True lists fans and false lists follows; it picks both
     * the endpoint and the empty-state text.
     */
    private boolean showFans;

    /**
     * Set once in onInitializeData and reused by both the first-page and load-more requests.
     */
    private String requestUrl;

    /**
     * The adapter is given this same list instance, so every change here is followed by a matching
     * adapter notify call.
     */
    private List<FantuanFansListResponse.DataBean> dataList = new ArrayList<>();

    private FantuanUserHomePageFansListAdapter adapter;

    /**
     * Stays false until a page returns rows, and an empty page sets it false again. While it is
     * false, loadMoreFans returns at once, so paging stops.
     */
    private boolean hasData = false;
    /**
     * True when the device uid equals targetUid. It is decided in onInitializeUI, and a user-info
     * change for the target uid can later set it true.
     */
    private boolean isSelfPage;

    /**
     * A 1-based page index. Only loadMoreFans increments it, and requestFansPage sends the value
     * as it stands.
     */
    private int pageNum = 1;

    /**
     * The uid whose fans or follows are shown, sent as taUid. It must be set before
     * onInitializeUI, because the self-page check reads it there.
     */
    @TrackedField
    private String targetUid;

    /**
     * Kept so that onDestroy can unregister the same instance from UserManager.
     */
    private InnerSessionChanged sessionChangedListener;

    public void setTargetUid(String uid) {
        targetUid = uid;
    }

    /**
     * Read in onInitializeData and in the response callbacks, so it must be set before data
     * initialization.
     */
    public void setShowFans(boolean showFans) {
        this.showFans = showFans;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_fantuan_homepage_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // DeviceUtil.getUid() is the receiver of equals, so a null targetUid simply yields false
        // here.
        isSelfPage = DeviceUtil.getUid().equals(targetUid);
        // The recycler view's load-more callback is the only place that drives paging.
        mContentList.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadMoreFans();
            }
        });
        adapter = new FantuanUserHomePageFansListAdapter(getActivity(), dataList);
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentList.setAdapter(adapter);
        adapter.setListener(new FantuanUserHomePageFansListAdapter.FansActionListener() {
            @Override
            public void onItemClick(int position, FantuanFansListResponse.DataBean item) {
                FantuanUserHomepageActivity.start(getActivity(), item.uid, item.accountType, null);
            }

            @Override
            public void onFollowClick(int position, FantuanFansListResponse.DataBean item) {
                // Only the value 1 counts as followed; any other value is treated as not followed
                // and leads to follow.
                if (item.isFollowed == 1) {//取消关注
                    unfollow(item, position);
                } else {
                    follow(item, position);
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Selects one of four endpoints: own fans, another user's fans, own follows, or another
        // user's follows.
        if (showFans) {
            if (isSelfPage) {
                requestUrl = "https://feed.example/fantuan/myFans";
            } else {
                requestUrl = "https://feed.example/fantuan/taFans";
            }
        } else {
            if (isSelfPage) {
                requestUrl = "https://feed.example/fantuan/myFollows";
            } else {
                requestUrl = "https://feed.example/fantuan/taFollows";
            }
        }
        // Loads the first page, then registers for user-info changes so that a session change
        // reloads the list.
        requestFansPage();

        sessionChangedListener = new InnerSessionChanged();
        UserManager.getInstance().addUserInfoListener(sessionChangedListener);
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // The listener is null if onInitializeData never ran, and removal is skipped in that case.
        if (sessionChangedListener != null) {
            UserManager.getInstance().removeUserInfoListener(sessionChangedListener);
        }
    }

    /**
     * 请求粉丝/关注列表
     */
    private void requestFansPage() {
        ImgoHttpParams params = new ImgoHttpParams();
        // Sends the viewer uid, the page number and the target uid; loadMoreFans sends the same
        // three.
        params.put("uid", DeviceUtil.getUid());
        params.put("page", pageNum);
        params.put("taUid", targetUid);

        getTaskStarter().setFlag(true)
                .startTask(requestUrl, params, new ImgoHttpCallBack<FantuanFansListResponse>() {

                    @Override
                    public void success(FantuanFansListResponse response) {
                        // An empty first page shows the empty text chosen by showFans. Rows
                        // already in dataList, and the adapter, are left untouched.
                        if (response.data == null || response.data.size() == 0) {
                            hasData = false;
                            mTvEmpty.setVisibility(View.VISIBLE);
                            if (showFans) {
                                mTvEmpty.setText(R.string.fantuan_no_fans_tips);
                            } else {
                                mTvEmpty.setText(R.string.fantuan_no_follow_tips);
                            }
                            return;
                        }
                        hasData = true;
                        mTvEmpty.setVisibility(View.GONE);
                        // The first load uses a full refresh. A reload replaces every row by
                        // notifying removal of the old count and then insertion of the new one:
                        // with 20 old rows and 15 new, positions 0 to 19 are removed and 0 to 14
                        // are inserted.
                        if (dataList.isEmpty()) {
                            dataList.addAll(response.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            int size = dataList.size();
                            dataList.clear();
                            adapter.notifyItemRangeRemoved(0, size);
                            dataList.addAll(response.data);
                            adapter.notifyItemRangeInserted(0, dataList.size());
                        }
                    }

                    @Override
                    public void previewCache(FantuanFansListResponse result) {

                    }

                    @Override
                    public void failed(@Nullable FantuanFansListResponse result, int errorType, int responseCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                        // Base failure handling runs first, then the error is reported along with
                        // the request URL when the task has one, or null otherwise.
                        super.failed(result, errorType, responseCode, errorMsg, ex);
                        String url = getRequest() != null ? getRequest().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(responseCode), String.valueOf(errorType));
                    }
                });
    }

    /**
     * 加载更多粉丝/关注列表
     * 当前的分页是 page=1&page=2&page=3...
     */
    final void loadMoreFans() {
        // Returns at once after an empty page, and also before any page has returned rows.
        if (!hasData) return;
        // Incremented before the request is sent, whatever its outcome. Starting from pageNum 1,
        // the first load-more asks for page 2.
        pageNum++;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceUtil.getUid());
        params.put("page", pageNum);
        params.put("taUid", targetUid);

        getTaskStarter().setFlag(true)
                .startTask(requestUrl, params, new ImgoHttpCallBack<FantuanFansListResponse>() {

                    @Override
                    public void success(FantuanFansListResponse response) {
                        // An empty page ends paging but leaves the list as it is.
                        if (response.data == null || response.data.size() == 0) {
                            hasData = false;
                            return;
                        }
                        hasData = true;
                        // New rows go after the current ones: with 20 rows and 10 returned,
                        // positions 20 to 29 are inserted.
                        int size = dataList.size();
                        dataList.addAll(response.data);
                        adapter.notifyItemRangeInserted(size, response.data.size());
                    }

                    @Override
                    public void previewCache(FantuanFansListResponse result) {

                    }

                    @Override
                    public void failed(@Nullable FantuanFansListResponse result, int errorType, int responseCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                        String url = getRequest() != null ? getRequest().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(responseCode), String.valueOf(errorType));
                        super.failed(result, errorType, responseCode, errorMsg, ex);
                    }
                });
    }

    /**
     * 取消关注
     */
    private void unfollow(final FantuanFansListResponse.DataBean item, final int position) {
        if (item == null) return;

        // The click event is built from the global page params, fpid, the row uid and the viewer
        // uid, and it is sent before the unfollow request, whatever that request's result.
        StringBuilder sb = new StringBuilder();
        sb.append(GlobalConfig3.getInstance().pageParams);
        sb.append("&fpid=");
        sb.append(GlobalConfig3.getInstance().fpid);
        sb.append(item.uid);
        sb.append("&uid=");
        sb.append(DeviceUtil.getUid());
        String p4 = sb.toString();
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(new EventClickData("fantuan", "48", p4));

        // Unfollow sends the viewer uid as uuid and the row's uid as artistId.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUid());
        params.put("artistId", item.uid);
        // Captured so the success path can find the row by uid rather than by the tapped position.
        final String artistId = item.uid;

        getTaskStarter().setFlag(true)
                .startTask("https://feed.example/fans/removeFollow", params, new ImgoHttpCallBack<JsonEntity>() {

                    @Override
                    public void success(JsonEntity response) {
                        //如果是自己的关注页面，取消关注后就应该在列表中移除这一项
                        if (isSelfPage && !showFans) {

                            // On the viewer's own follows list the row is removed. A search by uid
                            // gives its index, and nothing is removed if no row matches.
                            int index = -1;
                            for (int i = 0; i < dataList.size(); i++) {
                                FantuanFansListResponse.DataBean bean = dataList.get(i);
                                if (bean.uid.equals(artistId)) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1) {
                                dataList.remove(index);
                                adapter.notifyItemRemoved(index);
                            }

                        } else {
                            // Everywhere else the row stays, and its state at the tapped position
                            // flips to not followed.
                            dataList.get(position).isFollowed = 0;   //0表示未关注
                            adapter.notifyItemChanged(position);
                        }
                        // After the list is updated, posts an event carrying the uid and
                        // followed=false.
                        EventMessage eventMessage = new EventMessage(3);
                        eventMessage.followed = false;
                        eventMessage.uid = item.uid;
                        postEvent(eventMessage);
                    }

                    @Override
                    public void previewCache(JsonEntity result) {

                    }

                    @Override
                    public void failed(@Nullable JsonEntity result, int errorType, int responseCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                        String url = getRequest() != null ? getRequest().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(responseCode), String.valueOf(errorType));
                        super.failed(result, errorType, responseCode, errorMsg, ex);
                    }
                });
    }

    /**
     * 关注用户
     */
    private void follow(final FantuanFansListResponse.DataBean item, final int position) {

        if (item == null) return;
        StringBuilder sb = new StringBuilder();
        sb.append(GlobalConfig3.getInstance().pageParams);
        sb.append("&fpid=");
        sb.append(GlobalConfig3.getInstance().fpid);
        sb.append(item.uid);
        sb.append("&uid=");
        sb.append(DeviceUtil.getUid());
        String p4 = sb.toString();
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(new EventClickData("fantuan", "47", p4));

        // The click event has already been sent at this point. Without a login, a toast and the
        // default login screen take the place of the request.
        if (!UserManager.isLogin()) {
            ToastUtil.show(R.string.toast_follow_needlogin);
            LoginEntry.showDefaultLogin();
            return;
        }

        // Follow sends the same uuid and artistId pair as unfollow.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUid());
        params.put("artistId", item.uid);

        getTaskStarter().setFlag(true)
                .startTask("https://feed.example/fans/addFollow", params, new ImgoHttpCallBack<JsonEntity>() {

                    @Override
                    public void success(JsonEntity response) {
                        // Marks the tapped row as followed. Unlike the unfollow path, the row here
                        // is found by the position passed in.
                        dataList.get(position).isFollowed = 1;   //1表示已经关注
                        adapter.notifyItemChanged(position);
                        EventMessage eventMessage = new EventMessage(3);
                        eventMessage.followed = true;
                        eventMessage.uid = item.uid;
                        postEvent(eventMessage);
                    }

                    @Override
                    public void previewCache(JsonEntity result) {

                    }

                    @Override
                    public void failed(@Nullable JsonEntity result, int errorType, int responseCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                        super.failed(result, errorType, responseCode, errorMsg, ex);
                        String url = getRequest() != null ? getRequest().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(responseCode), String.valueOf(errorType));
                        // The server's message is shown only when the failure carries a parsed
                        // response.
                        if (result != null) {
                            ToastUtil.show(result.msg);
                        }
                    }
                });
    }

    class InnerSessionChanged implements UserManager.UserInfoListener {
        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // The page becomes a self page when the new user matches targetUid; a null user or
            // another uid leaves isSelfPage as it is. The list is reloaded in every case.
            if (userInfo != null && userInfo.uuid.equals(targetUid)) {
                isSelfPage = true;
            }
            requestFansPage();
        }
    }
}

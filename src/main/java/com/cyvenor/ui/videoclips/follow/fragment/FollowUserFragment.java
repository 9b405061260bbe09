/*
 * Shows a paged list of either the signed-in user's followed accounts or their fans, chosen by an
 * integer type in the fragment arguments, and lets each row open a homepage or toggle follow.
 * Loading starts from reloadData on first data setup, on pull-to-refresh, on the empty-view button
 * and on any user-info change. loadMore runs when a downward scroll settles on the last row. Both
 * kinds of page load pass the resulting item count to handleLoadResult, which ends the refresh
 * spinner and shows or hides the empty view. A follow toggle posts to the server and, on a 200
 * reply, updates or removes the row and tells the host through the count listener.
 */
package com.cyvenor.ui.videoclips.follow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.noah.pro_framework.service.report.bussiness.FollowReporter;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.videoclips.bean.FollowToggleEntity;
import com.cyvenor.ui.videoclips.bean.FollowUserListEntity;
import com.cyvenor.ui.videoclips.follow.FollowDetailActivity;
import com.cyvenor.ui.videoclips.follow.adapter.FollowUserAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * description: 关注粉丝
 */
public class FollowUserFragment extends BaseFragment2 {
    private static final String TAG = "FollowUserFragment";
    public static final String EXTRA_TYPE = "extra_type";
    // 关注
    public static final int TYPE_FOLLOWING = 1;
    public static final int TYPE_NONE = 0;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.player.R.id.llEmpty)
    FrameLayout mEmptyLayout;
    @BindView(R.id.empty_login)
    TextView empty_login;


    /**
     * Created in onInitializeData, so the loading and follow methods must run after that.
     */
    private FollowUserAdapter mAdapter;
    //类型：1为关注，2为粉丝
    private int mType = TYPE_FOLLOWING;
    /**
     * Set on each onScrolled to whether the last scroll step moved content down (dy > 0), so
     * reaching the bottom by scrolling up does not trigger loadMore.
     */
    private boolean mScrolledDown;
    /**
     * Told the list type whenever a follow result is applied to a row, so the host can react.
     */
    private FollowDetailActivity.OnPositionRequestListener mCountListener;

    public void setCountListener(FollowDetailActivity.OnPositionRequestListener listener) {
        mCountListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removal in onDetach; while attached, any user-info change reloads the
        // list.
        UserManager.getInstance().addUserStateListener(mUserStateListener);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_follow_message_list;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        initListeners();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key yields 0, which reloadData and loadMore treat like any non-following
            // type, so they query the fans list.
            mType = getArguments().getInt(EXTRA_TYPE);
        }
        // The adapter gets the type and reports row and follow-button taps back through
        // mItemActionListener.
        mAdapter = new FollowUserAdapter(getContext(), mType, mItemActionListener);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获得当前屏幕显示的最后一个item的position
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 rows, loadMore fires when row 19 is fully visible as
                    // scrolling stops and the last step was downward.
                    if (lastPosition == layoutManager.getItemCount() - 1 && mScrolledDown) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrolledDown = dy > 0;
            }

        });
        reloadData();
    }

    private void initListeners() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Logged out there is nothing to fetch, so the spinner is stopped at once.
                if (!UserManager.isLogin()) {
                    mPtrFrameLayout.refreshComplete();
                } else {
                    reloadData();
                }
            }
        });
        empty_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.isLogin()) {
                    reloadData();
                } else {
                    // Logged out, the tap opens the login flow instead of loading.
                    LoginEntry.showLoginFromPage(100003);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.destroy();
        }
    }

    /**
     * Registered in onAttach. It reloads on any user-info change, including a null info, which
     * reloadData then shows as empty.
     */
    private UserManager.UserStateListener mUserStateListener = new UserManager.UserStateListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo info) {
            reloadData();
        }
    };


    private void openUserHomepage(int position) {
        // Skips positions past the end of the loaded list, and skips null rows.
        if (mAdapter.getData() != null && position >= mAdapter.getData().size()) {
            return;
        }
        FollowUserListEntity.UserEntity entity = mAdapter.getData().get(position);
        if (entity == null) {
            return;
        }

        FantuanUserHomepageActivity.startHomepageSimple(getContext(), entity.uuid, entity.accountType, null);
    }

    /**
     * Checks the position and row the same way as openUserHomepage before sending the request;
     * synchronized on the fragment, like reloadData.
     */
    private synchronized void toggleFollow(int position) {
        if (mAdapter.getData() != null && position >= mAdapter.getData().size()) {
            return;
        }
        FollowUserListEntity.UserEntity entity = mAdapter.getData().get(position);
        if (entity == null) {
            return;
        }

        requestFollowToggle(position);
    }

    public void loadList(String api, String uuid) {
        // A false result from loadFirstPage means no request was started, so the empty state is
        // shown right away. Otherwise the callbacks report the final count, whether the load
        // succeeded or failed.
        if (mAdapter != null && !mAdapter.loadFirstPage(getHttpManager(), api, uuid, new FollowUserAdapter.FollowActionListener() {
            @Override
            public void onSuccess(int itemCount) {
                handleLoadResult(itemCount);
            }

            @Override
            public void onFailure(int itemCount) {
                handleLoadResult(itemCount);
            }
        })) {
            handleLoadResult(0);
        }

    }

    /**
     * Requires a logged-in user with a non-empty uuid; otherwise it shows the empty view. Type 1
     * loads the following list and any other type loads the fans list.
     */
    public synchronized void reloadData() {
        if (!UserManager.isLogin()) {
            handleLoadResult(0);
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.uuid)) {
            String listUrl;
            if (mType == TYPE_FOLLOWING) {
                listUrl = "https://api.shortvideo.example/v1/user/following";
            } else {
                listUrl = "https://api.shortvideo.example/v1/user/fans";
            }
            loadList(listUrl, userInfo.uuid);
        } else {
            handleLoadResult(0);
        }
    }

    /**
     * Same checks and endpoint choice as reloadData, but asks the adapter for the next page.
     */
    private void loadMore() {
        if (!UserManager.isLogin()) {
            handleLoadResult(0);
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.uuid)) {
            String listUrl = null;
            if (mType == TYPE_FOLLOWING) {
                listUrl = "https://api.shortvideo.example/v1/user/following";
            } else {
                listUrl = "https://api.shortvideo.example/v1/user/fans";
            }
            mAdapter.loadNextPage(getHttpManager(), listUrl, userInfo.uuid, new FollowUserAdapter.FollowActionListener() {
                @Override
                public void onSuccess(int itemCount) {
                    handleLoadResult(itemCount);
                }

                @Override
                public void onFailure(int itemCount) {
                    handleLoadResult(itemCount);
                }
            });
        } else {
            handleLoadResult(0);
        }
    }

    private void handleLoadResult(int itemCount) {
        // Always ends the pull spinner, whatever the outcome. A count of 0 switches to the empty
        // view. Nothing is done once the view has been unbound.
        if (mPtrFrameLayout == null) {
            return;
        }
        mPtrFrameLayout.refreshComplete();
        // 空显示
        if (itemCount == 0) {
            showEmptyView(getString(R.string.noah_follow_no_message));
        } else {
            hideEmptyView();
        }
    }

    public void hideEmptyView() {
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        UserManager.getInstance().removeUserStateListener(mUserStateListener);
    }

    /**
     * Fallback search by uuid, used when the tapped position no longer holds the toggled user. It
     * stops at the first match. The break also keeps the for-each loop from continuing over a list
     * it has just shrunk, which would throw ConcurrentModificationException. Returns whether a row
     * was found.
     */
    private boolean updateFollowState(String uuid, int followStatus) {
        boolean find = false;
        int index = 0;
        for (FollowUserListEntity.UserEntity followEntity : mAdapter.getData()) {
            if (followEntity != null && followEntity.uuid != null && followEntity.uuid.equals(uuid)) {
                followEntity.followed = followStatus == 1;
                // Type 2 (fans) keeps the row and redraws it; the following list drops the row.
                if (mType == 2) {
                    mAdapter.notifyItemChanged(index);
                } else if (mType == TYPE_FOLLOWING) {
                    mAdapter.getData().remove(index);
                    mAdapter.notifyItemRemoved(index);
                    // Rebinds rows from the removed index onward so their stored positions shift
                    // down. For example, removing index 2 of 5 rebinds a range starting at 2 with
                    // count 4, the new size.
                    mAdapter.notifyItemRangeChanged(index, mAdapter.getData().size());
                }
                find = true;
                break;
            }
            index++;
        }
        if (find) {
            return true;
        }
        return false;
    }

    /**
     * Applies a server follow status, where 1 means followed, to a row. The tapped position is
     * tried first but trusted only if its uuid still matches, since rows may have shifted while
     * the request was pending; otherwise updateFollowState scans by uuid. Example: if row 1 was
     * removed meanwhile, the user tapped at position 3 now sits at index 2 and is found by the
     * scan.
     */
    private void updateFollowItem(String uuid, int position, int followStatus) {
        boolean find = false;
        if (mAdapter.getData() == null) {
            return;
        }
        FollowUserListEntity.UserEntity realEntity = null;
        if (position < mAdapter.getData().size()) {
            realEntity = mAdapter.getData().get(position);
        }
        if (realEntity == null) {
            find = updateFollowState(uuid, followStatus);
        } else {
            if (realEntity.uuid != null && realEntity.uuid.equals(uuid)) {
                realEntity.followed = followStatus == 1;
                find = true;
                if (mType == 2) {

                    mAdapter.notifyItemChanged(position);
                } else if (mType == TYPE_FOLLOWING) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
                }
            } else {
                find = updateFollowState(uuid, followStatus);
            }
        }
        // 通知宿主页面关注状态已变化
        if (find) {
            // The host is notified only when a matching row was updated or removed.
            if (mCountListener != null) {
                mCountListener.onPositionRequested(mType);
            }
        }
    }

    /**
     * Picks the unfollow or follow endpoint from the row's current followed flag. It sends the
     * device token and the target uuid as JSON, and reports the action before the reply arrives.
     * The position and entity are captured for use in the callback.
     */
    private void requestFollowToggle(final int position) {
        final FollowUserListEntity.UserEntity entity = mAdapter.getData().get(position);
        final String url = entity.followed ?
                "https://api.shortvideo.example/v1/user/unfollow" : "https://api.shortvideo.example/v1/user/follow";
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("token", DeviceUtil.getToken());
        JSONObject obj = new JSONObject();
        obj.put("followedId", entity.uuid);
        params.setBodyJson(obj.toString());

        if (entity.followed) {
            FollowReporter.reportUnfollow("", "", entity.uuid);
        } else {
            FollowReporter.reportFollow("", "", entity.uuid);
        }

        getHttpManager().setParallel(true).request(url, params, new ImgoHttpCallBack<FollowToggleEntity>() {
            @Override
            public void previewCache(FollowToggleEntity networkBean) {
                handlePreview(networkBean);
            }

            @Override
            public void success(FollowToggleEntity networkBean) {
                handleSuccess(networkBean);
            }

            // Cached previews are ignored; only the live reply changes state.
            public void handlePreview(FollowToggleEntity networkBean) {

            }

            public void handleSuccess(FollowToggleEntity networkBean) {
                // Only a 200 code with non-null data applies the new status; any other reply
                // leaves the row unchanged.
                if (networkBean != null && networkBean.code == 200) {
                    if (networkBean.data != null) {
                        updateFollowItem(entity.uuid, position, networkBean.data.followStatus);
                    }
                }
            }
        });
    }


    private ItemActionListener mItemActionListener = new ItemActionListener() {
        @Override
        public void onItemClick(int position) {
            openUserHomepage(position);
        }

        @Override
        public void onFollowClick(int position) {
            toggleFollow(position);
        }
    };

    /**
     * Implemented by mItemActionListener. The adapter passes adapter positions, which the fragment
     * bounds-checks before use.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onFollowClick(int position);
    }

    /**
     * Shows the empty layout, with the login button visible only when logged out. The text depends
     * on the type: the following type sets both lines but shows only the first, and type 2 shows
     * only the first. Any other type keeps the text already in the layout. Does nothing if the
     * layout is unbound.
     */
    public void showEmptyView(String str) {

        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) mEmptyLayout.findViewById(com.teltenix.R.id.empty_txt);
            TextView textView2 = (TextView) mEmptyLayout.findViewById(R.id.empty_txt2);

            if (UserManager.isLogin()) {
                empty_login.setVisibility(View.GONE);
            } else {
                empty_login.setVisibility(View.VISIBLE);

            }
            if (mType == TYPE_FOLLOWING) {
                if (textView != null) {

                    if (UserManager.isLogin()) {
                        textView.setText(getString(R.string.noah_follow_empty_message1));
                    } else {
                        textView.setText("\u767b\u5f55\u67e5\u770b\u66f4\u591a\u5185\u5bb9");
                    }
                    textView.setVisibility(View.VISIBLE);
                }
                if (textView2 != null) {
                    if (UserManager.isLogin()) {
                        textView2.setText(getString(R.string.noah_follow_empty_message2));
                    } else {
                        textView2.setText("\u767b\u5f55\u67e5\u770b\u66f4\u591a\u5185\u5bb9");
                    }
                    textView2.setVisibility(View.GONE);
                }
            } else if (mType == 2) {
                if (textView != null) {
                    if (UserManager.isLogin()) {
                        textView.setText(getString(R.string.noah_follow_empty_fans_message));
                    } else {
                        textView.setText("\u767b\u5f55\u67e5\u770b\u66f4\u591a\u5185\u5bb9");
                    }
                    textView.setVisibility(View.VISIBLE);
                }
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                }
            }
        }

    }
}

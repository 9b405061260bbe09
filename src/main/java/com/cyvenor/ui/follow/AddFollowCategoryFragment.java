package com.cyvenor.ui.follow;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.apm.R;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.FollowInfoEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.follow.FollowUtils;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddFollowCategoryFragment extends BaseFragment2 {
    public static final String TYPE_KEY = "type";
    public static final int FIRST_PAGE = 1;

    private static final int MSG_LOAD_RECOMMEND = 1;
    private static final int MSG_LOAD_ALL = 2;
    private static final int MSG_NOTIFY_DATA = 3;
    private static final int MSG_LOAD_MORE = 4;
    private static final int MSG_FOLLOW_SUCCESS = 5;
    private static final int MSG_FOLLOW_FAILURE = 6;
    private List<FollowInfoEntity.DataBean> items = new ArrayList<>();
    private CommonRecyclerAdapter adapter;

    @BindView(com.rallerel.imgo.activity.R.id.rvFollowList)
    MGRecyclerView rvFollowList;

    @BindView(R.id.progressWheel)
    ProgressWheel mProgressWheel;

    @FieldMeta
    private int page = 1;
    @FieldMeta
    private boolean pendingRefresh = false;
    @FieldMeta
    private boolean loggedIn = false;
    @FieldMeta
    private int type = AddFollowActivity.TYPE_STAR;
    @FieldMeta
    private boolean hasMore = true;
    @FieldMeta
    private boolean followInProgress = false;
    private UserInfoObserver userInfoListener;
    @FieldMeta
    private UserInfo userInfo;
    @FieldMeta
    private boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoListener = new UserInfoObserver(this);
        userInfo = SessionManager.getInstance().getUserInfo();
        loggedIn = userInfo != null && userInfo.isLogined();
        if (!loggedIn) {
            SessionManager.getInstance().addListener(userInfoListener);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_addfollowcategory;
    }

    /**
     * 初始化界面数据
     */
    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            type = (int) mBundle.get(TYPE_KEY);
        }
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFollowList.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        setupAdapter();
        loadRecommendArtists();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh && loggedIn) {
            if (getActivity() instanceof AddFollowActivity) {
                ((AddFollowActivity) getActivity()).setFollowChanged(true);
            }
            hasMore = true;
            page = FIRST_PAGE;
            items.clear();
            sendMessage(MSG_LOAD_RECOMMEND);
        }
        PushAlertHelper.onPageResume();
    }

    @Override
    public void onDestroy() {
        if (userInfoListener != null) {
            SessionManager.getInstance().removeListener(userInfoListener);
        }
        PushAlertHelper.getInstance().onPageDestroy();
        super.onDestroy();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_RECOMMEND:
                loadRecommendArtists();
                break;
            case MSG_LOAD_ALL:
                loadAllArtists();
                break;
            case MSG_LOAD_MORE:
                if (isLoading)
                    return;
                if (hasMore) {
                    sendMessage(MSG_LOAD_ALL);
                }
                break;
            case MSG_NOTIFY_DATA:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_FOLLOW_SUCCESS:
                updateFollowState((FollowInfoEntity.DataBean) msg.obj);
                break;
            case MSG_FOLLOW_FAILURE:
                String reason = (String) msg.obj;
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(com.rallerel.imgo.activity.R.string.toast_follow_failure);
                } else {
                    ToastUtil.show(reason);
                }
                break;
        }
    }

    private void setupAdapter() {
        adapter = new CommonRecyclerAdapter(items) {
            @Override
            public void setUI(ViewHolder viewHolder, int position, Object o, @NonNull List list) {
                a(viewHolder, position, (FollowInfoEntity.DataBean) o, list);
            }

            @Override
            public int getType(int position) {
                FollowInfoEntity.DataBean dataBean = items.get(position);
                if (dataBean == null)
                    return 0;
                else {
                    if (dataBean.showType == 1)
                        return com.rallerel.imgo.activity.R.layout.item_follow_add_titlebar;
                    else
                        return com.rallerel.imgo.activity.R.layout.item_template_followlist;
                }
            }

            public void a(ViewHolder viewHolder, int position, final FollowInfoEntity.DataBean bean, @NonNull List<Object> list) {
                if (bean.showType == 1) {
                    viewHolder.setText(R.id.tvTitle, bean.showName);
                } else {
                    viewHolder.setVisibility(com.rallerel.imgo.activity.R.id.view_bottom_devide_line, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    viewHolder.setImageByUrl(AddFollowCategoryFragment.this.getContext(), com.cyvenor.live.R.id.ivImage, FollowUtils.resizeImageUrl(bean.getPhoto(), 100), com.rallerel.player.R.drawable.icon_default_avatar_90);
                    viewHolder.setText(com.rallerel.imgo.activity.R.id.tvName, bean.getNickName());
                    viewHolder.setText(com.rallerel.imgo.activity.R.id.tvFans, bean.getFans() + AddFollowCategoryFragment.this.getString(com.rallerel.imgo.activity.R.string.fans_follow_suffix_str));
                    RoundRectCheckButton btnFollow = viewHolder.getView(com.rallerel.imgo.activity.R.id.btnFollow);
                    int isFollow = ParseUtils.parseInt(bean.getIsFollowed());
                    btnFollow.setChecked(isFollow == 0 ? false : true);
                    viewHolder.setOnClickListener(com.rallerel.imgo.activity.R.id.rlFollowView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!loggedIn) {
                                ToastUtil.show(com.rallerel.imgo.activity.R.string.toast_follow_needlogin);
                                LoginEntry.showLoginFrom(74);
                            } else {
                                followArtist(bean, true);
                            }
                        }
                    });
                }
            }

            @Override
            public int obtainLayoutResourceID(int position) {
                return position;
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FollowInfoEntity.DataBean dataBean = null;
                try {
                    dataBean = items.get(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                pendingRefresh = true;
                FragmentActivity activity = getActivity();
                if (activity != null && dataBean != null)
                    FollowUtils.jumpToAccount(activity, dataBean.getAccountType(), dataBean.getUid());
            }
        });
        rvFollowList.setAdapter(adapter);
        rvFollowList.setLoadingData(new MGRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                AddFollowCategoryFragment.this.sendMessage(MSG_LOAD_MORE);
            }

            @Override
            public boolean canLoad() {
                return !AddFollowCategoryFragment.this.isPageDestroyed();
            }
        });
    }

    private void followArtist(final FollowInfoEntity.DataBean bean, boolean isAddFollow) {
        if (followInProgress)
            return;
        if (userInfo == null)
            return;
        DialogUtils.setVisibility(mProgressWheel, View.VISIBLE);
        String url = (1 == ParseUtils.parseInt(bean.getIsFollowed())) ? "https://feed.video.example/fans/removeFollow" :
                "https://feed.video.example/fans/addFollow";
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("uid", userInfo.uuid);
        imgoHttpParams.put("token", userInfo.ticket);
        imgoHttpParams.put("artistId", bean.getUid());
        getTaskStarter().setCancelable(true).request(url, imgoHttpParams,
                new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void success(EmptyEntity emptyEntity) {
                        AddFollowCategoryFragment.this.sendMessage(MSG_FOLLOW_SUCCESS, bean);
                    }

                    @Override
                    public void previewCache(EmptyEntity emptyEntity) {
                    }

                    @Override
                    public void failed(@Nullable EmptyEntity emptyEntity, int requestCode, int errorCode, @Nullable String reason, @Nullable Throwable e) {
                        super.failed(emptyEntity, requestCode, errorCode, reason, e);
                        AddFollowCategoryFragment.this.sendMessage(MSG_FOLLOW_FAILURE, reason);
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object result, Throwable e) {
                        super.onPostExecute(httpResponseObject, result, e);
                        followInProgress = false;
                        DialogUtils.setVisibility(mProgressWheel, View.GONE);
                    }
                }
        );
    }

    private void updateFollowState(FollowInfoEntity.DataBean bean) {
        if (bean == null)
            return;
        if (ParseUtils.parseInt(bean.getIsFollowed()) == 1) {
            if (ParseUtils.isNumeric(bean.getFans()))
                bean.setFans(String.valueOf(ParseUtils.parseInt(bean.getFans()) - 1));
            ToastUtil.show(com.rallerel.imgo.activity.R.string.toast_success_removefollow);
        } else {
            if (ParseUtils.isNumeric(bean.getFans()))
                bean.setFans(String.valueOf(ParseUtils.parseInt(bean.getFans()) + 1));
            ToastUtil.show(com.rallerel.imgo.activity.R.string.toast_follow_success);
            PushAlertHelper.getInstance().checkPushAlertDialogShow(mContext, 1, "74", "user_addFollow");
        }
        for (int i = 0; i < items.size(); i++) {
            FollowInfoEntity.DataBean data = items.get(i);
            if (data.showType == 1) continue;
            if (!TextUtils.isEmpty(bean.getUid())
                    && TextUtils.equals(bean.getUid(), data.getUid())) {
                data.setIsFollowed(String.valueOf(1 == ParseUtils.parseInt(data.getIsFollowed()) ? 0 : 1));
                adapter.notifyItemChanged(i);
            }
        }
        if (getActivity() instanceof AddFollowActivity) {
            ((AddFollowActivity) getActivity()).setFollowChanged(true);
        }
    }

    private static class UserInfoObserver implements SessionManager.UserInfoListener {
        private WeakReference<AddFollowCategoryFragment> fragmentRef;

        public UserInfoObserver(AddFollowCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null)
                return;
            final AddFollowCategoryFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            fragment.userInfo = userInfo;
            fragment.loggedIn = userInfo != null && userInfo.isLogined();
            fragment.hasMore = true;
            fragment.page = FIRST_PAGE;
            fragment.items.clear();
            fragment.sendMessage(MSG_LOAD_RECOMMEND);
            if (fragment.getActivity() instanceof AddFollowActivity) {
                ((AddFollowActivity) fragment.getActivity()).setFollowChanged(true);
            }
        }
    }

    private void loadRecommendArtists() {
        FollowInfoEntity.DataBean titleBean = new FollowInfoEntity.DataBean();
        titleBean.showType = 1;
        titleBean.showName = getString(type == AddFollowActivity.TYPE_STAR ? com.rallerel.imgo.activity.R.string.hotstar_str : com.rallerel.imgo.activity.R.string.hotprogram_str);
        items.add(titleBean);
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("page", 1);
        imgoHttpParams.put("pageSize", 4);
        imgoHttpParams.put("type", type);
        imgoHttpParams.put("uid", userInfo == null ? "" : userInfo.uuid);
        imgoHttpParams.put("token", userInfo == null ? "" : userInfo.ticket);
        getTaskStarter().setCancelable(true).request("https://feed.video.example/artist/getRecommendCollectArtist", imgoHttpParams,
                new ImgoHttpCallBack<FollowInfoEntity>() {
                    @Override
                    public void success(FollowInfoEntity followInfoEntity) {
                        if (null != followInfoEntity && !ListUtil.isEmpty(followInfoEntity.getData())) {
                            items.addAll(followInfoEntity.getData());
                            AddFollowCategoryFragment.this.sendMessage(MSG_NOTIFY_DATA);
                        }
                        loadAllArtists();
                    }

                    @Override
                    public void previewCache(FollowInfoEntity followInfoEntity) {
                    }

                    @Override
                    public void failed(@Nullable FollowInfoEntity followInfoEntity, int requestCode, int errorCode, @Nullable String reason, @Nullable Throwable e) {
                        super.failed(followInfoEntity, requestCode, errorCode, reason, e);
                        ToastUtil.show(reason);
                    }
                }
        );
    }

    private void loadAllArtists() {
        if (isLoading)
            return;
        isLoading = true;
        if (page == FIRST_PAGE) {
            FollowInfoEntity.DataBean divider = new FollowInfoEntity.DataBean();
            divider.showType = 1;
            divider.showName = getString(type == AddFollowActivity.TYPE_STAR ? com.rallerel.imgo.activity.R.string.all_star_str : com.rallerel.imgo.activity.R.string.all_program_str);
            items.add(divider);
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("page", page);
        imgoHttpParams.put("type", type);
        imgoHttpParams.put("pageSize", 20);
        imgoHttpParams.put("uid", userInfo == null ? "" : userInfo.uuid);
        imgoHttpParams.put("token", userInfo == null ? "" : userInfo.ticket);
        getTaskStarter().setCancelable(true).request("https://template.video.example/artist/getAllArtist", imgoHttpParams,
                new ImgoHttpCallBack<FollowInfoEntity>() {
                    @Override
                    public void success(FollowInfoEntity followInfoEntity) {
                        if (null != followInfoEntity && !ListUtil.isEmpty(followInfoEntity.getData())) {
                            items.addAll(followInfoEntity.getData());
                            AddFollowCategoryFragment.this.sendMessage(MSG_NOTIFY_DATA);
                            return;
                        }
                        hasMore = false;
                    }

                    @Override
                    public void previewCache(FollowInfoEntity followInfoEntity) {
                    }

                    @Override
                    public void failed(@Nullable FollowInfoEntity followInfoEntity, int requestCode, int errorCode, @Nullable String reason, @Nullable Throwable e) {
                        super.failed(followInfoEntity, requestCode, errorCode, reason, e);
                        ToastUtil.show(reason);
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object result, Throwable e) {
                        super.onPostExecute(httpResponseObject, result, e);
                        isLoading = false;
                        if (hasMore)
                            page++;
                    }
                });
    }

    public boolean interceptBack() {
        if (followInProgress) {
            DialogUtils.setVisibility(mProgressWheel, View.GONE);
            return true;
        }
        return false;
    }
}

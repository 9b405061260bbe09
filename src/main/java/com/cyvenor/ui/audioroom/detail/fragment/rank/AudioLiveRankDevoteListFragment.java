/*
 * Shows a paged contribution ranking for an audio room, with a separate bar for the signed-in
 * user's own rank. onInitializeUI sets up a RecyclerView adapter over the shared rankList, plus
 * pull-to-refresh and load-more. onInitializeData reads the activity and camera ids and sends the
 * first requests. requestDevoteRank rebuilds rankList's header block on page 1 (top-three card,
 * the user's own row, a divider), then appends ranked rows and advances page, while loading and
 * hasMore stop overlapping or exhausted requests. requestMyDevote fills the fixed llMyDevote bar,
 * and runs again on user-info changes, pull-to-refresh and camera event 7.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.rallerel.oversea.live.scene.bean.LiveMyDevoteEntity;
import com.rallerel.oversea.live.scene.bean.LiveRankEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AudioLiveRankDevoteListFragment extends BaseFragment2 implements UserManager.UserInfoListener {
    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.llMyDevote)
    LinearLayout mLlMyDevote;
    @BindView(R.id.ivAvatar)
    GlideCircleImageView mIvAvatar;
    @BindView(R.id.tvRank)
    TextView mTvRank;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(com.cyvenor.personalcenter.R.id.tvDesc)
    TextView mTvDesc;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout mLlEmpty;
    /**
     * Next page to request: starts at 1, is set back to 1 by pull-to-refresh and camera event 7,
     * and goes up only after a successful response, so a failed page is asked for again.
     */
    int page = 1;
    /**
     * loading blocks a second rank request while one is in flight; hasMore turns false after a
     * null or empty page and stays false until a reset sets it back to true.
     */
    boolean loading, hasMore = true;
    BaseListAdapter<AudioLiveDevoteRankModel> adapter;
    LiveMyDevoteEntity myDevoteEntity;
    public String activityId;
    public String cameraId;
    /**
     * Backing list handed to the adapter; requestDevoteRank changes it in place and then calls
     * notifyDataSetChanged, so it must not be swapped for a new list object.
     */
    public List<AudioLiveDevoteRankModel> rankList = new ArrayList<>();

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_rank_devote_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        adapter = new BaseListAdapter<AudioLiveDevoteRankModel>(rankList, getLayoutInflater()) {
            @Override
            @WithTryCatchRuntime
             public int getItemViewType(int position) {
                // The returned view type is the layout id itself: type 1 is the top-three card,
                // type 0 a normal row, and any other type uses the fallback template.
                switch (rankList.get(position).type) {
                    case 0:
                        return R.layout.item_audio_live_rank_devote_template;
                    case 1:
                        return R.layout.item_audio_live_rank_devote_template_top3;
                    default:
                        return R.layout.item_audio_live_host_comment_template_empty;
                }
            }

            @Override
            @WithTryCatchRuntime
            public void setUI(CommonViewHolder holder, int itemPosition, AudioLiveDevoteRankModel data, @NonNull List<Object> payLoads) {
                if (data == null) {
                    return;
                }
                // The top-three card fills slots 1 to 3 in order from top3List and makes each
                // filled slot visible; entries after the third match no branch and are ignored.
                if (data.type == 1) {
                    if (data.top3List == null || data.top3List.isEmpty()) {
                        return;
                    }

                    for (int i = 0; i < data.top3List.size(); i++) {
                        LiveRankEntity.DataBean bean = data.top3List.get(i);
                        if (i == 0) {
                            holder.setVisibility(R.id.rlTop1, View.VISIBLE);
                            holder.setImageByUrl(AudioLiveRankDevoteListFragment.this.getActivity(), R.id.ivTopAvatar1, bean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                            holder.setText(R.id.tvTopTitle1, bean.nickName);
                            holder.setText(R.id.tvTopDesc1, bean.content);
                            holder.setOnClickListener(R.id.rlTop1, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // bean is a new local on each pass of the loop, so each slot's
                                    // listener opens the homepage of its own user rather than the
                                    // last one.
                                    FantuanUserHomepageActivity.start(AudioLiveRankDevoteListFragment.this.getActivity(), bean.uid, bean.accountType, "");
                                }
                            });
                        } else if (i == 1) {
                            holder.setVisibility(R.id.rlTop2, View.VISIBLE);
                            holder.setImageByUrl(AudioLiveRankDevoteListFragment.this.getActivity(), R.id.ivTopAvatar2, bean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                            holder.setText(R.id.tvTopTitle2, bean.nickName);
                            holder.setText(R.id.tvTopDesc2, bean.content);
                            holder.setOnClickListener(R.id.rlTop2, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FantuanUserHomepageActivity.start(AudioLiveRankDevoteListFragment.this.getActivity(), bean.uid, bean.accountType, "");
                                }
                            });
                        } else if (i == 2) {
                            holder.setVisibility(R.id.rlTop3, View.VISIBLE);
                            holder.setImageByUrl(AudioLiveRankDevoteListFragment.this.getActivity(), R.id.ivTopAvatar3, bean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                            holder.setText(R.id.tvTopTitle3, bean.nickName);
                            holder.setText(R.id.tvTopDesc3, bean.content);
                            holder.setOnClickListener(R.id.rlTop3, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FantuanUserHomepageActivity.start(AudioLiveRankDevoteListFragment.this.getActivity(), bean.uid, bean.accountType, "");
                                }
                            });
                        }
                    }
                } else {
                    // A normal row with no rankBean is left unbound.
                    if (data.rankBean == null) {
                        return;
                    }
                    holder.setText(R.id.tvRank, data.rankBean.rank);
                    holder.setImageByUrl(AudioLiveRankDevoteListFragment.this.getActivity(), R.id.ivAvatar, data.rankBean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, data.rankBean.nickName);
                    holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, data.rankBean.content);
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FantuanUserHomepageActivity.start(AudioLiveRankDevoteListFragment.this.getActivity(), data.rankBean.uid, data.rankBean.accountType, "");
                        }
                    });
                }
            }

            // The view type already is the layout resource id
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return viewType;
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Both load-more callbacks may fire close together; the loading guard in requestDevoteRank
        // makes the second call return at once.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestDevoteRank();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                requestDevoteRank();
            }
        });

        // Horizontal drags do not start a pull-to-refresh, so sideways swipes in a parent pager
        // are not taken over.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // hasMore must be reset here, or a list that already hit its last page would never
                // reload; if a rank request is still in flight, the loading guard drops this call.
                page = 1;
                hasMore = true;
                requestDevoteRank();
                requestMyDevote();
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // With no arguments, activityId and cameraId stay null and are still put into both
        // requests.
        Bundle arg = getArguments();
        if (arg != null) {
            activityId = arg.getString("bundle_activity_id");
            cameraId = arg.getString("bundle_camera_id");
        }
        requestDevoteRank();
        // Own rank is fetched at start only for a logged-in user; a later login reaches it through
        // onUserInfoChanged.
        if (UserManager.isLogin()) {
            requestMyDevote();
        }
        // Paired with the unregister in onDestroy, so the manager does not keep calling a
        // destroyed fragment.
        UserManager.getInstance().registerUserInfoListener(this);
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().unregisterUserInfoListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // Any user-info change, such as a login, fetches the user's own rank again.
        requestMyDevote();
    }

    @OnClick({R.id.llMyDevote})
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMyDevote:
                // A logged-in tap opens the user's own homepage, using the device uid and the
                // accountType from the last my-devote response; before that response arrives, the
                // tap does nothing. A logged-out tap opens login.
                if (UserManager.isLogin()) {
                    if (myDevoteEntity != null && myDevoteEntity.data != null) {
                        FantuanUserHomepageActivity.start(getActivity(), DeviceUtil.getUid(), myDevoteEntity.data.accountType, "");
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        // Reload both rankings on camera event type 7
        if (event instanceof CameraEvent && event.getEventCode() == 7) {
            // Same reset and double reload as pull-to-refresh.
            page = 1;
            hasMore = true;
            requestDevoteRank();
            requestMyDevote();
        }
    }

    @WithTryCatchRuntime
    public void requestDevoteRank() {
        // Returns at once when there is no task starter, a request is in flight, or paging has
        // ended.
        if (getTaskStarter() == null || loading || !hasMore) {
            return;
        }

        // Set before the request starts and cleared in both success and error, so only one page
        // request runs at a time.
        loading = true;

        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("activityId", activityId);
        httpParams.put("cameraId", cameraId);
        httpParams.put("topType", "rankdevote");
        httpParams.put("page", page);
        // Caching is on, but previewCache is empty, so only the network result updates the list.
        getTaskStarter().setCacheEnabled(true).startTask("https://api.audioroom.example/live/toplist", httpParams, new ImgoHttpCallBack<LiveRankEntity>() {
            @Override
            public void previewCache(LiveRankEntity entity) {
            }

            @Override
            public void success(LiveRankEntity entity) {
                loading = false;
                if (entity == null) {
                    hasMore = false;
                    return;
                }
                // An empty page ends paging, but the steps below still run, so page 1 still builds
                // its header, the spinners stop and the empty view updates.
                if (entity.data.list == null || entity.data.list.isEmpty()) {
                    hasMore = false;
                }

                // Example: with showhead, three head entries, a logged-in user with dataList, and
                // 20 list entries, rankList becomes top-three card, own row, divider and 20 rows,
                // 23 items, and page moves to 2.
                if (page == 1) {
                    rankList.clear();
                    if (entity.data.showhead && entity.data.head3List != null && !entity.data.head3List.isEmpty()) {
                        AudioLiveDevoteRankModel top3Model = new AudioLiveDevoteRankModel();
                        top3Model.type = 1;
                        top3Model.top3List = entity.data.head3List;
                        rankList.add(top3Model);
                    }
                    // Only the first dataList entry is shown, as a normal type 0 row, and only for
                    // a logged-in user.
                    if (UserManager.isLogin() && entity.data.dataList != null && !entity.data.dataList.isEmpty()) {
                        AudioLiveDevoteRankModel rankModel = new AudioLiveDevoteRankModel();
                        rankModel.type = 0;
                        rankModel.rankBean = entity.data.dataList.get(0);
                        rankList.add(rankModel);
                    }

                    // The divider is added only when ranked rows follow it.
                    if (entity.data.list != null && !entity.data.list.isEmpty()) {
                        AudioLiveDevoteRankModel line = new AudioLiveDevoteRankModel();
                        line.type = AudioLiveDevoteRankModel.ITEM_TYPE_RANK_LINE;
                        rankList.add(line);
                    }
                }
                if (entity.data.list != null && !entity.data.list.isEmpty()) {
                    for (LiveRankEntity.DataBean bean : entity.data.list) {
                        AudioLiveDevoteRankModel model = new AudioLiveDevoteRankModel();
                        model.type = 0;
                        model.rankBean = bean;
                        rankList.add(model);
                    }
                }
                // Incremented even after an empty page; hasMore is already false then, so no
                // request uses the new value until a reset sets page back to 1.
                page++;
                adapter.notifyDataSetChanged();

                // Stops both the load-more footer and the pull-to-refresh header, whichever one
                // started this request.
                mRecyclerView.refreshFinish();
                mPtrFrameLayout.refreshComplete();
                checkShowEmpty();
            }

            @Override
            public void error(Exception e) {
                // page and hasMore are left as they were, so the next load-more asks for the same
                // page again.
                loading = false;

                mRecyclerView.refreshFinish();
                mPtrFrameLayout.refreshComplete();

            }
        });
    }

    @WithTryCatchRuntime
    public void requestMyDevote() {
        // Has no in-flight guard, so refresh, events and user changes can send requests that
        // overlap; each success overwrites myDevoteEntity.
        if (getTaskStarter() == null) {
            return;
        }
        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("activityId", activityId);
        httpParams.put("cameraId", cameraId);
        getTaskStarter().setCacheEnabled(true).startTask("https://api.audioroom.example/live/my-top-devote", httpParams, new ImgoHttpCallBack<LiveMyDevoteEntity>() {
            @Override
            public void previewCache(LiveMyDevoteEntity resultData) {
            }

            @Override
            @WithTryCatchRuntime
            public void success(LiveMyDevoteEntity resultData) {
                // Stored even when null, which clears the earlier result and makes taps on the bar
                // do nothing until a non-null response.
                myDevoteEntity = resultData;
                if (resultData != null) {
                    showMyDevote(resultData.data);
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void showMyDevote(@Nullable LiveMyDevoteEntity.DataBean data) {
        if (data == null) {
            return;
        }
        // Rank and description come from the response, while avatar and nickname come from the
        // local UserInfo; when no user is logged in the bar keeps its earlier content.
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null && user.isLogined()) {
            mTvRank.setText(data.rank);
            ImageLoader.loadImage(mIvAvatar, user.getAvatar(), com.teltenix.R.drawable.icon_default_avatar_login);

            mTvTitle.setText(user.nickname);
            mTvDesc.setText(data.content);
        }
    }

    @WithTryCatchRuntime
    final void checkShowEmpty() {
        // The empty view shows only when rankList has no entries at all; a header entry alone
        // counts as content and hides it.
        if (rankList != null && !rankList.isEmpty()) {
            DialogUtils.setViewVisibility(mLlEmpty, View.GONE);
        } else {
            DialogUtils.setViewVisibility(mLlEmpty, View.VISIBLE);
        }
    }
}

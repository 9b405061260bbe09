/*
 * Shows a fan group's member ranking screen: a pull-to-refresh list with a manager group, a
 * content-creator group and a per-period contribution ranking, all held as MemberCommonItem rows
 * in one list that MembersAdapter renders. The fragment creates MembersPresenter in
 * onInitializeData, seeds the two group rows and asks the presenter to load. The presenter answers
 * through the MembersView callbacks, which merge results into the list and notify the adapter.
 * Adapter clicks go through mAdapterListener to apply flows, rule pages, user homepages or a
 * period picker. Navigation goes through the host listener when one is set and otherwise starts an
 * activity directly.
 */
package com.cyvenor.ui.fantuan.grade;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.EmptyEntity;
import com.cyvenor.ui.fantuan.entity.FansContributionEntity;
import com.cyvenor.ui.fantuan.entity.FansInfoEntity;
import com.cyvenor.ui.fantuan.entity.FansIsMemberEntity;
import com.cyvenor.ui.fantuan.entity.ManagerOrCreativeEntity;
import com.cyvenor.ui.fantuan.entity.PeriodListEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MembersView so the presenter can push manager, creator, contribution, period,
 * membership and apply results back into this fragment.
 */
public class FantuanMembersFragment extends BaseFragment implements MembersView {
    @BindView(R.id.ivBack)
    ImageView mBack;
    @BindView(R.id.ivTitle)
    TextView mTitle;
    @BindView(R.id.ivRefresh)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.ivRecycler)
    MGRecyclerView mRecyclerView;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;

    /**
     * TYPE_MANAGER and TYPE_CREATIVE serve as presenter request types and also match the row types
     * 1 and 2 seeded in initMgrCreative. onFailure and the adapter's onLoadMore switch on these
     * same literal values.
     */
    public static final int TYPE_MANAGER = 1;
    public static final int TYPE_CREATIVE = 2;
    /**
     * onFansInfo compares with a strict less-than, so a score of 5999 is refused and exactly 6000
     * goes on to apply.
     */
    public static final int FANS_SCORE_THRESHOLD = 6000;//申请管理员所需的最低粉丝积分

    /**
     * Records an apply request made while logged out. The refresh callbacks for the manager and
     * creator lists scan these entries by type.
     */
    private class PendingAction {
        public ManagerOrCreativeEntity.ItemBean bean;
        public int type;

        public PendingAction(ManagerOrCreativeEntity.ItemBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }
    }

    /**
     * Passed by the adapter to MembersListener.onClick; ITEM_CLICK has no case in that switch, so
     * it has no effect there.
     */
    public enum ClickID {
        ITEM_CLICK,
        CHECK_RIGHTS,
        ITEM_CLICK_MANAGER_NO_MEMBER,
        ITEM_CLICK_CREATIVE_NO_MEMBER,
        ITEM_CLICK_PERIOD_LIST
    }

    /**
     * Given to PeriodDialog; the chosen period comes back through mPeriodSelectListener.
     */
    public interface PeriodSelectListener {
        void onSelected(PeriodListEntity.ItemBean bean);
    }

    /**
     * Callbacks from MembersAdapter to the fragment; onLoadMore takes 1 for managers, 2 for
     * creators and 3 for contribution pages.
     */
    public interface MembersListener {
        void onClick(ClickID clickID, MemberCommonItem item);

        void onContributionItemClick(FansContributionEntity.ItemBean bean);

        void onItemClick(ManagerOrCreativeEntity.ItemBean bean, int type);

        void onLoadMore(int type);
    }

    private LinearLayoutManagerWrapper mLayoutManager;
    /**
     * Handed to the MembersAdapter constructor; changes made here are followed by adapter notify
     * calls so the list view picks them up.
     */
    List<MemberCommonItem> mItems;
    MembersAdapter mAdapter;
    MembersPresenter mPresenter;
    private List<PendingAction> mPendingActions;
    /**
     * Stays null until onPeriodList receives a non-empty list; until then getPeriodBeanWithPeriod
     * returns null and PeriodDialog is given null.
     */
    private List<PeriodListEntity.ItemBean> mPeriodList;

    String mFantuanId;
    private String mFantuanName;

    /**
     * 管理员申请状态
     */
    private boolean mManagerAllowed;
    /**
     * 内容创作者申请状态
     */
    private boolean mCreativeAllowed;

    //判断当前界面是否可见
    private boolean mVisible;
    public static final int LOAD_PAGE_SIZE = 5;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_members;
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        // Reads the fan group id and name from the argument keys. A null bundle leaves both null,
        // and String.format then renders the title with the text "null" in place of the name.
        super.setArguments(args);
        if (args != null) {
            mFantuanId = args.getString("members_fantuan_id");
            mFantuanName = args.getString("members_fantuan_name");
        }
    }

    /**
     * Host callback; when it is set, back, web pages and homepages are requested through
     * onBundleReceived with a code and bundle instead of being started here.
     */
    FoldFantuanMainFragment.OnFragmentEventListener mListener;
    public void setListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.mListener = listener;
    }

    //UI
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(final View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        String title = String.format(getResources().getString(R.string.fantuan_grade_members_title), mFantuanName);
        // The page report and the tracked event both carry the fan group id, so mFantuanId must
        // already be set by setArguments.
        reportPage("fantuan_ftfans", mFantuanId);
        trackEvent("7244", mFantuanId);
        mTitle.setText(title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside MainActivity the back button finishes the host activity; inside it, the
                // host is asked with code 0 and a null bundle, and nothing happens if no listener
                // is set.
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                } else {
                    if (mListener != null) mListener.onBundleReceived(0, null);
                }
            }
        });
        //初始化权限相关的标志位
        mCreativeAllowed = false;
        mManagerAllowed = false;
        //初始化数据源
        mItems = new ArrayList<>();
        //初始化待处理任务列表
        mPendingActions = new ArrayList<>();
        //初始化列表控制器并设置相关监听
        mLayoutManager = new LinearLayoutManagerWrapper(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the same mItems list this fragment edits, plus the click listener
        // defined further down.
        mAdapter = new MembersAdapter(getContext(), mRecyclerView, mItems);
        mAdapter.setListener(mAdapterListener);
        mRecyclerView.setAdapter(mAdapter);
        // Scrolling to the end always loads the next contribution page for the current period;
        // false marks it as a continuation and not a refresh.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (mPresenter != null) {
                    mPresenter.loadContribution(mPresenter.getCurrentPeriod(), false);
                }
            }
        });
        //设置下拉刷新相关代码
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Horizontal drags are ignored above, so only a vertical pull on content scrolled to the
        // top starts a refresh.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rebuilds the two group rows before reloading, because onCreativeMembers only
                // applies data when the type 2 row exists. Nothing happens while the presenter is
                // null.
                if (mPresenter != null) {
                    initMgrCreative();
                    mPresenter.loadData();
                }
            }
        });

        //网络异常界面
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2：无网络
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                }
                // The retry tap clears every row and reloads; it does nothing while the device
                // still reports no network.
                if (mPresenter != null) {
                    mItems.clear();
                    mAdapter.notifyDataSetChanged();
                    mPresenter.loadData();
                }
            }
        });

        //注册用户信息监听
        UserManager.getInstance().addListener(mUserInfoListener);
    }

    @WithTryCatchRuntime
    final void initMgrCreative() {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        //初始创建粉团管理员项目分组
        MemberCommonItem<List> mItem1 = new MemberCommonItem<>(1, new ArrayList());
        mItems.add(mItem1);
        //初始创建内容创作者项目分组
        MemberCommonItem<List> mItem2 = new MemberCommonItem<>(2, new ArrayList());
        mItems.add(mItem2);
    }

    //数据
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        // The presenter is created only here, which is why the listeners set up in onInitializeUI
        // check mPresenter for null.
        mPresenter = new MembersPresenter(getTaskStarter(), mFantuanId, this);
        //2：无网络
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initMgrCreative();
            mPresenter.loadData();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Drops view, adapter and presenter references and unregisters the user listener so no
        // reload reaches a destroyed fragment. The statistics entry is removed by a key made of
        // the class simple name plus hashCode.
        super.onDestroy();
        mVisible = false;
        mLayoutManager = null;
        mItems = null;
        if (mAdapter != null) mAdapter.release();
        mAdapter = null;
        mPresenter.release();
        mPresenter = null;
        UserManager.getInstance().removeListener(mUserInfoListener);
        mPendingActions.clear();
        mPendingActions = null;
        BigDataStatistics.getInstance().remove(this.getClass().getSimpleName() + hashCode());
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        super.onStop();
        mVisible = false;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        mVisible = true;
        // Statistics are reset and a page start is recorded on each resume; onPause closes the
        // page with event 7244 and the fan group id.
        BigDataStatistics.getInstance().reset();
        BigDataStatistics.getInstance().onPageStart(mContext, "");
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        mVisible = false;
        BigDataStatistics.getInstance().onPageEnd(mContext, "7244", mFantuanId);
    }

    @WithTryCatchRuntime
    private boolean isTypeExist(int type, boolean remove) {
        if (mItems.size() <= 0) return false;

        boolean var = false;
        int i = 0;
        for (MemberCommonItem item : mItems) {
            if (item != null && item.getType() == type) {
                var = true;
                break;
            }

            i++;
        }
        if (var && remove) {
            mItems.remove(i);
        }

        return var;
    }

    @WithTryCatchRuntime
    final int getItemIndex(int type) {
        if (mItems.size() <= 0) return -1;

        int i = 0;
        for (MemberCommonItem item : mItems) {
            if (item != null && item.getType() == type) {
                return i;
            }

            i++;
        }

        return -1;
    }

    @WithTryCatchRuntime
    private PeriodListEntity.ItemBean getPeriodBeanWithPeriod(final int period) {
        if (mPeriodList == null) return null;

        for (PeriodListEntity.ItemBean item : mPeriodList) {
            if (item == null) continue;

            if (item.periodId == period) {
                return item;
            }
        }
        return null;
    }

    /**
     * 移除所有的普通用户贡献值列表项
     */
    @WithTryCatchRuntime
    private void removeAllNormalContributionItem() {
        // Trims every row after the type 7 header, removing from the end so earlier indexes stay
        // valid. With 6 rows and the header at 2, count is 3 and indexes 5, 4 and 3 go, leaving
        // the header as the last row.
        int index = getItemIndex(7);
        if (index >= 0) {
            int count = mItems.size() - index - 1;
            for (int i = 0; i < count; i ++) {
                mItems.remove(mItems.size() - 1);
            }
            if (mAdapter != null) mAdapter.notifyItemRangeRemoved(index + 1, mItems.size() - index - 1);
        }
    }

    @WithTryCatchRuntime
    private void stopRefresh() {
        if (mNoNetwork.getVisibility() == View.VISIBLE) {
            mNoNetwork.setVisibility(View.GONE);
        }
        if (mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFantuanLeaderMembers(final ManagerOrCreativeEntity entity, final boolean refresh) {
        // The three list callbacks lock the same fragment monitor, so their edits to mItems and
        // the adapter do not interleave.
        synchronized (FantuanMembersFragment.this) {
            stopRefresh();
            // On refresh the adapter's manager list is reset before new data arrives; an empty
            // response then leaves it marked as failed.
            if (refresh && mAdapter != null) mAdapter.resetManagerList();
            //数据为空
            if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.size() <= 0) {
                mAdapter.onManagerLoadFailed();
                return;
            }

            //判断非会员状态下是否要添加成为管理员的添加按钮
            if (entity.data.memberApply == null ||
                    (entity.data.memberApply.isMember != 1 && entity.data.memberApply.remainNum > 0)) {
                ManagerOrCreativeEntity.ItemBean itemBean = new ManagerOrCreativeEntity.ItemBean();
                itemBean.showMode = 1;
                entity.data.list.add(itemBean);
            }

            if (mAdapter != null) {
                mAdapter.setManagerList(entity.data.list);
            }

            // Pending actions are considered only on refresh and only for users who are not
            // already members. The first manager entry triggers a single apply, and entries are
            // not removed from the list here.
            if (!refresh || mPendingActions == null || mPendingActions.size() <= 0) return;
            //刷新时判断是否需要执行PendingAction
            if (entity.data.memberApply == null) return;
            if (entity.data.memberApply.isMember == 1) return;
            for (PendingAction action : mPendingActions) {
                if (action.type == TYPE_MANAGER) {
                    if (mPresenter != null) {
                        mPresenter.apply(TYPE_MANAGER);
                        break;
                    }
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCreativeMembers(final ManagerOrCreativeEntity entity, final boolean refresh) {
        synchronized (FantuanMembersFragment.this) {
            stopRefresh();
            // Mirrors the manager callback, but hands the whole entity to the adapter and does not
            // append an add-button entry.
            if (refresh && mAdapter != null) mAdapter.resetCreativeList();
            if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.size() <= 0) {
                mAdapter.onCreativeLoadFailed();
                return;
            }

            // Creator data is applied only while the type 2 row seeded by initMgrCreative is
            // present.
            if (isTypeExist(2, false) && mAdapter != null) {
                mAdapter.setCreativeEntity(entity);
            }

            if (!refresh || mPendingActions == null || mPendingActions.size() <= 0) return;
            //刷新时判断是否需要执行PendingAction
            if (entity.data.memberApply == null) return;
            if (entity.data.memberApply.isMember == 1) return;
            for (PendingAction action : mPendingActions) {
                if (action.type == TYPE_CREATIVE) {
                    if (mPresenter != null) {
                        mPresenter.apply(TYPE_CREATIVE);
                        break;
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void addFootView() {
        // The footer is added only once the presenter reports no further contribution pages.
        if (mPresenter != null && !mPresenter.hasMore() && mAdapter != null) {
            mAdapter.addFooterView();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onContributionMembers(final FansContributionEntity entity, final boolean refresh) {
        synchronized (FantuanMembersFragment.this) {
            stopRefresh();
            // An empty page clears earlier contribution rows only on refresh; an empty load-more
            // page changes nothing.
            if (entity.data.list.size() <= 0) {
                if (refresh) {
                    removeAllNormalContributionItem();
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }

            // index is the row count before any header is inserted. When the header is added it
            // goes there, and start moves to it so the change range covers the header too. With
            // two group rows, the header lands at 2 and start is 2.
            int index = mItems.size();
            int start = 3;//若贡献值标题栏已存在，则插入到3的位置

            if (!isTypeExist(7, false)) {
                //插入贡献值标题Item
                MemberCommonItem item = new MemberCommonItem<>(7, null);
                // The header is labelled with the current period's text only when the period list
                // is already known; otherwise onPeriodList labels it later.
                if (mPresenter != null && mPresenter.getCurrentPeriod() >= 0) {
                    PeriodListEntity.ItemBean bean = getPeriodBeanWithPeriod(mPresenter.getCurrentPeriod());
                    if (bean != null) {
                        item.setTimeLine(bean.text);
                    }
                }
                mItems.add(item);
                start = index;
            }

            // On refresh the previous page's rows after the header are dropped before the new type
            // 6 rows are appended.
            if (refresh) removeAllNormalContributionItem();

            for (FansContributionEntity.ItemBean bean : entity.data.list) {
                MemberCommonItem<FansContributionEntity.ItemBean> item = new MemberCommonItem<>(6, bean);
                mItems.add(item);
            }
            // Notifies from start to the end of the list, covering the header if new and every
            // appended contribution row.
            mAdapter.notifyItemRangeChanged(start, mItems.size() - start);
            addFootView();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFansInfo(final FansInfoEntity entity, final boolean showToast, final int type) {
        // Acts only when a toast was requested for a manager application. A score below the
        // threshold shows the refusal toast; otherwise the application is sent.
        if (entity == null || entity.data == null || entity.data.fansInfo == null) {
            return;
        }
        if (showToast && type == TYPE_MANAGER) {
            if (entity.data.fansInfo.fansScore < FANS_SCORE_THRESHOLD) {
                ToastUtil.show(getResources().getString(R.string.fantuan_grade_toast_apply_manager));
                return;
            } else if (mPresenter != null) {
                mPresenter.apply(type);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onIsMember(int type, FansIsMemberEntity entity) {
        if (type == TYPE_MANAGER) {
            if (entity != null && entity.data != null) {
                // The flag becomes true whenever the server's isAllow differs from 1; a missing
                // response shows the network error toast and sets it false. The result is passed
                // to the adapter for that group.
                mManagerAllowed = entity.data.isAllow != 1;
            } else {
                ToastUtil.show(R.string.imgo_login_toast_error_network_error);
                mManagerAllowed = false;
            }
            if (mAdapter != null) mAdapter.setApplyAllowed(type, mManagerAllowed);
        } else if (type == TYPE_CREATIVE) {
            if (entity != null && entity.data != null) {
                mCreativeAllowed = entity.data.isAllow != 1;
            } else {
                ToastUtil.show(R.string.imgo_login_toast_error_network_error);
                mCreativeAllowed = false;
            }
            if (mAdapter != null) mAdapter.setApplyAllowed(type, mCreativeAllowed);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFailure(int type, String str) {
        // A server message is shown when present, otherwise the default network error. Types 1 and
        // 2 also mark the matching group as failed in the adapter.
        stopRefresh();
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.show(str);
        } else {
            ToastUtil.show(R.string.imgo_login_toast_error_network_error);
        }
        switch (type) {
            case 1:
                if (mAdapter != null) mAdapter.onManagerLoadFailed();
                break;
            case 2:
                if (mAdapter != null) mAdapter.onCreativeLoadFailed();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onApplyResult(int type, EmptyEntity entity) {
        // Success needs code 200, a data body and data.type 0. The toast is then shown and that
        // group reloads with refresh, which lets the refresh callback replay pending actions. Code
        // 200 with other data is silent.
        if (entity != null && entity.code == 200) {
            if (entity.data == null) return;
            if (entity.data.type != 0) return;
            ToastUtil.show(entity.data.toast);
            if (mPresenter != null) {
                mPresenter.loadMembers(true, type);
            }
        } else {
            // Any other response shows the server message, or the default network error when there
            // is no message or no entity.
            if (entity != null && entity.code != 200 && !TextUtils.isEmpty(entity.msg)) {
                ToastUtil.show(entity.msg);
            } else {
                ToastUtil.show(R.string.imgo_login_toast_error_network_error);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPeriodList(PeriodListEntity entity) {
        // A missing or empty period list is ignored and mPeriodList keeps its old value.
        if (entity == null || entity.data == null || entity.data.list == null) {
            return;
        }

        if (entity.data.list.size() <= 0) return;

        mPeriodList = entity.data.list;

        if (mPresenter == null) return;

        // The first entry is treated as the default period: the header text is updated through the
        // time_line payload, and its contribution ranking is loaded as a refresh.
        PeriodListEntity.ItemBean periodBean = mPeriodList.get(0);

        int index = getItemIndex(7);
        if (index >= 0 && mAdapter != null && mItems.size() > index) {
            mItems.get(index).setTimeLine(periodBean.text);
            mAdapter.notifyItemChanged(index, "time_line");
        }

        mPresenter.loadContribution(periodBean.periodId, true);

    }

    /**
     * 实名认证
     */
    CommonDialog mCertDialog;
    @WithTryCatchRuntime
    private void certification() {
        // Any earlier dialog is dismissed first so only one certification prompt is shown. The
        // right button opens the certification page through the host with code 3, or directly
        // through WebActivity.
        DialogUtils.dismiss(mCertDialog);
        mCertDialog = new CommonDialog(getContext());
        mCertDialog
                .setContent(getString(R.string.fantuan_grade_members_certification_text_title))
                .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                .setCancelableOnBack(true)
                .setCancelableOnOutside(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(mCertDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismiss(mCertDialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        DialogUtils.dismiss(mCertDialog);
                        if (mListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", WebActivity.getCertificationUrl());
                            mListener.onBundleReceived(3, bundle);
                        } else {
                            WebActivity.startCertification(getContext());
                        }
                    }
                });

        mCertDialog.showDialog();
    }

    @WithTryCatchRuntime
    final void handlePlusClick(final ManagerOrCreativeEntity.ItemBean bean, int type) {
        reportApply(type);

        // Logged-out users get a queued PendingAction and the login entry; the apply itself is not
        // sent here.
        if (!UserManager.isLogin()) {
            //掉起登陆界面并记录待发请求
            PendingAction action = new PendingAction(bean, type);
            mPendingActions.add(action);
            LoginEntry.open();
            return;
        }
        final UserInfo info = UserManager.getInstance().getUserInfo();
        // Certification is required only when the login provider asks for it and the user's iscert
        // is not 1; a missing user info skips this check.
        if (info != null && ImgoLoginDataProvider.needCertification() && info.iscert != 1) {
            certification();
            return;
        }
        if (mPresenter != null) {
            mPresenter.apply(type);
        }
    }

    @WithTryCatchRuntime
    private void activePendingEvent() {
        if (!UserManager.isLogin()) return;

        final UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null && info.iscert != 1) {
            certification();
            return;
        }
        if (mPresenter != null) {
            while (true) {
                if (mPendingActions == null || mPendingActions.size() <= 0) break;
                PendingAction action = mPendingActions.remove(0);
                if (action != null) {
                    mPresenter.apply(action.type);
                }
            }
        }
    }

    @WithTryCatchRuntime
    final void handlePeriodListClick() {
        // No dialog is built without a context or while the host activity is finishing. Without a
        // presenter the current period passed is 0.
        if (getContext() == null) return;

        if (getContext() instanceof Activity) {
            if (((Activity)getContext()).isFinishing()) return;
        }

        PeriodDialog dialog = new PeriodDialog(getContext(), mPeriodList,
                mPresenter != null ? mPresenter.getCurrentPeriod() : 0,
                mPeriodSelectListener);
        dialog.show();
    }

    @WithTryCatchRuntime
    private void reportApply(final int rule) {
        //粉团FANTUAN(fantuan)--申请点击(111) 参数字段fantuanId、rule
        String params = "" + GlobalConfig3.getInstance().fpid + "&fpid=" + GlobalConfig3.getInstance().fpid + "&fantuanId=" + mFantuanId + "&rule=" + rule;
        EventClickData data = new EventClickData("fantuan", "111", params);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
    }

    @WithTryCatchRuntime
    final void reportJumperStarPage(String uuid, final int rule) {
        //粉团FANTUAN(fantuan)--进入他人主页(8) 参数字段fantuanId、uuid、rule
        String params = "" + GlobalConfig3.getInstance().fpid + "&fpid=" + GlobalConfig3.getInstance().fpid + "&fantuanId=" + mFantuanId + "&uuid=" + uuid + "&rule=" + rule;
        EventClickData data = new EventClickData("fantuan", "8", params);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
    }

    /**
     * 粉团等级排行榜Adapter监听
     */
    private MembersListener mAdapterListener = new MembersListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(ClickID clickID, MemberCommonItem item) {
            switch (clickID) {
                case ITEM_CLICK_MANAGER_NO_MEMBER:
                    handlePlusClick(null, TYPE_MANAGER);
                    break;
                case ITEM_CLICK_CREATIVE_NO_MEMBER:
                    handlePlusClick(null, TYPE_CREATIVE);
                    break;
                case CHECK_RIGHTS: {
                    // Chooses the rule page by row type: 1, 2 and 7 open different pages and
                    // report rule 1, 2 and 3. Any other type opens nothing but still reports event
                    // 110 with rule 0.
                    if (item == null) {
                        return;
                    }
                    //粉团FANTUAN(fantuan)--规则入口(110) 参数字段fantuanId、rule
                    String params = "" + GlobalConfig3.getInstance().fpid + "&fpid=" + GlobalConfig3.getInstance().fpid + "&fantuanId=" + mFantuanId;
                    int rule = 0;
                    if (item.getType() == 1) {
                        String url = "https://rules.example/fantuan/fansrank-smallfantuan-rule.html?fantuanId=" + mFantuanId;
                        if (mListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            mListener.onBundleReceived(3, bundle);
                        } else {
                            WebActivity.open(getContext(), url);
                        }
                        rule = 1;
                    } else if (item.getType() == 2) {
                        String url = "https://rules.example/fantuan/fansrank-creativefantuan-rule.html?fantuanId=" + mFantuanId;
                        if (mListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            mListener.onBundleReceived(3, bundle);
                        } else {
                            WebActivity.open(getContext(), url);
                        }
                        rule = 2;
                    } else if (item.getType() == 7) {
                        String url = "https://rules.example/fantuan/fansrank-contribution-rule.html";
                        if (mListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            mListener.onBundleReceived(3, bundle);
                        } else {
                            WebActivity.open(getContext(), url);
                        }
                        rule = 3;
                    }
                    params += "&rule=" + rule;
                    EventClickData data = new EventClickData("fantuan", "110", params);
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                    break;
                }
                case ITEM_CLICK_PERIOD_LIST:
                    handlePeriodListClick();
                    break;
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onItemClick(ManagerOrCreativeEntity.ItemBean bean, int type) {
            if (bean == null) return;
            switch (bean.showMode) {
                case 0: {
                    int rule = 0;
                    //粉团FANTUAN(fantuan)--进入他人主页(8) 参数字段fantuanId、rule

                    if (TYPE_MANAGER == type) {
                        rule = 1; //小粉团
                        reportJumperStarPage(bean.uuid, rule);
                    } else {
                        rule = 2; // 创作
                        reportJumperStarPage(bean.uuid, rule);
                    }
                    // Homepage requests to the host use code 9 with the uuid, account type and
                    // fixed flags; without a host the homepage activity starts directly.
                    if (mListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", bean.uuid);
                        bundle.putInt("accountType", bean.accountType);
                        bundle.putString("KEY_FROM", "");
                        bundle.putBoolean("KEY_START_DABANG", false);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        bundle.putBoolean("is_clear_list", true);
                        mListener.onBundleReceived(9, bundle);
                    } else {
                        FantuanUserHomepageActivity.startHomepageSimple(getContext(), bean.uuid, bean.accountType, "");
                    }
                    break;
                }
                case 1: {
                    handlePlusClick(bean, type);
                    break;
                }
                default:
                    break;
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onContributionItemClick(FansContributionEntity.ItemBean bean) {
            if (bean == null) return;

            //3：贡献值
            reportJumperStarPage(bean.uuid, 3);
            if (mListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_UUID", bean.uuid);
                bundle.putInt("accountType", bean.accountType);
                bundle.putString("KEY_FROM", "");
                bundle.putBoolean("KEY_START_DABANG", false);
                bundle.putInt("KEY_FANTUAN_TAB", 0);
                bundle.putBoolean("is_clear_list", true);
                mListener.onBundleReceived(9, bundle);
            } else {
                FantuanUserHomepageActivity.startHomepageSimple(getContext(), bean.uuid, bean.accountType, "");
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onLoadMore(int type) {
            switch (type) {
                case 1:
                    if (mPresenter != null) mPresenter.loadMembers(false, TYPE_MANAGER);
                    break;
                case 2:
                    if (mPresenter != null) mPresenter.loadMembers(false, TYPE_CREATIVE);
                    break;
                case 3:
                    if (mPresenter != null) mPresenter.loadContribution(mPresenter.getCurrentPeriod(), false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 等级时间线选择监听
     */
    private PeriodSelectListener mPeriodSelectListener = new PeriodSelectListener() {
        @WithTryCatchRuntime
        @Override
        public void onSelected(PeriodListEntity.ItemBean bean) {
            //粉团FANTUAN(fantuan)--时间线弹窗内项目点击(112) 参数字段fantuanId
            String params = "" + GlobalConfig3.getInstance().fpid + "&fpid=" + GlobalConfig3.getInstance().fpid + "&fantuanId=" + mFantuanId;
            EventClickData data = new EventClickData("fantuan", "112", params);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);

            int index = getItemIndex(7);

            if (index >= 0 && mAdapter != null) {
                mItems.get(index).setTimeLine(bean.text);
                mAdapter.notifyItemChanged(index, "time_line");
            }
            if (mPresenter != null) {
                mPresenter.loadContribution(bean.periodId, true);
            }
        }
    };

    /**
     * 用户信息变化监听
     */
    private UserManager.UserInfoListener mUserInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo user) {
            if (mPresenter != null) {
                mPresenter.loadMembers(true, TYPE_MANAGER);
                mPresenter.loadMembers(true, TYPE_CREATIVE);
            }
        }
    };
}

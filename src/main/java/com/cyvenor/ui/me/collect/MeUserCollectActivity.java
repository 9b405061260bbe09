/*
 * Shows the user's favorites screen as one page per tab, with an edit mode for selecting and
 * deleting items, a login prompt for logged-out users, and a one-time tip that leads to system
 * settings. onInitializeData creates the CollectPresenter and asks it to load. The presenter calls
 * back through the CollectView methods, and the static handle* helpers do that work against the
 * activity's fields. applyTabs builds every page fragment up front and keeps currentFragment
 * pointing at the visible page, and most buttons act on that fragment. Edit state is set on and
 * read from the fragments, and notifySelectedItems drives the title bar and the animated bottom
 * bar from it.
 */
package com.cyvenor.ui.me.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.CollectTabEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.imgo.widget.SimpleAnimationListener;
import com.rallerel.player.R;
import com.renvivel.mgutil.CollectionUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.adapter.BaseFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 「我的」收藏列表
 *
 */
@Route(path = "/mgtv/MeUserCollectActivity")
public final class MeUserCollectActivity extends BaseActivity implements CollectView, View.OnClickListener {

    /**
     * Static, so it survives this activity: once the tip has been shown, updateTip will not show
     * it again for the rest of the process, even on a new instance of the screen.
     */
    private static boolean tipShown;
    /**
     * 当前登录状态
     */
    private boolean loggedIn;

    /**
     * Replaced with a new adapter on every applyTabs call, so the pager always holds fragments
     * built from the latest tab list.
     */
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Nulled in onDestroy; the delayed tip check tests for null so that it does nothing once the
     * activity is gone.
     */
    @Nullable
    private CollectPresenter presenter;
    /**
     * The fragment of the visible page. applyTabs sets it for page 0 and the page listener sets it
     * on every swipe; edit, select-all, delete, back and PV reporting all act on it, and do
     * nothing while it is null.
     */
    MeCollectContentFragment currentFragment;
    /**
     * Created on the first applyTabs and reused after that, so later calls append to its tab list
     * instead of replacing it.
     */
    CollectTabAdapter tabAdapter;
    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    protected CustomizeTitleBar mTitleBar;
    @BindView(com.cyvenor.personalcenter.R.id.stTab)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    protected MgViewPager mViewPager;
    @BindView(com.cyvenor.personalcenter.R.id.tvTitleClickable)
    protected TextView tvTitleClickable;
    @BindView(R.id.ivClose)
    protected ImageView ivClose;
    @BindView(com.cyvenor.personalcenter.R.id.btmLayout)
    protected View mBtmLayout;
    @BindView(com.cyvenor.personalcenter.R.id.tvBtmLeft)
    protected TextView mBtmLeftTv;
    @BindView(com.cyvenor.personalcenter.R.id.tvBtmRight)
    protected TextView mBtmRightTv;
    @BindView(com.rallerel.imgo.activity.R.id.loadingFrame)
    protected View mLoadingFrame;
    @BindView(com.cyvenor.personalcenter.R.id.loginArea)
    protected View mLoginArea;
    @BindView(com.cyvenor.personalcenter.R.id.emptyLayout)
    protected View mEmptyLayout;
    @BindView(com.cyvenor.personalcenter.R.id.stTabArea)
    protected View stTabArea;
    @BindView(com.cyvenor.personalcenter.R.id.llContentArea)
    protected View mContentArea;
    @BindView(com.cyvenor.personalcenter.R.id.llTip)
    protected View llTip;
    @BindView(com.cyvenor.personalcenter.R.id.tvSetting)
    protected TextView tvSetting;

    @Override
    protected int getLayoutResId() {
        return com.cyvenor.personalcenter.R.layout.activity_me_collect;
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // The base class is expected to bind the @BindView fields before the views below are
        // touched.
        super.onInitializeUI(savedInstanceState);

        /* 标题栏 */
        mTitleBar.setComponentVisibility((byte) 2, View.GONE);
        // The edit action is a bold, themed TextView placed as the title bar's right view, and the
        // cancel text is set as a separate component; updateTitleBar switches between them by
        // visibility.
        setupEditButton();
        mTitleBar.setRightText(com.cyvenor.personalcenter.R.string.me_favorite_title_cancel);
        // The byte codes match the ones updateTitleBar toggles: 4 is the edit action and 3 is
        // cancel.
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View target, byte component) {
                /* 1: 返回，4: 编辑，3: 取消 */
                if (1 == component) {
                    MeUserCollectActivity.this.finish();
                } else if (4 == component) {
                    MeUserCollectActivity.this.enterEditMode();
                } else if (3 == component) {
                    MeUserCollectActivity.this.exitEditMode();
                }
            }
        });

        /* 编辑状态底部按钮 */
        DialogUtils.setViewVisibility(mBtmLayout, View.GONE);
        mBtmLeftTv.setOnClickListener(this);
        mBtmRightTv.setOnClickListener(this);

        // Registering even a null listener marks the view clickable, so the loading overlay takes
        // taps instead of letting them reach the list beneath it.
        mLoadingFrame.setOnClickListener(null);

        /* 非登录用户显示登录提示区域 */
        tvTitleClickable.setText(Html.fromHtml(StringUtil2.concat("", getString(com.cyvenor.personalcenter.R.string.me_collect_item_login_title_clickable))));
        mLoginArea.setOnClickListener(this);
        tvTitleClickable.setOnClickListener(this);

        // The login area is visible only when logged out; handleLoginChanged updates it again when
        // the state changes.
        updateLoginArea(UserManager.isLogin());

        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);

        /* 关闭底部提示 */
        ivClose.setOnClickListener(this);

        tvSetting.setOnClickListener(this);

        // The tip stays hidden until the presenter's delayed checkTip leads to updateTip.
        DialogUtils.setViewVisibility(llTip, View.GONE);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        /* 初始化登录状态 */
        loggedIn = UserManager.isLogin();

        presenter = new CollectPresenter(this);

        /* 加载数据 */
        presenter.loadData();

        /* 初始化提示信息 */
        llTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MeUserCollectActivity.this.presenter != null) {
                    MeUserCollectActivity.this.presenter.checkTip(MeUserCollectActivity.this);
                }
            }
        }, 1500);
    }

    private void setupEditButton() {
        TextView btmTv = new TextView(this);
        btmTv.setText(com.rallerel.imgo.activity.R.string.play_record_edit);
        btmTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btmTv.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        mTitleBar.setRightView(btmTv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the visible page and reports a page view on each return to this screen; before
        // applyTabs has run there is no fragment, so nothing happens.
        if (currentFragment != null) {
            currentFragment.onPageResume();
            sendPV(currentFragment);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and cleared before super.onDestroy, so later callbacks that
        // test it for null skip their work.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode on the visible page and only closes the screen when no edit
        // is in progress.
        if (currentFragment != null) {
            if (currentFragment.isEditing()) {
                /* 退出编辑状态 */
                currentFragment.setEditing(false);
                return;
            }
        }
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping either the login area or its clickable title starts the same login flow.
        if (id == com.cyvenor.personalcenter.R.id.loginArea || id == com.cyvenor.personalcenter.R.id.tvTitleClickable) {
            /* 跳转登录 */
            LoginEntry.login(8107);
        } else if (id == com.cyvenor.personalcenter.R.id.tvBtmLeft) {
            /* 编辑状态底部左侧按钮事件 */
            String selectAllStr = this.getString(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_select);
            // The left button's label doubles as its state: if it shows the select label, all
            // items are selected; otherwise it shows the unselect label and all are cleared.
            // updateBottomButtons keeps the label in step with the selection count.
            boolean selectAll = selectAllStr != null && selectAllStr.equals(mBtmLeftTv.getText());
            if (currentFragment != null) {
                currentFragment.selectAll(selectAll);
            }
        } else if (id == com.cyvenor.personalcenter.R.id.tvBtmRight) {
            /* 编辑状态底部右则按钮事件 */
            if (currentFragment != null) {
                List<UserCollectItem> selectedItems = currentFragment.getSelectedItems();
                // An empty selection only shows a toast and never reaches the presenter.
                if (CollectionUtil.isEmpty(selectedItems)) {
                    ToastUtils.show(com.cyvenor.personalcenter.R.string.me_collect_toast_delete_empty);
                } else {
                    // The loading overlay is shown only when removeCollects returns true;
                    // handleRemoveCollectDone hides it again when the removal finishes.
                    if (presenter.removeCollects(loggedIn, String.valueOf(currentFragment.getCollectType()), selectedItems, currentFragment.isSelectedAll())) {
                        showLoading();
                    }
                }
            }
        } else if (id == R.id.ivClose) {
            /* 关闭提示 */
            DialogUtils.setViewVisibility(llTip, View.GONE);
        } else if (id == com.cyvenor.personalcenter.R.id.tvSetting) {
            /* 跳转到系统设置 */
            if (!isFinishing() && !destroyed) {
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(MeUserCollectActivity.this, false);
                confirmDialog.setCancelable(true);
                confirmDialog.setContent(com.cyvenor.personalcenter.R.string.me_collect_go_setting_content);
                confirmDialog.setLeftButton(com.rallerel.imgo.activity.R.string.cancel_str, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setRightButton(com.cyvenor.personalcenter.R.string.me_collect_go_setting_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening system settings is wrapped in a catch-all, so a device that
                        // cannot resolve the intent logs the error instead of crashing; the dialog
                        // and tip are closed either way.
                        try {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        confirmDialog.dismiss();
                        DialogUtils.setViewVisibility(llTip, View.GONE);
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /* NOTICE: 以下为<M -> V>方向接口实现 */

    @Override
    public void showLoading() {
        /* loading中 */
        DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        /* loading结束 */
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
    }

    @Override
    public void showEmptyView() {
        /* 展示空白页 */
        DialogUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
        // Empty and content views are mutually exclusive; each of these two methods shows one and
        // hides the other.
        DialogUtils.setViewVisibility(mContentArea, View.GONE);
    }

    @Override
    public void showContentView() {
        /* 展示正常页 */
        DialogUtils.setViewVisibility(mEmptyLayout, View.GONE);
        DialogUtils.setViewVisibility(mContentArea, View.VISIBLE);
    }

    @Override
    public boolean hasTabs() {
        // False both before the first applyTabs and when the adapter holds no tabs.
        return tabAdapter != null && tabAdapter.hasTabs();
    }

    @WithTryCatchRuntime
    @Override
    public void resetTabs(@NonNull final List<CollectTabEntity.Tab> tabs) {
        applyTabs(this, tabs);
    }

    /**
     * Static helper behind resetTabs and handleRefreshAdapter. It copies the tabs, so a null list
     * acts as no tabs, and then rebuilds the whole pager: one fresh fragment per non-null tab, a
     * new adapter and a new page listener.
     */
    static final void applyTabs(final MeUserCollectActivity activity, List<CollectTabEntity.Tab> tabs) {
        final List<CollectTabEntity.Tab> collectTabs = new ArrayList<>();
        if (tabs != null && !tabs.isEmpty()) {
            collectTabs.addAll(tabs);
        }

        if (activity.tabAdapter == null) {
            activity.tabAdapter = new CollectTabAdapter(activity, collectTabs);
        } else {
            activity.tabAdapter.addTabs(collectTabs);
        }

        activity.mSmartTabLayout.setCustomTabView(activity.tabAdapter);
        activity.mSmartTabLayout.setSelectedIndicatorColors(activity.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        // The offscreen limit equals the tab count, so every page stays alive and keeps its state
        // while the user swipes; with 3 tabs, all 3 fragments stay attached.
        activity.mViewPager.setOffscreenPageLimit(collectTabs.size());
        /* 初始化时创建全部Tab页 */
        final List<MeCollectContentFragment> fragments = new ArrayList<>();
        for (CollectTabEntity.Tab tab : collectTabs) {
            if (tab != null) {
                Bundle args = new Bundle();
                MeCollectContentFragment fragment = MeCollectContentFragment.newInstance(args);
                // Each fragment learns its collect type here; handleNotifySelectedItems and the
                // delete path match pages by that type.
                fragment.setCollectType(tab.type);
                fragment.setEmptyName(tab.name);
                fragment.setLoggedIn(activity.loggedIn);
                fragment.setListener(activity);
                fragments.add(fragment);
            }
        }

        // getItem returns null for an index outside the fragment list, and getCount reports the
        // list size.
        activity.pagerAdapter = new BaseFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i >= 0 && i < fragments.size()) {
                    return fragments.get(i);
                }
                return null;
            }

            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells ViewPager that every page is stale on a data change, so the
                // pages are recreated instead of kept.
                return POSITION_NONE;
            }
        };

        activity.mViewPager.setAdapter(activity.pagerAdapter);
        activity.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (activity.tabAdapter != null) {
                    activity.tabAdapter.highlightTab(position);
                }
                // Looks up the page in this call's own fragments list, so currentFragment always
                // belongs to the pager that is being shown.
                activity.currentFragment = fragments.get(position);
                activity.currentFragment.onSelected();
                activity.sendPV(activity.currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // For the first page, the tab is highlighted, currentFragment is set and a PV is sent here
        // directly instead of being left to the page listener. The PV is skipped if the activity
        // is already finishing or destroyed.
        if (collectTabs.size() > 0) {
            activity.mViewPager.setCurrentItem(0);
            activity.mSmartTabLayout.setViewPager(activity.mViewPager);
            activity.tabAdapter.highlightTab(0);
            activity.currentFragment = fragments.get(0);
            if (!activity.isFinishing() && !activity.destroyed) {
                activity.sendPV(activity.currentFragment);
            }
        }

        // After a rebuild, edit mode is shown as off, and the edit action appears only when there
        // is at least one tab.
        activity.updateTitleBar(false, collectTabs.size() > 0);
    }

    @WithTryCatchRuntime
    @Override
    public void onRemoveCollectDone(final boolean isRemoveLocal, final boolean isDeleteAll, final boolean isSuccess) {
        handleRemoveCollectDone(this, isRemoveLocal, isDeleteAll, isSuccess);
    }

    @WithTryCatchRuntime
    @Override
    public void notifySelectedItems(final int collectType, final boolean isEditing, final boolean isSelectedAll, @Nullable List<UserCollectItem> selectedItems) {
        handleNotifySelectedItems(this, collectType, isEditing, isSelectedAll, selectedItems);
    }

    @WithTryCatchRuntime
    @Override
    public void whenLoginChanged(final boolean login) {
        handleLoginChanged(this, login);
    }

    /**
     * The tip is shown at most once per process, because the static tipShown is set at the same
     * time; once shown, it hides itself 5000 ms later.
     */
    @Override
    public void updateTip(boolean visible) {
        /* 提示仅展示一次，展示5秒后自动关闭 */
        if (visible) {
            DialogUtils.setViewVisibility(llTip, View.GONE);
        } else {
            if (!tipShown) {
                DialogUtils.setViewVisibility(llTip, View.VISIBLE);
                llTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.setViewVisibility(llTip, View.GONE);
                    }
                }, 5000);
                tipShown = true;
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void refreshAdapter() {
        handleRefreshAdapter(this);
    }

    static final void handleLoginChanged(MeUserCollectActivity activity, boolean login) {
        // Acts only when the state really changes, so repeated notifications with the same value
        // do nothing.
        if (login != activity.loggedIn) {
            activity.loggedIn = login;
            activity.updateLoginArea(activity.loggedIn);
            // A login asks the presenter to sync data, while a logout rebuilds the tabs from the
            // adapter's current list through refreshAdapter.
            if (activity.loggedIn) {
                /* 同步数据 */
                activity.presenter.syncData(activity);
            } else {
                activity.refreshAdapter();
            }
        }
    }

    /**
     * Does nothing until applyTabs has created the tab adapter; otherwise it re-runs the tab setup
     * with the adapter's own tab list.
     */
    static final void handleRefreshAdapter(MeUserCollectActivity activity) {
        if (activity.tabAdapter != null) {
            activity.resetTabs(activity.tabAdapter.getTabs());
        }
    }

    private void updateLoginArea(boolean login) {
        if (login) {
            /* 登录用户 */
            DialogUtils.setViewVisibility(mLoginArea, View.GONE);
        } else {
            /* 未登录用户 */
            DialogUtils.setViewVisibility(mLoginArea, View.VISIBLE);
        }
    }

    /**
     * 进入编辑状态
     */
    private void enterEditMode() {
        // Only sets the fragment's edit flag; the title bar and bottom bar are updated when
        // notifySelectedItems arrives.
        if (currentFragment != null) {
            currentFragment.setEditing(true);
        }
    }

    /**
     * 退出编辑状态
     */
    private void exitEditMode() {
        if (currentFragment != null) {
            currentFragment.setEditing(false);
        }
    }

    /**
     * Edit mode hides the edit action, shows a bold cancel, and slides the bottom bar in.
     * Otherwise cancel is hidden, edit is shown only when nonEmpty is true, and the bottom bar
     * slides out.
     */
    private void updateTitleBar(boolean editing, boolean nonEmpty) {
        if (editing) {
            mTitleBar.setComponentVisibility((byte) 4, View.GONE);
            mTitleBar.setRightText(R.string.play_record_title_cancel);
            ((TextView) mTitleBar.getComponent((byte) 3)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTitleBar.setComponentTextColor((byte) 3, getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
            mTitleBar.setComponentVisibility((byte) 3, View.VISIBLE);
            showBottomLayout();
        } else {
            mTitleBar.setComponentVisibility((byte) 3, View.GONE);
            mTitleBar.setComponentVisibility((byte) 4, nonEmpty ? View.VISIBLE : View.GONE);
            hideBottomLayout();
        }
    }

    private void updateBottomButtons(int selected) {
        // Labels change only while the bar is visible. handleNotifySelectedItems calls
        // updateTitleBar first, which can reveal the bar, so the counts land on the visible bar.
        if (mBtmLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // With 0 selected, the left button offers select-all and the right shows a plain delete
        // label. With 3 selected, the left offers unselect and the right uses the count format
        // with "3".
        if (selected <= 0) {
            /* 选择为空 */
            mBtmLeftTv.setText(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_select);
            mBtmRightTv.setText(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_delete);
        } else {
            mBtmLeftTv.setText(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_unselect);
            mBtmRightTv.setText(getString(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_delete_count, String.valueOf(selected)));
        }
    }

    private void showBottomLayout() {
        // The early return keeps a second call from restarting the slide-in or resetting the
        // labels while the bar is already shown.
        if (mBtmLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mBtmLayout.setVisibility(View.VISIBLE);
        // Each reveal starts with the empty-selection labels, the same ones updateBottomButtons
        // uses for 0 selected.
        mBtmLeftTv.setText(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_select);
        mBtmRightTv.setText(com.cyvenor.personalcenter.R.string.me_favorite_btm_btn_delete);
        mBtmLayout.startAnimation(AnimationUtils.loadAnimation(this, com.teltenix.R.anim.slide_in_up));
    }

    private void hideBottomLayout() {
        if (mBtmLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // The bar is set to GONE only when the slide-out animation ends, so it stays visible while
        // it animates away.
        Animation animation = AnimationUtils.loadAnimation(this, com.teltenix.R.anim.slide_out_down);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mBtmLayout.setVisibility(View.GONE);
            }
        });
        mBtmLayout.startAnimation(animation);
    }

    /**
     * Handles the end of a delete. A successful local-only removal is followed by a remote delete,
     * which is given the selection before onRemoveSuccess runs. If the page is then empty, edit
     * mode ends and more items are loaded; otherwise the title bar and counts are refreshed. The
     * loading overlay is hidden in every case, even with no current fragment.
     */
    static final void handleRemoveCollectDone(MeUserCollectActivity activity, boolean isRemoveLocal, boolean isDeleteAll, boolean isSuccess) {
        if (activity.currentFragment != null) {
            if (isSuccess) {
                if (!isRemoveLocal) {
                    /* 同步删除服务端数据 */
                    activity.presenter.removeRemoteCollects(activity, isDeleteAll, activity.currentFragment.getSelectedItems(), false);
                }
                activity.currentFragment.onRemoveSuccess();
            }

            boolean nonEmpty = activity.currentFragment.hasItems();
            if (!nonEmpty) {
                /* 退出编辑模式 */
                activity.currentFragment.setEditing(false);
                /* 加载更多 */
                activity.currentFragment.loadMore();
            } else {
                activity.updateTitleBar(activity.currentFragment.isEditing(), true);
                List<UserCollectItem> selectedList = activity.currentFragment.getSelectedItems();
                activity.updateBottomButtons(selectedList != null ? selectedList.size() : 0);
            }
        }
        activity.hideLoading();
    }

    static final void handleNotifySelectedItems(MeUserCollectActivity activity, int collectType, boolean isEditing, boolean isSelectedAll, List<UserCollectItem> selectedItems) {
        // Notifications from pages other than the visible one are ignored, matched by collect
        // type, so an offscreen page cannot change the title bar or buttons.
        if (activity.currentFragment != null && activity.currentFragment.getCollectType() == collectType) {
            /* 判断数据是否为空，非编辑状态下决定右侧按钮显示 */
            List<UserCollectItem> allItems = activity.currentFragment.getItems();
            activity.updateTitleBar(isEditing, allItems != null && allItems.size() > 0);
            /* 刷新按钮信息 */
            activity.updateBottomButtons(selectedItems != null ? selectedItems.size() : 0);
        }
    }

    /**
     * Reports a page view tagged with the visible page's collect type, turned into a string; with
     * no fragment the value stays empty. The same value also updates PvSource before the report is
     * sent.
     */
    static final void handleSendPv(MeUserCollectActivity activity, MeCollectContentFragment fragment) {
        String cpid = "";
        if (fragment != null) {
            cpid += fragment.getCollectType();
        }
        com.rallerel.mpdt.PvSource.update("", cpid);

        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.cpid = cpid;
        otherPvLob.stid = GlobalConfig3.getInstance().stid;
        otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        ReportManager.getInstance().reportPv("user_myKandan", otherPvLob);
    }

    @WithTryCatchRuntime
    final void sendPV(@NonNull MeCollectContentFragment fragment) {
        handleSendPv(this, fragment);
    }

    /**
     * 用于展现收藏Tab
     */
    static class CollectTabAdapter implements SmartTabLayout.TabProvider {

        /**
         * Tabs in order of arrival; addTabs only appends, so positions match the pager's fragment
         * order as built by applyTabs.
         */
        private List<CollectTabEntity.Tab> tabs = new ArrayList<>();
        /**
         * Cache of tab views by position, reused by createTabView and walked by highlightTab to
         * resize labels.
         */
        private Map<Integer, View> tabViews = new HashMap<>();
        private final LayoutInflater inflater;

        public CollectTabAdapter(@NonNull Context context, @Nullable List<CollectTabEntity.Tab> tabs) {
            this.inflater = LayoutInflater.from(context);
            addTabs(tabs);
        }

        public void addTabs(List<CollectTabEntity.Tab> tabs) {
            if (tabs != null) {
                this.tabs.addAll(tabs);
            }
        }

        public CollectTabEntity.Tab getTab(int position) {
            if (position >= tabs.size()) {
                return null;
            }
            return tabs.get(position);
        }

        public boolean hasTabs() {
            return !tabs.isEmpty();
        }

        public List<CollectTabEntity.Tab> getTabs() {
            return tabs;
        }

        @Override
        public View createTabView(@Nullable ViewGroup container, final int position, @NonNull PagerAdapter adapter) {
            // A cached view for the position is reused, otherwise a new one is inflated; either
            // way it is bound to the tab at that position and cached again.
            View view = null;
            if (tabViews.containsKey(position)) {
                view = tabViews.get(position);
            } else {
                view = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_me_collect_tab, container, false /* attachToRoot */);
            }

            CollectTabEntity.Tab tabInfo = tabs.get(position);
            // The tab entity is stored as the view's tag, so the view carries its tab along with
            // the label text.
            view.setTag(tabInfo);
            ((TextView) view).setText(tabInfo.name);
            tabViews.put(position, view);
            return view;
        }

        /**
         * The selected tab's label is set to 16sp and every other cached tab to 14sp; only views
         * that are TextViews are touched.
         */
        public void highlightTab(int position) {
            for (Map.Entry<Integer, View> tabViewEntry : tabViews.entrySet()) {
                View tabView = tabViewEntry.getValue();
                if (tabView != null && tabView instanceof TextView) {
                    TextView textView = (TextView) tabView;
                    if (tabViewEntry.getKey() == position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    }
                }
            }
        }

        public void clearViews() {
            tabViews.clear();
        }
    }
}

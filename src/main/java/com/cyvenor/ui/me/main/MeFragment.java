/*
 * Hosts the "me" screen as a passive view driven by MePresenter. initView builds the title bar, a
 * vertical list backed by MeAdapter, and the click listeners; initData then creates the presenter,
 * but only if the adapter exists. Clicks from the title bar, header, history rows and favorite
 * rows go to presenter methods. The presenter pushes data back through the MeView callbacks, which
 * look up a menu item by its type byte, change it and ask the adapter to redraw it. Scrolling sets
 * the title bar's alpha, and onDestroyView tears down the presenter and adapter, after which the
 * null checks turn every callback into a no-op.
 */
package com.cyvenor.ui.me.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.mpdt.statistics.history.HistoryEvent;
import com.cyvenor.aop.apm.FrameDetectAnnotation;
import com.cyvenor.downloader.DownloadTaskHelper;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.login.helper.UserLoginHelper;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.ui.me.main.MenuItem.FavoriteItem;
import com.cyvenor.ui.me.main.MenuItem.HistoryItem;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

@FrameDetectAnnotation(reportId = "5")
public final class MeFragment extends BaseFragment implements MeView {
    private CustomizeTitleBar titleBar;
    private MGRecyclerView recyclerView;
    private View loadingFrame;
    /**
     * Both are null before initView and initData run and again after onDestroyView, so every use
     * checks for null and late listener or presenter calls are ignored.
     */
    @Nullable
    private MeAdapter adapter;
    @Nullable
    private MePresenter presenter;

    /**
     * Scroll distance over which the title bar fades in; it is measured lazily in
     * updateTitleBarAlpha and kept once positive, so zero means not measured yet.
     */
    @TrackedField
    private int headerHeight;

    @Override
    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, @Nullable Bundle bundle) {
        final Context activity = getContext();
        // loadingFrame
        loadingFrame = view.findViewById(R.id.loadingFrame);
        // The empty listener makes the overlay clickable, so while it is shown it consumes taps
        // instead of letting them reach the list beneath.
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {/* smother */}
        });
        ViewUtils.setVisibility(loadingFrame, View.GONE);
        // titleBar
        titleBar = view.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View component, byte componentType) {
                // Component types 0 and 5 scroll the list back to the top, type 2 starts capture
                // through the presenter, and any other type is ignored.
                switch (componentType) {
                    case 0:
                    case 5:
                        scrollToTop();
                        break;
                    case 2:
                        if (null != presenter) {
                            presenter.onCaptureClick(getContext());
                        }
                        break;
                }
            }
        });
        titleBar.setBackgroundResource(R.color.skin_color_bg_titlebar_90);
        titleBar.setComponentColor((byte) 5, getResources().getColor(R.color.skin_color_title_text_primary));
        titleBar.setRightIcon(R.drawable.icon_me_scanning);
        // Component 1 is hidden and component 2, whose clicks reach onCaptureClick above, is
        // shown.
        titleBar.setComponentVisibility((byte) 1, View.GONE);
        titleBar.setComponentVisibility((byte) 2, View.VISIBLE);
        // recyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        // Every scroll step recomputes the title bar alpha from the list position.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, final int dy) {
                updateTitleBarAlpha();
            }
        });
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MeAdapter(activity);
        recyclerView.setAdapter(adapter);
        // listener
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Both are checked because either is null before initData or after onDestroyView.
                if (null != presenter && null != adapter) {
                    presenter.onMenuItemClick(getContext(), adapter.getItem(position));
                }
            }
        });
        adapter.setOnHeaderComponentClickListener(new MeHeaderLayout.ComponentClickListener() {
            @Override
            public void onComponentClick(View component, byte componentType) {
                if (presenter != null) {
                    // Only these four types reach the presenter; any other code is dropped.
                    switch (componentType) {
                        case MeHeaderLayout.ComponentType.AVATAR:
                            presenter.onAvatarClick(getContext());
                            break;
                        case MeHeaderLayout.ComponentType.NICKNAME:
                            presenter.onNicknameClick(getContext());
                            break;
                        case MeHeaderLayout.ComponentType.EDIT:
                            presenter.onEditClick(getContext());
                            break;
                        case MeHeaderLayout.ComponentType.CAPTURE:
                            presenter.onCaptureClick(getContext());
                            break;
                    }
                }
            }
        });
        adapter.setOnHistoryClickListener(new MeAdapter.HistoryClickListener() {
            @Override
            public void onHistoryClick(View itemView, int position, HistoryItem item) {
                if (presenter != null) {
                    // The click is recorded with a one-based position, so the first history row
                    // reports 1, before the presenter handles it; nothing is reported when the
                    // presenter is null.
                    HistoryEvent.getInstance(AppContextHolder.getContext())
                            .reportClick(position + 1, item.getVideoId(), 0, item.getPlayListId(), item.clipId);
                    presenter.onHistoryClick(getContext(), item);
                }
            }
        });
        adapter.setOnFavoriteClickListener(new MeAdapter.FavoriteClickListener() {
            @Override
            public void onFavoriteClick(View itemView, FavoriteItem item) {
                if (presenter != null) {
                    presenter.onFavoriteClick(getContext(), item);
                }
            }
        });
        // Sets the starting alpha; with no children laid out yet, headerHeight stays zero, alpha
        // ends at 0 and the bar is hidden.
        updateTitleBarAlpha();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created only after initView has built the adapter, so it never pushes
        // data into a fragment without a list.
        if (null != adapter) {
            presenter = new MePresenter(this);
            presenter.init();
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onReselect() {
        scrollToTop();
    }

    @Override
    protected void onUserVisibleChanged(boolean visible) {
        // A page view is reported only on becoming visible, while the presenter hears about both
        // directions.
        if (visible) {
            reportPageView("5", "", "");
            DownloadTaskHelper.update("", false, true, (DownloadTaskHelper.Callback) null);
        }
        if (null != presenter) {
            presenter.onVisibleChanged(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reuses the fragment's current visibility, so a resumed but hidden fragment still
        // tells the presenter it is not visible.
        final boolean visible = isFragmentVisible();
        if (visible) {
            reportPageView("5", "", "");
        }
        if (null != presenter) {
            presenter.onVisibleChanged(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter and adapter are destroyed and nulled before the base class tears down the
        // view, so later MeView calls and listener callbacks fall through their null checks.
        // Clearing the scroll listeners stops alpha updates on a view that is going away.
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
        if (null != adapter) {
            adapter.destroy();
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != presenter) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    //----------------------------------------------------------------------------------------------
    // MeView Implement
    //----------------------------------------------------------------------------------------------

    @Override
    public Fragment asFragment() {
        return MeFragment.this;
    }

    @Override
    public void showLoading() {
        ViewUtils.setVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void showMenuItems(@Nullable List<MenuItem> menuItemList) {
        // Replaces the whole list and then redraws every row.
        if (adapter != null) {
            adapter.setData(menuItemList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendMenuItems(List<MenuItem> menuItemList) {
        // Adds to the existing items rather than replacing them.
        if (adapter != null) {
            adapter.addData(menuItemList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setItemSubtitle(byte menuType, @Nullable String text) {
        // The setters below share one pattern: find the item by its type byte, change it in place
        // and have the adapter redraw just that item; an unknown type does nothing.
        if (null != adapter) {
            final MenuItem menuItem = adapter.findItem(menuType);
            if (null != menuItem) {
                menuItem.setSubtitle(text);
                adapter.updateItem(menuItem);
            }
        }
    }

    @Override
    public void setItemFlag(byte menuType, boolean flag) {
        if (null != adapter) {
            final MenuItem menuItem = adapter.findItem(menuType);
            if (null != menuItem) {
                menuItem.setFlag(flag);
                adapter.updateItem(menuItem);
            }
        }
    }

    @Override
    public void setItemBadge(byte menuType, boolean visible) {
        if (null != adapter) {
            final MenuItem menuItem = adapter.findItem(menuType);
            if (null != menuItem) {
                menuItem.setBadgeVisible(visible);
                adapter.updateItem(menuItem);
            }
        }
    }

    @Override
    public void showHistory(List<HistoryItem> historyItemList) {
        if (null != adapter) {
            // Type 4 is the item holding the history rows.
            final MenuItem menuItem = adapter.findItem((byte) 4);
            if (null != menuItem) {
                // 全变为空数据的情况回列表顶部
                if (!ListUtil.isEmpty(menuItem.getHistoryList()) && ListUtil.isEmpty(historyItemList)) {
                    scrollToTop();
                }
                menuItem.setHistoryList(historyItemList);
                adapter.updateItem(menuItem);
            }
        }
    }

    @Override
    public void showFavorites(List<FavoriteItem> favoriteItemList) {
        if (null != adapter) {
            // Same flow as showHistory, applied to the item of type 5 that holds the favorites.
            final MenuItem menuItem = adapter.findItem((byte) 5);
            if (null != menuItem) {
                // 全变为空数据的情况回列表顶部
                if (!ListUtil.isEmpty(menuItem.getFavoriteList()) && ListUtil.isEmpty(favoriteItemList)) {
                    scrollToTop();
                }
                menuItem.setFavoriteList(favoriteItemList);
                adapter.updateItem(menuItem);
            }
        }
    }

    @Override
    public void bindUserInfo(@Nullable UserInfo userInfo) {
        if (null != adapter) {
            final MenuItem userItem = adapter.findItem((byte) 1);
            if (null != userItem) {
                // The logged-out branch clears avatar, nickname and VIP type, so no data from a
                // previous user stays on screen.
                final boolean isLogin = UserManager.isLogin(userInfo);
                userItem.setLogin(isLogin);
                if (isLogin) {
                    userItem.setAvatarUrl(userInfo.getAvatar());
                    userItem.setNickname(userInfo.nickname);
                    final UserInfo.VipInfoBean vipinfo = userInfo.vipinfo;
                    if (null != vipinfo) {
                        // A missing VIP info or an empty type string yields VIP type 0; otherwise
                        // the string is read as a decimal integer, so "2" gives 2.
                        userItem.setVipType(!TextUtils.isEmpty(vipinfo.type) ? Integer.parseInt(vipinfo.type) : 0);
                    } else {
                        userItem.setVipType(0);
                    }
                } else {
                    userItem.setAvatarUrl(null);
                    userItem.setNickname(null);
                    userItem.setVipType(0);
                }
                adapter.updateItem(userItem);
            }
            // The item of type 2 switches between a VIP title with the description from
            // UserLoginHelper and a pay title with an empty subtitle.
            final MenuItem vipItem = adapter.findItem((byte) 2);
            if (null != vipItem) {
                if (UserManager.isVip(userInfo)) {
                    vipItem.setTitle(getString(R.string.me_navigation_vip));
                    vipItem.setSubtitle(UserLoginHelper.getVipDescription(userInfo));
                } else {
                    vipItem.setTitle(getString(R.string.me_navigation_vip_pay));
                    vipItem.setSubtitle("");
                }
                adapter.updateItem(vipItem);
            }
        }
    }

    @Override
    public void onDataRefresh() {
        scrollToTop();
    }

    //----------------------------------------------------------------------------------------------
    // Other
    //----------------------------------------------------------------------------------------------

    public void scrollToTop() {
        // The alpha is recomputed right after the jump as well.
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
            updateTitleBarAlpha();
        }
    }

    private void updateTitleBarAlpha() {
        if (null != recyclerView) {
            // Defaults to transparent; the finally block applies whatever value was reached, even
            // if a step above throws.
            float alpha = 0.F;
            try {
                // The fade distance is the first child's height minus the dp_51 dimension,
                // measured only while no positive value is stored; a 600 px child with a 150 px
                // dimension gives headerHeight 450.
                if (headerHeight <= 0) {
                    final Context context = getContext();
                    final View headerView = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
                    if (null != headerView && null != context) {
                        headerHeight = headerView.getHeight() - context.getResources().getDimensionPixelSize(R.dimen.dp_51);
                    }
                }
                if (headerHeight > 0) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // Any position past the first means the header has scrolled away, so the bar
                    // is fully opaque; a negative position (no visible item) gives transparent.
                    if (firstPosition > 0) {
                        alpha = 1.f;
                    } else if (firstPosition < 0) {
                        alpha = 0.f;
                    } else {
                        // At position 0, alpha is the header's scrolled distance divided by
                        // headerHeight, clamped to 0..1; with 450 and a first-child top of -225
                        // under zero top padding, the offset of 225 gives 0.5.
                        final float offset = recyclerView.getChildCount() > 0 ?
                                (recyclerView.getPaddingTop() - recyclerView.getChildAt(0).getTop()) : 0.f;
                        alpha = offset / headerHeight;
                        if (Float.compare(alpha, 0.f) < 0) {
                            alpha = 0.f;
                        } else if (Float.compare(alpha, 1.f) > 0) {
                            alpha = 1.f;
                        }
                    }
                }
            } finally {
                // setAlpha is skipped when the value is unchanged, and the bar is set to GONE at
                // exactly zero alpha.
                if (Float.compare(alpha, titleBar.getAlpha()) != 0) {
                    titleBar.setAlpha(alpha);
                }
                ViewUtils.setVisibility(titleBar, Float.compare(alpha, 0.f) != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}

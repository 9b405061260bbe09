/*
 * Shows the user's collection as a pager with one page per tab, each page backed by a
 * MeCollectContentFragment, and lets the user select and delete items in an edit mode with a
 * sliding bottom panel. MeCollectPresenter receives this activity as its CollectTabsView and
 * drives it through the interface callbacks. resetTabs rebuilds the tab strip, the fragments and
 * the pager adapter, while notifySelectedItems and onRemoveCollectDone update the title-bar edit
 * buttons and the bottom panel. currentFragment tracks the page in view and is the target of the
 * edit, selection and delete actions; it changes when a page is selected and whenever resetTabs
 * runs with at least one tab. A login change either triggers a sync or rebuilds the tabs, and page
 * views are reported on resume and on every page change.
 */
package com.rallerel.oversea.playcommonbus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.AnimationEndListener2;
import com.rallerel.oversea.playcommonbus.bean.CollectTabEntity.Tab;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.OtherPvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import app.collect2.CollectTabsView;
import app.util7.ToastUtils;
import channel.AppSession;
import playrecord.invoke.MeCollectPresenter;
import ui.pager.PrimaryFragmentAdapter;
import user.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/zenbeNexBus/MyCollectionActivity")
public class MyCollectionActivity extends RootActivity implements View.OnClickListener, CollectTabsView {
    /**
     * View references bound once by initTop and findView during onInitializeUI.
     */
    public View bottomLayout;
    public View emptyLayout;
    public View contentArea;
    public View tabArea;
    public View tipLayout;
    public View loginArea, loadingFrame;
    public TextView bottomLeftText;
    public TextView bottomRightText;
    public TextView currentTabText;
    public TextView settingText;
    public View startEditButton,cancelEditButton;

    public ViewPager viewPager;
    public MGSmartTabLayout tabLayout;
    public MainTabProvider tabProvider;
    /**
     * The fragment of the page now shown, or null until resetTabs runs with at least one tab; the
     * click and callback handlers check it before use.
     */
    public MeCollectContentFragment currentFragment;

    /**
     * The activity's own copy of the tab list. resetTabs fills it from its argument before passing
     * it to MainTabProvider, which copies it into a separate list of its own.
     */
    public List<Tab> tabs;
    @Nullable
    public MeCollectPresenter presenter;
    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;

    // ------------------

    public static boolean isLoaded = false;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_collect_layout;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        mStatusBarSupport.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.color_000000));

        // -----------base ui-------------
        initTop();
        // Together with initTop, this must run before the statements below, because they all
        // dereference the fields these two methods bind.
        findView();

        // The panel starts gone so that the first showBottomPanel passes its visibility check and
        // plays the slide-in.
        bottomLayout.setVisibility(View.GONE);

        bottomLeftText.setOnClickListener(this);
        bottomRightText.setOnClickListener(this);

        // Passing null still makes the view clickable, so while the loading frame is visible it
        // swallows taps meant for the content beneath it.
        loadingFrame.setOnClickListener(null);
        loginArea.setOnClickListener(this);

        // The login prompt is visible only while the user is logged out.
        updateLoginView(LoginHelper.getInstance().isLoggedIn());
        loadingFrame.setVisibility(View.GONE);

        settingText.setOnClickListener(this);
        tipLayout.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        // The presenter gets this activity as its CollectTabsView and reports back through the
        // overridden callbacks below.
        presenter = new MeCollectPresenter(this);
        presenter.showLoadingIfNeeded();
    }

    @Override
    @WithTryCatchRuntime
    protected void onResume() {
        // Each return to the foreground refreshes the page shown and reports it again, in addition
        // to the report made when a page is selected.
        MGDCManager.getInstance().enterScene("my_view", this);
        super.onResume();
        if (currentFragment != null) {
            currentFragment.refreshView();
            sendPv(currentFragment);
        }
    }

    @WithTryCatchRuntime
    private void sendPv(MeCollectContentFragment fragment) {
        String cpid;
        if (fragment != null) {
            // cpid is the current fragment's collect type as text (for example, type 2 becomes
            // "2"), or empty when there is no fragment.
            cpid = fragment.getCollectType() + "";
        } else {
            cpid = "";
        }
        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.cpid = cpid;
        otherPvLob.stid = AppSession.getInstance().appKey;
        otherPvLob.spid = AppSession.getInstance().pageId;
        ReportManager.getInstance().reportPv("user_myKandan", otherPvLob);
        MGDCManager.getInstance().onEvent("page");
    }

    @Override
    @WithTryCatchRuntime
    protected void onDestroy() {
        // Releases the presenter and drops the reference so it is not released a second time.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        // Back first leaves edit mode on the current page; only a back press outside edit mode
        // closes the activity.
        if (currentFragment == null) {
            super.onBackPressed();
        } else {
            if (currentFragment.isEditing()) {
                currentFragment.setEditing(false);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Wired by method reference in initTop rather than through onClick.
     */
    public void onBackClicked(View v) {
        onBackPressed();
    }

    public void onCancelEditClicked(View view) {
        onTitleBarCancelEditClicked();
    }
    public void onStartEditClicked(View view) {
        onTitleBarGoEditClicked();
    }
    // -----------base ui-------------

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // Only these four ids are routed here; the back and edit buttons use the method references
        // set in initTop.
        int id = v.getId();
        if (id == R.id.tvBtmLeft) {
            handleBottomLeftClick();
        } else if (id == R.id.tvBtmRight) {
            handleBottomRightClick();
        } else if (id == R.id.loginArea) {
            handleLoginClick();
        } else if (id == R.id.tvSetting) {
            handleSettingClick();
        }
    }

    /**
     * 处理底部的左侧按钮点击事件，包括全选、取消全选
     */
    @WithTryCatchRuntime
    private void handleBottomLeftClick() {
        if (currentFragment != null) {
            currentFragment.switchSelectedAll();
        }
    }

    /**
     * 处理底部的右侧按钮点击事件，删除选中项
     */
    @WithTryCatchRuntime
    private void handleBottomRightClick() {
        if (currentFragment != null) {
            List<UserCollectItem> selectedList = currentFragment.getListOfSelected();
            // A null or empty selection only shows a toast, and nothing is sent to the presenter.
            if (selectedList == null || selectedList.size() == 0) {
                ToastUtils.showBottomResourceToast(R.string.me_collect_toast_delete_empty);
                return;
            }
            // The loading frame is shown only when the presenter accepts the delete request;
            // onRemoveCollectDone hides it again.
            if (presenter.deleteCollects(LoginHelper.getInstance().isLoggedIn(), "" + currentFragment.getCollectType(),
                    selectedList, currentFragment.isAllSelected())) {
                showLoading();
            }
        }
    }

    /**
     * 处理登录按钮点击事件
     */
    @WithTryCatchRuntime
    private void handleLoginClick() {
        LoginHelper.getInstance().login(MyCollectionActivity.this, 8107);
    }

    /**
     * 处理设置按钮点击事件
     */
    @WithTryCatchRuntime
    private void handleSettingClick() {
        // No action for the setting button.
    }

    // ---------UI processing部分-----------

    @Override
    @WithTryCatchRuntime
    public void showLoading() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideLoading() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (contentArea != null) {
            contentArea.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (contentArea != null) {
            contentArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetTabs(@Nullable List<Tab> tabs) {
        // The list is created lazily and then reused: it is cleared and refilled, so a null or
        // empty argument leaves zero tabs.
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }
        this.tabs.clear();
        if (tabs != null && !tabs.isEmpty()) {
            this.tabs.addAll(tabs);
        }
        // The provider is created once; after that it only receives a new copy of the tabs.
        if (tabProvider == null) {
            tabProvider = new MainTabProvider(this, this.tabs);
        } else {
            tabProvider.setTabs(this.tabs);
        }
        tabLayout.setCustomTabView(tabProvider);
        // Sets the limit to the tab count, so the views of pages off screen are not destroyed when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(this.tabs.size());
        // Creates one fresh fragment per non-null tab. Each fragment is given its collect type,
        // the tab name as its empty hint, the current login state and this activity as its
        // callback target.
        final List<MeCollectContentFragment> fragments = new ArrayList<>();
        for (Tab tab : this.tabs) {
            if (tab == null) {
                continue;
            }
            MeCollectContentFragment fragment = MeCollectContentFragment.newInstance(new Bundle());
            fragment.setCollectType(tab.type);
            fragment.setEmptyHint(tab.name);
            fragment.setLoggedIn(LoginHelper.getInstance().isLoggedIn());
            fragment.setCollectView(MyCollectionActivity.this);
            fragments.add(fragment);
        }
        // The anonymous adapter closes over this call's fragments list, so each resetTabs replaces
        // all pages at once.
        PrimaryFragmentAdapter adapter = new PrimaryFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                if(position < 0 || position >= fragments.size()) {
                    return null;
                }
                return fragments.get(position);
            }

            // POSITION_NONE makes the pager treat every existing page as removed when the data set
            // changes, so it keeps no stale fragment.
            @Override
            public int getItemPosition(@NonNull Object o) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabProvider != null) {
                    tabProvider.refreshView(position);
                }
                // The selected page becomes the target of edit and delete actions, is told it is
                // showing, updates the title and is reported.
                currentFragment = fragments.get(position);
                currentFragment.whenShowMe();
                setCurrentTabTitle();
                sendPv(currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With no tabs, the pager keeps an empty adapter and none of the initial selection steps
        // run.
        if (this.tabs.size() > 0) {
            viewPager.setCurrentItem(0);
            tabLayout.setViewPager(viewPager);
            // refreshView recolors only the views that createTabView has cached, so it runs after
            // setViewPager hands the pager to the tab layout.
            tabProvider.refreshView(0);     // for Selected color
            currentFragment = fragments.get(0);
            setCurrentTabTitle();
            sendPv(currentFragment);
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean hasContent() {
        // True when the provider holds at least one tab; false before the first resetTabs.
        return tabProvider != null && tabProvider.hasContent();
    }

    @Override
    @WithTryCatchRuntime
    public void refreshAdapter() {
        if (tabProvider != null) {
            // Rebuilds from the provider's own list. resetTabs copies that list into this.tabs
            // before setTabs clears the provider's list, so the argument is not emptied partway
            // through the rebuild.
            resetTabs(tabProvider.getTabs());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifySelectedItems(int collectType, boolean isEditing, boolean isSelectedAll, @Nullable List<UserCollectItem> listOfSelected) {
        // Callbacks from a fragment whose collect type differs from the current page's are
        // ignored; for example, a page reporting type 3 while type 1 is shown changes nothing.
        if (currentFragment == null || currentFragment.getCollectType() != collectType) {
            return;
        }

        // UI processing
        updateEdit(isEditing);
        // updateEdit runs first because updateBottomLayout does nothing unless the panel is
        // already visible.
        updateBottomLayout(listOfSelected == null ? 0 : listOfSelected.size());
    }

    @Override
    @WithTryCatchRuntime
    public void updateTipView(boolean isNotifyEnable) {
        // The tip bar stays hidden.
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoveCollectDone(boolean isRemoveLocal, boolean isDeleteAll, boolean isSuccess) {
        if (currentFragment != null) {
            if (isSuccess) {
                // When the removal was not done locally, the presenter also deletes the selected
                // items; the selection is read before removeSelected updates the fragment.
                if (!isRemoveLocal) {
                    presenter.deleteCollectItems(this, isDeleteAll, currentFragment.getListOfSelected(), false);
                }
                currentFragment.removeSelected();
            }

            // A page left with no items exits edit mode and shows its empty view; otherwise the
            // buttons and the panel counts are refreshed for the items that remain.
            if (!currentFragment.hasContent()) {
                currentFragment.setEditing(false);
                currentFragment.showEmptyView();
            } else {
                updateEdit(currentFragment.isEditing());
                List<UserCollectItem> listOfSelected = currentFragment.getListOfSelected();
                updateBottomLayout(listOfSelected == null ? 0 : listOfSelected.size());
            }
        }
        // Runs on success, on failure and when currentFragment is null alike, closing the frame
        // shown by handleBottomRightClick.
        hideLoading();
    }

    // 登录状态改变
    @Override
    @WithTryCatchRuntime
    public void whenLoginChanged(boolean login) {
        // The login argument is not used; the state is read from LoginHelper instead.
        updateLoginView(LoginHelper.getInstance().isLoggedIn());

        // When logged in, the presenter syncs the user's collection; when logged out, the tabs are
        // rebuilt from the provider's list.
        if (LoginHelper.getInstance().isLoggedIn()) {
            // 同步某用户的收藏列表
            presenter.syncCollect(MyCollectionActivity.this);
        } else {
            refreshAdapter();
        }
    }

    // ---------UI processing部分-----------

    @WithTryCatchRuntime
    private void setCurrentTabTitle() {
        if (viewPager == null || tabs == null || tabs.isEmpty() || currentTabText == null) {
            return;
        }
        // The title follows the pager's current index into tabs.
        int position = viewPager.getCurrentItem();
        currentTabText.setText(tabs.get(position).name);
    }

    @WithTryCatchRuntime
    private void updateEdit(boolean isEditting) {
        // Edit mode is shown only when it is requested and the current page has items: the cancel
        // button and bottom panel become visible and the tab strip is hidden.
        if (currentFragment != null && currentFragment.hasContent()
                && isEditting) {
            cancelEditButton.setVisibility(View.VISIBLE);
            startEditButton.setVisibility(View.GONE);
            tabArea.setVisibility(View.GONE);
            showBottomPanel();

        } else {
            cancelEditButton.setVisibility(View.GONE);
            // The start-edit button is offered only when the current page has something to edit.
            startEditButton.setVisibility(currentFragment != null && currentFragment.hasContent() ?
                                          View.VISIBLE : View.GONE);
            tabArea.setVisibility(View.VISIBLE);
            hideBottomPanel();
        }
    }

    @WithTryCatchRuntime
    private void updateBottomLayout(int selected) {
        // Counts are written only while the panel is visible.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        int total = currentFragment == null ? 0 :
                (currentFragment.getItems() == null ? 0 : currentFragment.getItems().size());
        // For example, 5 of 5 selected shows the cancel-all label with a delete count of 5; 2 of 5
        // shows the select label with a count of 2; 0 of 5 shows the select label and the plain
        // delete label.
        if (selected == total) {
            bottomLeftText.setText(R.string.play_record_cancel_all);
            bottomRightText.setText(getString(R.string.me_favorite_btm_btn_delete_count, String.valueOf(selected)));
        } else {
            bottomLeftText.setText(R.string.me_favorite_btm_btn_select);
            if (selected > 0) {
                bottomRightText.setText(getString(R.string.me_favorite_btm_btn_delete_count, String.valueOf(selected)));
            } else {
                bottomRightText.setText(R.string.me_favorite_btm_btn_delete);
            }
        }
    }

    @WithTryCatchRuntime
    private void updateLoginView(boolean isLogin) {
        if (isLogin) {
            loginArea.setVisibility(View.GONE);
        } else {
            loginArea.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void initTop() {
        // The back, cancel and start-edit buttons go to their handlers by method reference and
        // bypass onClick.
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        cancelEditButton = findViewById(R.id.cancel_edit);
        cancelEditButton.setOnClickListener(this::onCancelEditClicked);

        startEditButton = findViewById(R.id.start_edit);
        startEditButton.setOnClickListener(this::onStartEditClicked);

        currentTabText = findViewById(R.id.current_tab);
    }

    @WithTryCatchRuntime
    private void findView() {
        bottomLayout = findViewById(R.id.btmLayout);
        bottomLeftText = findViewById(R.id.tvBtmLeft);
        bottomRightText = findViewById(R.id.tvBtmRight);
        loadingFrame = findViewById(R.id.loadingFrame);
        contentArea = findViewById(R.id.llContentArea);
        loginArea = findViewById(R.id.loginArea);

        emptyLayout = findViewById(R.id.emptyLayout);
        tabLayout = findViewById(R.id.stTab);
        tabArea = findViewById(R.id.stTabArea);
        viewPager = findViewById(R.id.vpPager);
        tipLayout = findViewById(R.id.llTip);
        settingText = findViewById(R.id.tvSetting);
    }

    @WithTryCatchRuntime
    private void onTitleBarGoEditClicked() {
        if (currentFragment != null) {
            currentFragment.setEditing(true);
        }
        updateEdit(true);
    }

    @WithTryCatchRuntime
    private void onTitleBarCancelEditClicked() {
        if (currentFragment != null) {
            currentFragment.setEditing(false);
        }
        updateEdit(false);
    }

    @WithTryCatchRuntime
    private void showBottomPanel() {
        // A slide-out still running is dropped without its end listener, so it cannot hide the
        // panel after this show.
        Animation running = bottomLayout.getAnimation();
        if (running != null && !running.hasEnded()) {
            running.setAnimationListener(null);
            bottomLayout.clearAnimation();
        }
        // If the panel is already visible, including after a slide-out was just cancelled above,
        // nothing more is done and the labels are kept.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // A newly shown panel starts with the select label and the plain delete label until
        // updateBottomLayout writes the counts.
        bottomLeftText.setText(R.string.me_favorite_btm_btn_select);
        bottomRightText.setText(R.string.me_favorite_btm_btn_delete);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        bottomLayout.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void hideBottomPanel() {
        // Visibility stays VISIBLE for the whole slide-out and becomes GONE only in the end
        // listener, which showBottomPanel removes if it interrupts the animation.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        animation.setAnimationListener(new AnimationEndListener2(){

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(animation);
    }

    /**
     * Builds tab views for MGSmartTabLayout from its own copy of the tab list and caches each view
     * by position so refreshView can recolor it.
     */
    public static class MainTabProvider implements MGSmartTabLayout.TabProvider {

        public final LayoutInflater inflater;
        public List<Tab> tabs = new ArrayList<>();
        public Map<Integer, View> tabViews = new HashMap<>();

        public MainTabProvider(@NonNull Context context, @Nullable List<Tab> tabs) {
            this.inflater = LayoutInflater.from(context);
            setTabs(tabs);
        }

        @WithTryCatchRuntime
        public void setTabs(List<Tab> tabs) {
            // A null list keeps the current tabs; any other list replaces them.
            if (tabs != null) {
                this.tabs.clear();
                this.tabs.addAll(tabs);
            }
        }

        @WithTryCatchRuntime
        public boolean hasContent() {
            return !tabs.isEmpty();
        }

        @WithTryCatchRuntime
        public List<Tab> getTabs() {
            return tabs;
        }

        @Override
        @WithTryCatchRuntime
        public View createTabView(@Nullable ViewGroup container, int position,
                                  @NonNull PagerAdapter adapter) {
            View tabView;
            // A cached view for this position is reused and rebound to the tab now at that
            // position, so after setTabs it shows the new name.
            if (tabViews.containsKey(position)) {
                tabView = tabViews.get(position);
            } else {
                tabView = inflater.inflate(R.layout.item_me_collect_tab, container, false);
            }
            Tab tab = tabs.get(position);
            tabView.setTag(tab);
            ((TextView) tabView).setText(tab.name);
            tabViews.put(position, tabView);
            return tabView;
        }

        @WithTryCatchRuntime
        public void refreshView(int position) {
            // Only cached views are touched: the TextView at position gets the full color, and
            // every other TextView gets the _50 color.
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View view = entry.getValue();
                if (!(view instanceof TextView)) {
                    continue;
                }
                TextView textView = (TextView) view;
                if (entry.getKey() == position) {
                    textView.setTextColor(view.getContext().getResources().getColor(R.color.color_FFFFFF));
                } else {
                    textView.setTextColor(view.getContext().getResources().getColor(R.color.color_FFFFFF_50));
                }
            }
        }
    }
}

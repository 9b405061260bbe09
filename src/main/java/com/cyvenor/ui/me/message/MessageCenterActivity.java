/*
 * Message center screen that pages through message lists in a ViewPager under a custom tab strip.
 * It shows four tabs (comment, like, vip, notice) normally, and only the first two when
 * AreaManager reports an overseas area. As a MessageCenterView it owns a MessageCenterPresenter,
 * which is created in onInitializeUI, started in onInitializeData and dropped in onDestroy.
 * showMessages forwards a loaded page to the fragment at that tab, and reloadAll recomputes unread
 * dots. Fragments, tab items and tab holders are parallel arrays indexed by tab position, and a
 * page view is reported on resume and on every page change.
 */
package com.cyvenor.ui.me.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.ui.me.message.paging.PageState;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.MgtvSmartTabLayout;
import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class MessageCenterActivity extends BaseActivity implements MessageCenterView {
    private static final String TAG = "MessageCenterActivity";
    private static final boolean DEBUG = false;

    public static final String START_INDEX_EXTRA = "EXTRA_START_INDEX";
    public static final int REQUEST_CODE = 13107;

    private View loadingFrame;
    private int startIndex;

    /**
     * Parallel to fragments and tabHolders, one entry per tab position; tabItems and fragments are
     * sized 2 or 4 by the same area check.
     */
    private MessageCenterActivity.TabItem[] tabItems;
    private TabHolder[] tabHolders;
    private MessageListFragmentBase[] fragments;

    private MgtvSmartTabLayout tabLayout;
    private MgViewPager viewPager;

    /**
     * Null before onInitializeUI and after onDestroy, so each use checks it.
     */
    @Nullable
    private MessageCenterPresenter presenter;


    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // A missing extra starts on tab 0.
        startIndex = intent.getIntExtra(START_INDEX_EXTRA, 0);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        presenter = new MessageCenterPresenter(this);

        CustomizeTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte type) {
                // Only a title-bar event of type 1 closes the screen; other types are ignored.
                if (1 == type) {
                    finish();
                }
            }
        });

        tabLayout = findViewById(com.cyvenor.personalcenter.R.id.indicatorLayout);
        viewPager = findViewById(com.cyvenor.personalcenter.R.id.viewPager);
        // Fragments and the pager adapter must exist before setupTabs, which attaches the tab
        // layout to the pager and may jump to startIndex.
        setupFragments();
        setupTabs();

        loadingFrame = findViewById(R.id.loadingFrame);
        // An empty click handler makes the overlay consume taps, so views underneath can't be
        // pressed while it shows.
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);

    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        if (null != presenter) {
            presenter.registerEventBus();
            presenter.refreshRepository();
        }
    }


    @Override
    protected void onDestroy() {
        if (null != presenter) {
            // The presenter is released and cleared before super.onDestroy, so later callbacks
            // that check for null skip it.
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != presenter) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginRequired() {
        DialogUtils.setViewVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void showLoggedOut() {
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void reloadAll() {
        // Recomputes each tab's unread dot. A tab is highlighted only if it isn't the current page
        // and MessageUnreadHelper reports unread for its message type. For example, on page 1 with
        // unread messages on tabs 1 and 3, only tab 3 gets a dot.
        if ((null == tabItems) || (0 >= tabItems.length)) {
            return;
        }

        if (null == viewPager) {
            return;
        }
        int currentPosition = viewPager.getCurrentItem();

        // The loop always runs four times; on the two-tab layout getTabHolder and getTabItem
        // return null for indices 2 and 3, so those are skipped.
        for (int i = 0; 4 > i; i++) {
            TabHolder tabHolder = getTabHolder(i);
            if (null == tabHolder) {
                continue;
            }

            TabItem tabItem = getTabItem(i);
            if (null == tabItem) {
                continue;
            }

            boolean highlighted = (currentPosition != i) && MessageUnreadHelper.hasUnread(MessageConstants.TabPositions.toMessageType(i));
            // Only tabs whose state changed are rebound and redrawn.
            if (highlighted == tabItem.highlighted) {
                continue;
            }

            tabItem.highlighted = highlighted;
            bindTab(tabHolder, tabItem);

            tabHolder.tabView.postInvalidate();
        }
    }

    @Override
    public void showMessages(int type, @Nullable PageState states) {
        if (!MessageConstants.TabPositions.isValidTab(type)) {
            return;
        }

        if ((null == fragments) || (0 >= fragments.length)) {
            return;
        }

        // type is used directly as the tab index into fragments.
        MessageListFragmentBase fragment = fragments[type];
        if (null == fragment) {
            return;
        }

        fragment.onDataLoaded(states);
    }

    @Nullable
    protected MessageCenterPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutResourceId() {
        return com.cyvenor.personalcenter.R.layout.activity_message_center;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (viewPager != null) {
            // The current page index serves as the page id for both reports.
            StatisticsHelper.reportPage("", String.valueOf(viewPager.getCurrentItem()));
            OtherPvLob obj = new OtherPvLob();
            obj.cpid = String.valueOf(viewPager.getCurrentItem());
            obj.stid = GlobalState.getInstance().channelId;
            obj.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
            ReportManager.getInstance().reportPv("user_message", obj);
        }
    }

    private void setupFragments() {
        // Four tabs normally, two for the overseas area.
        int count=4;
        // 国际版
        if(AreaManager.getInstance().isOverseasArea()){
            count=2;
        }

        // Keeping count - 1 offscreen pages holds every fragment alive, e.g. 3 neighbours for 4
        // tabs, so lists aren't rebuilt on swipes.
        viewPager.setOffscreenPageLimit(count - 1);
        fragments = new MessageListFragmentBase[count];
        // Tabs 0 and 1 both use the comment list; requestPage sets each fragment's tab position,
        // which later chooses its message type.
        fragments[0] = new MessageCommentFragment().requestPage(0);
        fragments[1] = new MessageCommentFragment().requestPage(1);
        // 国际版 不展示系统消息
        if(!AreaManager.getInstance().isOverseasArea()) {
            fragments[2] = new MessageNoticeFragment().requestPage(2);
            fragments[3] = new MessageNoticeFragment().requestPage(3);
        }
        viewPager.setAdapter(new PrimaryFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Out-of-range positions yield null instead of throwing.
                if ((position < 0) || (position >= getCount())) {
                    return null;
                }
                return fragments[position];
            }
        });
    }

    private void setupTabs() {
        int count=4;
        // 国际版
        if(AreaManager.getInstance().isOverseasArea()){
            count=2;
        }

        tabItems = new TabItem[count];
        tabItems[0] = new TabItem(getString(com.cyvenor.personalcenter.R.string.message_center_tab_comment));
        tabItems[1] = new TabItem(getString(com.cyvenor.personalcenter.R.string.message_center_tab_like));
        if(!AreaManager.getInstance().isOverseasArea()) {
            tabItems[2] = new TabItem(getString(com.cyvenor.personalcenter.R.string.message_center_tab_vip));
            tabItems[3] = new TabItem(getString(com.cyvenor.personalcenter.R.string.message_center_tab_notice));
        }

        for (int i = 0; count > i; i++) {
            // Initial dots come from the unread state of each tab's message type; tab 0 is then
            // forced off regardless.
            tabItems[i].highlighted = MessageUnreadHelper.hasUnread(MessageConstants.TabPositions.toMessageType(i));
        }
        // 评论默认隐藏
        tabItems[0].highlighted=false;

        // Each tab takes a quarter of the screen width even with two tabs, e.g. 1080 px gives 270
        // px per tab.
        final int tabWidth = ScreenUtil.getScreenWidth(this) / 4;
        tabHolders = new TabHolder[tabItems.length];
        tabLayout.setTabGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(MessageCenterActivity.this)
                        .inflate(R.layout.item_message_center_indicator, container, false);
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                params.width = tabWidth;
                tabView.setLayoutParams(params);

                TabHolder tabHolder = new TabHolder(tabView);
                // The holder is stored before the bounds checks, so position must stay below
                // tabHolders.length, which equals tabItems.length.
                tabHolders[position] = tabHolder;

                if (null == tabItems) {
                    return tabView;
                }

                if ((0 > position) || (position >= tabItems.length)) {
                    return tabView;
                }

                TabItem tabItem = tabItems[position];
                // A null tab item hides its tab view.
                if (null == tabItem) {
                    tabView.setVisibility(View.GONE);
                    return tabView;
                }

                tabView.setVisibility(View.VISIBLE);
                bindTab(tabHolder, tabItem);
                return tabView;
            }
        });


        // On each page change: report the page view, clear the selected tab's dot, and tell every
        // fragment which position is now selected.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                StatisticsHelper.reportPage("", String.valueOf(viewPager.getCurrentItem()));
                OtherPvLob obj = new OtherPvLob();
                obj.cpid = String.valueOf(viewPager.getCurrentItem());
                obj.stid = GlobalState.getInstance().channelId;
                obj.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
                ReportManager.getInstance().reportPv("user_message", obj);

                TabHolder tabHolder = getTabHolder(position);
                TabItem tabItem = getTabItem(position);
                if ((null != tabHolder) && (null != tabItem) && tabItem.highlighted) {
                    tabItem.highlighted = false;
                    bindTab(tabHolder, tabItem);
                    tabHolder.tabView.postInvalidate();
                }


                if ((null != fragments) && (0 < fragments.length)) {
                    for (MessageListFragmentBase fragment : fragments) {
                        if (null != fragment) {
                            fragment.onTabSelected(position);
                        }
                    }
                }

            }
        });

        tabLayout.setViewPager(viewPager);
        // The pager already shows page 0, so no page-change callback fires and only fragment 0 is
        // told directly. A positive index within range is selected through the pager, which fires
        // onPageSelected. Any other value stays on page 0 without that call.
        if (0 == startIndex) {
            if ((null != fragments) && (0 < fragments.length)) {
                fragments[startIndex].onTabSelected(startIndex);
            }
        } else if ((0 < startIndex) && (startIndex < tabHolders.length)) {
            viewPager.setCurrentItem(startIndex);
        }

    }

    @Nullable
    private MessageCenterActivity.TabHolder getTabHolder(int index) {
        if (null == tabHolders) {
            return null;
        }

        if ((0 <= index) && (index < tabHolders.length)) {
            return tabHolders[index];
        }

        return null;
    }

    @Nullable
    private TabItem getTabItem(int index) {
        if (null == tabItems) {
            return null;
        }

        if ((0 <= index) && (index < tabItems.length)) {
            return tabItems[index];
        }

        return null;
    }


    /**
     * Shows the title, and shows or hides the unread dot according to the item's highlighted flag.
     */
    private void bindTab(@NonNull TabHolder tabHolder, @NonNull TabItem tabItem) {
        tabHolder.nameView.setText(UrlUtils.toSafeText(tabItem.title));
        DialogUtils.setViewVisibility(tabHolder.highlightPoint, tabItem.highlighted ? View.VISIBLE : View.GONE);
    }

    /**
     * A null context does nothing; startIndex is passed through the START_INDEX_EXTRA extra.
     */
    public static void start(Context context, int startIndex) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(START_INDEX_EXTRA, startIndex);
        context.startActivity(intent);
    }


    /**
     * highlighted is mutable: reloadAll and onPageSelected change it, and bindTab applies it.
     */
    private final class TabItem {
        private String title;
        private boolean highlighted;

        private TabItem(String title) {
            this.title = title;
        }
    }

    private final class TabHolder {
        private View tabView;
        private TextView nameView;
        private View highlightPoint;

        private TabHolder(View tabView) {
            this.tabView = tabView;
            this.nameView = tabView.findViewById(R.id.tvName);
            this.highlightPoint = tabView.findViewById(R.id.highlightPoint);
        }
    }
}

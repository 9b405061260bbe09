/*
 * Shows the current user's follow and fans lists as two pages of a ViewPager with a
 * SmartTabLayout, and reports page statistics. onInitializeData requests user info, and the first
 * response, success or failure, goes through handleUserInfo to setupTabs, which builds the pager
 * once and sets uiReady. After that, item clicks from either page are delayed by DELAY_MS through
 * LoadHandler and request user info again; those responses go to renderUserInfo instead. On resume
 * and on each page change, onLoginRequired picks pageTag and a position id from the current page
 * before both are reported.
 */
package com.cyvenor.ui.videoclips.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.UserUtil;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.live.R;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.videoclips.bean.FollowUserInfoEntity;
import com.cyvenor.ui.videoclips.follow.fragment.FollowUserFragment;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注详情页
 */
public class FollowDetailActivity extends BaseActivity {

    /**
     * Filled by FollowDetailActivity_ViewBinding; the tab layout and pager ids come from the
     * personalcenter module's R, the back button from the live module's R.
     */
    @BindView(com.cyvenor.personalcenter.R.id.indicatorLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(com.cyvenor.personalcenter.R.id.viewPager)
    MgViewPager mViewPager;

    /**
     * Created lazily by the pager adapter in setupTabs and returned again on later getItem calls,
     * so their listener and arguments are set only once.
     */
    private FollowUserFragment fansFragment = null;
    private FollowUserFragment followFragment = null;

    /**
     * Follow title first, fans title second, so each index matches the pager position it labels.
     */
    private List<String> titles;
    private TabViewFactory tabViewFactory;

    private static final int DEFAULT_TYPE = 0;
    /**
     * Passed to each FollowUserFragment as its "extra_type" argument: follow for page 0, fans for
     * page 1.
     */
    public static final int TYPE_FOLLOW = 1, TYPE_FANS = 2;

    public static final class TabType {
        public static final int TAB_2 = 2;
        public static final int TAB_0 = 0;
        public static final int TAB_1 = 1;

        /**
         * Source retention means the Type annotation only marks ints at compile time and leaves
         * nothing in the class file.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

    /**
     * Written by onLoginRequired as a side effect and read right after it by
     * StatisticsHelper.reportPageTag.
     */
    private String pageTag;

    @Override
    protected void onResume() {
        super.onResume();
        // Must run before reportPageTag, because it is what sets pageTag for the page now shown.
        String vid = onLoginRequired();
        StatisticsHelper.reportPageTag(pageTag, "");
        StatisticsHelper.reportPositionId(vid, "");//位置id
    }

    /**
     * 页面相关变量
     */
    private String onLoginRequired() {
        // Page 1 is the fans page, as is a pager whose tabs are not built yet when the TAB extra
        // asks for fans. Page 0, any other index, or a pager not yet bound falls back to the
        // follow page's tag and position id.
        String vid;
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == 1
                    || (mViewPager.getAdapter() == null && "fans".equals(getIntent().getStringExtra("TAB")))) {
                pageTag = "noah_mineFans";
                vid = "100010";//关注粉丝页面的宝成位
            } else {
                pageTag = "noah_mineFollow";
                vid = "100009";//关注页页面的宝成位
            }
        } else {
            pageTag = "noah_mineFollow";
            vid = "100009";//关注页页面的宝成位
        }
        return vid;
    }

    @Override
    protected int getLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_videoclips_follow_deatil;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The back button behaves exactly like the system back key.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Each click posts message 0 with userType in arg1 after 300 ms. For example, userType 2
     * reaches LoadHandler as loadUserInfo(2), and since uiReady is true by then, the result goes
     * to renderUserInfo(data, 2).
     */
    private FollowItemListener itemListener = new FollowItemListener() {
        @Override
        public void onFollowItemClick(int userType) {
            loadHandler.sendMessageDelayed(Message.obtain(loadHandler, 0, userType, -1), DELAY_MS);
        }
    };

    /**
     * Decides where a user-info response goes: false builds the tabs, true hands the data to
     * renderUserInfo.
     */
    private boolean uiReady;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it in
     * onInitializeData.
     */
    private LoadHandler loadHandler;

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Reset here so the first response after this call builds the tabs.
        uiReady = false;
        loadHandler = new LoadHandler();
        // -1 is the type for the first load; it is carried unchanged to handleUserInfo.
        loadUserInfo(-1);
    }

    /**
     * 初始化tab
     */
    private void setupTabs(int count1, int count2) {
        titles = new ArrayList<>();
        titles.add(getString(com.rallerel.imgo.activity.R.string.noah_message_focus));
        titles.add(getString(com.rallerel.imgo.activity.R.string.noah_message_fans));

        tabViewFactory = new TabViewFactory(this, titles);
        mSmartTabLayout.setCustomTabView(tabViewFactory);
        // With only two pages, a limit of 2 keeps both fragments alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PrimaryFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Position 0 is the follow list and 1 the fans list; getCount returns 2, so no
                // other position is requested.
                if (position == 0) {
                    if (followFragment == null) {
                        followFragment = new FollowUserFragment();
                        followFragment.setFollowItemListener(itemListener);
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_type", TYPE_FOLLOW);
                        followFragment.setArguments(bundle);
                    }
                    fragment = followFragment;

                } else if (1 == position) {
                    if (fansFragment == null) {
                        fansFragment = new FollowUserFragment();
                        fansFragment.setFollowItemListener(itemListener);
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_type", TYPE_FANS);
                        fansFragment.setArguments(bundle);
                    }
                    fragment = fansFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        //此处默认定位到关注页面
        String mTab = getIntent().getStringExtra("TAB");
        // Only the exact string "fans" opens page 1; a missing extra or any other value opens page
        // 0.
        if ("fans".equals(mTab)) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
        // Added after setCurrentItem, so the start page is reported by onResume and not by this
        // listener.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                String vid = onLoginRequired();
                StatisticsHelper.reportPageTag(pageTag, "");
                StatisticsHelper.reportPositionId(vid, "");//位置id
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Attached last because the tab layout builds its tabs from the pager's adapter through
        // tabViewFactory.
        mSmartTabLayout.setViewPager(mViewPager);
        // From now on, responses go to renderUserInfo instead of rebuilding the tabs.
        uiReady = true;
    }

    private static final int DELAY_MS = 300;

    private class LoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0, posted by itemListener, triggers a reload; other codes are ignored.
            switch (msg.what) {
                case 0:
                    loadUserInfo(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps one tab view per position, so asking again for a position returns the same view with
     * its title set again.
     */
    private static class TabViewFactory implements SmartTabLayout.TabProvider {

        private final LayoutInflater inflater;
        private List<String> titles;
        private Map<Integer, View> viewCache;

        public TabViewFactory(Context context, @NonNull List<String> titles) {
            viewCache = new HashMap<>();
            inflater = LayoutInflater.from(context);
            this.titles = titles;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tabView;
            if (viewCache.containsKey(position)) {
                tabView = viewCache.get(position);
            } else {
                // attachToRoot is false because the tab layout adds the returned view itself; the
                // container only supplies layout params.
                tabView = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_videoclips_follow_detail_tab, container, false);
            }
            TextView textView = tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            // Position must be below titles.size(); the two titles match the adapter's two pages.
            textView.setText(titles.get(position));

            // Below Lollipop, the day or night skin is applied by hand to SkinnableTextView
            // titles.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && textView instanceof SkinnableTextView) {
                SkinnableTextView tv = (SkinnableTextView) textView;
                tv.applyDayNight();
            }
            viewCache.put(position, tabView);
            return tabView;
        }

        public void onPositionSelected(int position) {
        }

        public void clear() {
            // Dropping the cache makes the next createTabView call inflate fresh views.
            viewCache.clear();
        }
    }

    /**
     * Because both success and failure lead here, the tabs get built even when the first request
     * fails, using zero counts.
     */
    private void handleUserInfo(FollowUserInfoEntity userInfoEntity, int type) {
        if (!uiReady) {
            if (userInfoEntity != null && userInfoEntity.data != null) {
                setupTabs(userInfoEntity.data.followCount, userInfoEntity.data.fansCount);
            } else {
                setupTabs(0, 0);
            }
        } else {
            renderUserInfo(userInfoEntity, type);
        }
    }

    /**
     * Without a TAB extra, the follow page is shown first.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FollowDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Pass "fans" to open on the fans page; any other value opens the follow page.
     */
    public static void startWithTab(Context context, String TAB) {
        Intent intent = new Intent(context, FollowDetailActivity.class);
        intent.putExtra("TAB", TAB);
        context.startActivity(intent);
    }

    /**
     * Requests info for the current user's uuid with caching on. previewCache does nothing, so
     * only success and failure reach handleUserInfo, and failure passes null data.
     */
    private void loadUserInfo(final int type) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("userId", UserUtil.getUuid());

        getHttpTask().setCacheEnabled(true).request("https://api.example/tiny/v1/user/info", httpParams, new ImgoHttpCallBack<FollowUserInfoEntity>() {
            @Override
            public void previewCache(FollowUserInfoEntity data) {

            }

            @Override
            public void success(FollowUserInfoEntity data) {
                handleUserInfo(data, type);
            }

            @Override
            public void failed(@Nullable FollowUserInfoEntity data, int source, int errNo, @Nullable String msg, @Nullable Throwable tr) {
                handleUserInfo(null, type);
            }

        });
    }

    private void renderUserInfo(FollowUserInfoEntity userInfoEntity, int type) {

    }

    /**
     * The int a page passes in is used by itemListener as the type forwarded to loadUserInfo.
     */
    public interface FollowItemListener {
        void onFollowItemClick(int position);
    }

}

/*
 * Shows a two-tab recommendation page under a search bar. onInitializeUI reads the launch keyword,
 * wires the pager to two list fragments and attaches custom tab views. Each resume re-requests a
 * keyword from the server; a successful response is stored in searchKeyword and posted as message
 * 1, which onHandleMessage writes into the search text. currentTab, changed only by tab clicks,
 * picks the tracking value "2" or "3" used in onResume, onPause and the click listener. Tapping
 * the search bar records a click and opens FantuanSearchActivity with the keyword the page was
 * launched with.
 */
package com.cyvenor.ui.fantuan.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.PageSourceTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.entity.FantuanSearchKeywordEntity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

@Route(path = "/mgtv/FantuanRecommendActivity")
public class FantuanRecommendActivity extends BaseActivity implements SmartTabLayout.TabProvider {
    /**
     * Intent extra key, written by start and read once in onInitializeUI.
     */
    private static final String KEY_SEARCH_KEYWORD = "key_search_keyword";

    @BindView(R.id.rlSearchBg)
    RelativeLayout mRlSearchBg;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.etSearchKeyword)
    TextView mEtSearchKeyword;

    @BindView(R.id.stlChannel)
    SmartTabLayout mStlChannel;

    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Keyword from the launching intent. It is what the search bar passes on, even after the shown
     * text is replaced by the fetched keyword.
     */
    String initialKeyword;
    /**
     * Set by the keyword request callback and read when message 1 is handled.
     */
    private String searchKeyword;
    /**
     * Index of the last clicked tab: 0 maps to tracking value "2", any other index to "3", the
     * same split the pager uses for fragment types.
     */
    int currentTab = 0;
    /**
     * Matches the second tab, the one titled with the "show" string in createTabView.
     */
    public static final int TAB_INDEX_SHOW = 1;

    /**
     * A null or empty keyword is allowed; onInitializeUI then leaves the layout's own text in
     * place.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, FantuanRecommendActivity.class);
        intent.putExtra(KEY_SEARCH_KEYWORD, keyword);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        BigDataErrorReporter.getSession().pageModule = "fantuan";
        // Runs on every resume, so the displayed keyword is refreshed each time the page comes
        // back.
        loadSearchKeyword();
        // Source and ref are set before startPage, using the same tab mapping that onPause passes
        // to endPage.
        PageSourceTracker.setSourceAndRef("fantuan_morefantuan", currentTab == 0 ? "2" : "3");
        PageSourceTracker.setSubSource("", currentTab == 0 ? "" : "");
        BigDataStatistics.getInstance().startPage();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page record opened in onResume, with the ref of the tab selected at that
        // moment.
        BigDataStatistics.getInstance().endPage(getClass().getSimpleName(), "7205", currentTab == 0 ? "2" : "3");

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Must be set before setViewPager below, because the tab strip builds its tab views
        // through createTabView when the pager is attached.
        mStlChannel.setCustomTabView(FantuanRecommendActivity.this);
        initialKeyword = getIntent().getStringExtra(KEY_SEARCH_KEYWORD);
        if (!TextUtils.isEmpty(initialKeyword)) {
            mEtSearchKeyword.setText(initialKeyword);
        }
        mRlSearchBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example pageParams "a=1" and fpid "x" give "a=1&fpid=x"; the leading empty
                // string forces string concatenation of both values.
                String create3Info = "" + GlobalConfig3.getInstance().pageParams + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData(
                    "fantuan",
                    "4",
                        create3Info
                );
                BigDataReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
                FantuanSearchActivity.start(FantuanRecommendActivity.this, initialKeyword);
            }
        });
        // The adapter builds each page only when the fragment manager has no fragment for it;
        // position 0 gets type "2" and every other position type "3".
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FantuanSearchRecommendListFragment fragment = new FantuanSearchRecommendListFragment();
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putString("bundle_key_type", "2");
                } else {
                    bundle.putString("bundle_key_type", "3");
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Two pages, matching the two titles createTabView can produce.
                return 2;
            }
        });
        mStlChannel.setViewPager(mViewpager);
        mStlChannel.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Updates tracking at once so it reflects the clicked tab without waiting for the
                // next resume.
                currentTab = position;
                PageSourceTracker.setSourceAndRef("fantuan_morefantuan", currentTab == 0 ? "2" : "3");
                PageSourceTracker.setSubSource("", currentTab == 0 ? "" : "");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @WithTryCatchRuntime
    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // The inflated root is cast to TextView below, so the tab layout's root view must be a
        // TextView.
        final View view = getLayoutInflater().inflate(R.layout.item_fantuan_recommend_tab, container, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Each tab takes half the screen width so the two tabs fill it, e.g. 1080 px gives 540 px
        // per tab.
        lp.width = ScreenUtil.getScreenWidth((Context) FantuanRecommendActivity.this) / 2;
        view.setLayoutParams(lp);
        TextView titleTv = (TextView) view;
        if (position == 0) {
            titleTv.setText(com.rallerel.player.R.string.follow_recommend_title_star);
        } else {
            titleTv.setText(com.rallerel.player.R.string.follow_recommend_title_show);
        }
        return view;
    }

    /**
     * Sends a GET with empty params; called from onResume and when the reload event arrives.
     */
    private void loadSearchKeyword() {
        ImgoHttpParams params = new ImgoHttpParams();
        getRequester().setOption(true).get("https://api.example/fantuan/soKeyword", params, new ImgoHttpCallBack<FantuanSearchKeywordEntity>() {
            @Override
            public void success(FantuanSearchKeywordEntity data) {
                applySearchKeyword(data);
            }

            @Override
            public void previewCache(FantuanSearchKeywordEntity data) {

            }

            // A null entity or null payload is dropped. Otherwise the keyword is stored and
            // message 1 is posted, so the text view is updated in onHandleMessage.
            public void applySearchKeyword(FantuanSearchKeywordEntity data) {
                if (data == null || data.data == null) {
                    return;
                }
                searchKeyword = data.data.keyword;
                FantuanRecommendActivity.this.sendMessage(1);
            }


            @Override
            public void failed(@Nullable FantuanSearchKeywordEntity data, int fromCache, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                reportFailure(data, fromCache, errorCode, errorMsg, throwable);
            }

            // Runs the base failure handling first, then reports the message, the request URL
            // (null when no request info exists), the error code and the cache flag as strings.
            public void reportFailure(@Nullable FantuanSearchKeywordEntity data, int fromCache, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.failed(data, fromCache, errorCode, errorMsg, throwable);
                String url = getRequestInfo() != null ? getRequestInfo().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(errorCode), String.valueOf(fromCache));
            }
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only message 1 is handled here; a null searchKeyword shows as empty text.
        if (msg.what == 1) {
            mEtSearchKeyword.setText(searchKeyword);
        }
    }


    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int type = event.getCategory();
        int action = event.getEventCode();
        // Reload the keyword for this event type and action
        if (1507328 == type && action == 16) {
            loadSearchKeyword();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fantuan_recommend;
    }
}

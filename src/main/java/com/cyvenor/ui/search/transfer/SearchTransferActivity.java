/*
 * Shows a search transfer page whose content comes from a server URL passed in the launching
 * intent, plus a banner ad. The launchers put the URL, page type, keyword and chat-room flag into
 * an intent; onIntentAction keeps both the raw URL and a cleaned copy, and requestTransferData
 * fetches from the cleaned one. A successful response picks either an image header or the title
 * bar, then renderResult builds either one tab per filter item or a single tab, with
 * setupFilterTabs deciding which by the filter layout's visibility. Page views are reported on
 * every resume and on every tab change, using the shared keyword and pageType fields. Ad events
 * route clicks to a schema activity, a download confirmation dialog, or a full or half-screen web
 * page.
 */
package com.cyvenor.ui.search.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlCleaner;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import route.Router;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.loader.MgmiSdk;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SearchTransferResultEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.reporter.data.pv.lob.SearchPvLob;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.common.adapter.ChannelFragmentAdapter;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchResultFilterBean;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchTransferActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and startForResult and read in onIntentAction;
     * EXTRA_IS_FROM_CHAT_ROOM is also copied into every fragment's arguments.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PAGE_TYPE = "pagetype";
    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_IS_FROM_CHAT_ROOM = "key_is_from_chat_room";
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.stlChannel)
    SmartTabLayout mStlChannel;
    @BindView(R.id.filter_layout)
    LinearLayout mFilterLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mVpPager;

    @BindView(R.id.flImageTitle)
    FrameLayout mFlImageTitle;
    @BindView(com.cyvenor.live.R.id.ivImage)
    ImageView mIvImage;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Passed as the priority of the banner ad request in onLoginRequired.
     */
    private static final int AD_BANNER_ID = 9000107;
    @BindView(R.id.rlAdLayout)
    public RelativeLayout rlAdLayout;

    /**
     * Assigned from MgmiSdk.loadAd, which can return null; the ad listener attaches it to
     * rlAdLayout only when it is non-null.
     */
    @Nullable
    private AdsLoaderView adWidget;
    /**
     * Holds the cleaned URL once onIntentAction has run; every request, including those handed to
     * non-default tabs, goes to this URL.
     */
    private String entryUrl;
    /**
     * Starts from the intent and is replaced by the selected filter item's page type on each tab
     * change, so later onResume reports use the current tab.
     */
    String pageType;
    /**
     * Starts from the intent but is overwritten with the response's query in renderResult.
     */
    String keyword;
    /**
     * The URL exactly as received, kept only so getParamValue can find which filter value the page
     * was opened with.
     */
    private String originalUrl;
    private boolean fromChatRoom;
    SearchBoxReporter statistician;
    /**
     * Set only when a response carries a float image; the image click handler does nothing while
     * it is null.
     */
    SearchTransferResultEntity.DataBeanX.TopFloatImg topFloatImg;
    /**
     * At most one download dialog is tracked here; showDownloadDialog dismisses the previous one
     * before replacing it.
     */
    private CommonExceptionDialog confirmDialog;

    /**
     * The reporter is created before the request because the tab listener and the image click
     * handler both report through it. The transfer request and the ad load start one after the
     * other and finish independently.
     */
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        statistician = SearchBoxReporter.create(this);
        requestTransferData();
        onLoginRequired();
    }

    /**
     * Reports a page view on every resume. sobody joins the operator with PvLobBuffer.third using
     * "&" only when third is non-empty: operator "a" with third "b" gives "a&b", with an empty
     * third just "a".
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendPVData("94", pageType);
        SearchPvLob searchPvLob = new SearchPvLob();
        searchPvLob.cpid = pageType;
        searchPvLob.skw = keyword;
        searchPvLob.sobody = GlobalState.getInstance().operator + (TextUtils.isEmpty(PvLobBuffer.third) ? "" : "&" + PvLobBuffer.third);
        ReportManager.getInstance().reportPv("so_mid", searchPvLob);
        ReportManager.getInstance().reportEvent("c_somid", "so_mid", null);
    }

    /**
     * Reports through the inherited pvSourceEvent with the current keyword, then notifies
     * ReportHelper that a page view was sent.
     */
    @Override
    @WithTryCatchRuntime
    protected void sendPVData(String pageid, String type) {
        pvSourceEvent.report(pageid, type, keyword, false);
        ReportHelper.afterPvSent();
    }

    /**
     * Relies on entryUrl having been set by onIntentAction. The same five device parameters are
     * rebuilt in renderResult for the non-default tabs, so a change here should be mirrored there.
     */
    private void requestTransferData() {
        HttpParams params = new HttpParams();
        params.put("device", DeviceInfo.getDevice());
        params.put("appVersion", DeviceInfo.getAppVersion());
        params.put("osType", "android");
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("did", DeviceInfo.getDeviceId());
        getTaskStarter().setCacheEnabled(true).startTask(entryUrl, params, new ImgoHttpCallBack<SearchTransferResultEntity>() {
            @Override
            public void failed(@Nullable SearchTransferResultEntity result, int httpStatus, int code, @Nullable String msg,
                    @Nullable Throwable throwable) {
                super.failed(result, httpStatus, code, msg, throwable);
            }

            // Does nothing with a cached preview, so the screen is only filled from success.
            @Override
            public void previewCache(SearchTransferResultEntity result) {
            }

            @WithTryCatchRuntime
            @Override
            public void success(SearchTransferResultEntity result) {
                // If the result, its data or its contents is missing, nothing on screen changes
                // and no tabs are created.
                if (result != null && result.data != null && result.data.contents != null) {
                    // With a float image the image header replaces the title bar; the title text
                    // is still set on the hidden bar below.
                    if (result.data.topFloatImg != null) {
                        mFlImageTitle.setVisibility(View.VISIBLE);
                        mTitleBar.setVisibility(View.GONE);
                        ImageLoader.load(mIvImage, result.data.topFloatImg.img, com.teltenix.R.drawable.image_placeholder);
                        topFloatImg = result.data.topFloatImg;
                    } else {
                        mFlImageTitle.setVisibility(View.GONE);
                        mTitleBar.setVisibility(View.VISIBLE);
                    }
                    mTitleBar.setTitleText(result.data.title);
                    renderResult(result);
                }
            }
        });
    }

    /**
     * Must run setupFilterTabs first, because the filter layout's visibility it sets chooses the
     * branch: visible means the first filter group has two or more items and each gets its own
     * tab, otherwise a single tab receives the whole data.
     */
    public void renderResult(@NonNull SearchTransferResultEntity entity) {
        SearchTransferResultEntity.DataBeanX data = entity.data;
        keyword = data.query;
        setupFilterTabs(data.listItems);
        List<ChannelFragmentAdapter.FragmentTab> fragments = new ArrayList<>();
        if (mFilterLayout.getVisibility() == View.VISIBLE) {
            int defaultItemIndex = 0;
            // Only the first filter group is turned into tabs; any later groups are ignored here.
            SearchResultFilterBean filterBean = data.listItems.get(0);
            for (int i = 0; i < filterBean.items.size(); i++) {
                Bundle args = new Bundle();
                args.putBoolean(EXTRA_IS_FROM_CHAT_ROOM, fromChatRoom);
                fragments.add(new ChannelFragmentAdapter.FragmentTab(SearchTransferFragment.class, args));
                // Reads from originalUrl, not the cleaned entryUrl. The same value is computed on
                // every pass of the loop.
                String defaultParamValue = getParamValue(filterBean.param, originalUrl);
                SearchResultFilterBean.FilterItem filterItem = filterBean.items.get(i);
                // The tab whose value matches the URL gets the already fetched data, and every
                // other tab gets entryUrl plus params with the filter set to its own value.
                // Example: originalUrl "x?type=2&k=1", param "type", values "1","2","3" gives
                // default index 1 with the data, while tabs 0 and 2 get type=1 and type=3. With no
                // match the default stays 0 and no tab gets the data.
                if (defaultParamValue != null && !TextUtils.isEmpty(defaultParamValue) && defaultParamValue.equals(filterItem.value)) {
                    args.putSerializable("data", entity.data);
                    defaultItemIndex = i;
                } else {
                    HttpParams params = new HttpParams();
                    params.put("device", DeviceInfo.getDevice());
                    params.put("appVersion", DeviceInfo.getAppVersion());
                    params.put("osType", "android");
                    params.put("osVersion", DeviceInfo.getOsVersion());
                    params.put("did", DeviceInfo.getDeviceId());
                    params.put(filterBean.param, filterItem.value);
                    args.putString("url", entryUrl);
                    args.putSerializable("params", params);
                }
            }
            ChannelFragmentAdapter adapter = new ChannelFragmentAdapter(getSupportFragmentManager(), fragments);
            mVpPager.setAdapter(adapter);
            // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
            // recreated on every swipe.
            mVpPager.setOffscreenPageLimit(2);
            mStlChannel.setViewPager(mVpPager);
            // The listener is attached after the default page is chosen, so choosing it does not
            // pass through onPageSelected; the first page view comes from onResume.
            mVpPager.setCurrentItem(defaultItemIndex);
            mStlChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @WithTryCatchRuntime
                @Override
                public void onPageSelected(int position) {
                    // Positions map straight onto the first group's items because the tabs were
                    // built from that same list in the same order. The page view is sent with the
                    // item's page type before pageType is updated for later resumes.
                    SearchResultFilterBean.FilterItem item = entity.data.listItems.get(0).items.get(position);
                    statistician.reportAction(keyword, item.act);
                    sendPVData("94", item.pageType);
                    ReportManager.getInstance().reportEvent("c_somid", "so_mid", null);
                    pageType = item.pageType;
                    SearchPvLob searchPvLob = new SearchPvLob();
                    searchPvLob.cpid = pageType;
                    searchPvLob.skw = keyword;
                    searchPvLob.sobody = GlobalState.getInstance().operator + (TextUtils.isEmpty(PvLobBuffer.third) ? "" : "&" + PvLobBuffer.third);
                    ReportManager.getInstance().reportPv("so_mid", searchPvLob);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            // Single-tab case: the tab strip is not wired to the pager and there is no page change
            // reporting.
            Bundle args = new Bundle();
            args.putBoolean(EXTRA_IS_FROM_CHAT_ROOM, fromChatRoom);
            args.putSerializable("data", entity.data);
            fragments.add(new ChannelFragmentAdapter.FragmentTab(SearchTransferFragment.class, args));
            ChannelFragmentAdapter adapter = new ChannelFragmentAdapter(getSupportFragmentManager(), fragments);
            mVpPager.setAdapter(adapter);
        }
    }

    /**
     * Splits the URL on key + "=" and returns the text up to the next "&". Example: key "type",
     * url "a?type=2&b=3" splits into "a?" and "2&b=3", giving "2". It returns "" when the key is
     * absent or nothing follows it; for "a?type=" String.split drops the trailing empty piece, so
     * the length is 1 and "" is returned. It never returns null.
     */
    public String getParamValue(@NonNull String key, @NonNull String url) {
        String[] split = url.split(key + "=");
        if (split.length > 1) {
            if (!TextUtils.isEmpty(split[1])) {
                String[] split1 = split[1].split("&");
                return split1[0];
            } else {
                return "";
            }
        }
        return "";
    }

    private void setupFilterTabs(@Nullable List<SearchResultFilterBean> listItems) {
        // A null or empty list hides the filter layout, which sends renderResult down its
        // single-tab path.
        if (listItems == null || listItems.size() == 0) {
            mFilterLayout.setVisibility(View.GONE);
            return;
        }
        SearchResultFilterBean filterBean = listItems.get(0);
        // A first group with only one item also hides the tabs; two or more show them, labelled by
        // item name.
        if (filterBean != null && filterBean.items != null && filterBean.items.size() > 1) {
            mFilterLayout.setVisibility(View.VISIBLE);
            mStlChannel.setCustomTabView(new FilterTabAdapter(this, listItems.get(0).items));
        } else {
            mFilterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_transfer;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte action) {
                // 1 is the back button
                if (1 == action) {
                    finish();
                }
            }
        });

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIvImage.getLayoutParams();
        // Gives the header image a 16:9 height from the screen width using integer division: a
        // 1080 px wide screen gives 1080 * 9 / 16 = 607.
        lp.height = ScreenUtil.getScreenWidth(AppContext.getContext()) * 9 / 16;
        mIvImage.setLayoutParams(lp);

        mIvImage.setOnClickListener(new View.OnClickListener() {

            @WithTryCatchRuntime
            @Override
            public void onClick(View v) {
                // topFloatImg is only set by a response with a float image, so clicks before one
                // arrives are ignored.
                if (topFloatImg == null) {
                    return;
                }
                statistician.reportAction(keyword, topFloatImg.act);
                // jumpKind is turned into a string both for the SearchJumpKind lookup and for the
                // ModuleData passed to Jumper, so the two always agree.
                SearchJumpKind jumpKind = SearchJumpKind.from(String.valueOf(topFloatImg.jumpKind));
                SearchResultRenderData.ModuleData desc = new SearchResultRenderData.ModuleData();
                desc.act = topFloatImg.act;
                desc.jumpKind = String.valueOf(topFloatImg.jumpKind);
                desc.url = topFloatImg.url;
                desc.img = topFloatImg.img;
                desc.openApp = topFloatImg.openApp;
                Jumper.getInstance().jumpFormSearch(SearchTransferActivity.this, jumpKind, desc);
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tab labels for SmartTabLayout, taken from the filter items' names when it is built.
     * createTabView casts the inflated root to TextView, so item_channel_list must have a TextView
     * root; position indexes the names in the same order the fragments were added.
     */
    private static class FilterTabAdapter implements SmartTabLayout.TabProvider {
        private final LayoutInflater inflater;

        private List<String> tabNames = new ArrayList<>();

        private FilterTabAdapter(@NonNull Context context, @NonNull List<SearchResultFilterBean.FilterItem> titles) {
            inflater = LayoutInflater.from(context);
            tabNames.clear();
            for (SearchResultFilterBean.FilterItem item : titles) {
                tabNames.add(item.name);
            }
        }

        @Override
        public View createTabView(@Nullable ViewGroup container, int position, @NonNull PagerAdapter adapter) {
            View v = inflater.inflate(R.layout.item_channel_list, container, false);
            TextView tv = (TextView) v;
            tv.setText(tabNames.get(position));
            return v;
        }
    }

    /**
     * No handler messages are processed on this page.
     */
    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Requests the banner ad and handles its events. The rdc and rch preferences default to ""
     * when unset, and the preview id comes from AppState.getStatus().
     */
    public void onLoginRequired() {
        final AdRequestParams adRequestParams = new AdRequestParams();
        final AdsViewBase adsViewBase = new AdsViewBase();
        adRequestParams.setRdc(PreferenceHelper.getString("pref_key_rdc", ""));
        adRequestParams.setRch(PreferenceHelper.getString("pref_key_rch", ""));
        adsViewBase.setRequestParams(adRequestParams.setPriority(AD_BANNER_ID).setPreviewId(AppState.getStatus()));
        adsViewBase.setAdSlot("ADS_BANNER");
        adsViewBase.setAdsListener(new AdsListener() {

            @Override
            public boolean isContentResourceAvailable() {
                // Tells the ad SDK the page can still host content only until the activity is
                // destroyed.
                return !isDestroyed();
            }

            @Override
            public void onAdListener(AdsEventType eventType, AdWidgetInfoImp jsListenerString) {
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(eventType)) {
                    if (rlAdLayout != null) {
                        // Clears the container before attaching, so repeated success events leave
                        // a single ad view.
                        rlAdLayout.setVisibility(View.VISIBLE);
                        rlAdLayout.removeAllViews();
                        if (adWidget != null) {
                            adWidget.attachTo(rlAdLayout);
                        }
                    }
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(eventType)) {
                    if (rlAdLayout != null) {
                        rlAdLayout.setVisibility(View.GONE);
                        rlAdLayout.removeAllViews();
                    }
                } else if (AdsEventType.JUMP_SCHEMA.equals(eventType)) {
                    // Without ad info the URL is empty and the away-app type falls back to
                    // AWAY_APP_TYPE_YES. The type is sent by ordinal, so the receiving screen
                    // depends on the enum's order.
                    String url = jsListenerString == null ? "" : jsListenerString.getClickUrl();
                    String uuid = jsListenerString == null ? "" : jsListenerString.getUuid();
                    AwayAppType awayAppType = jsListenerString == null ? AwayAppType.AWAY_APP_TYPE_YES : jsListenerString.getAwayAppType();
                    // App schemas open in the schema activity, download URLs ask for download
                    // confirmation, and anything else opens in the web activity as an ad.
                    if (UrlUtils.isAppSchema(url)) {
                        new Router.RouterBuilder()
                                .withPath("/mgtv/ImgoOpenActivity")
                                .withString("schema_url", url)
                                .build2().navigateFrom(SearchTransferActivity.this);
                    } else if (UrlUtils.isDownloadUrl(url)) {
                        showDownloadDialog(url, uuid);
                    } else {
                        new Router.RouterBuilder()
                                .withPath("/mgtv/WebActivity")
                                .withString("url", url)
                                .withString("adUUID", uuid)
                                .withInt("away_app_type", awayAppType.ordinal())
                                .withBoolean("isad", true)
                                .build2()
                                .navigateFrom(SearchTransferActivity.this);
                    }

                } else if (AdsEventType.CLOSE_AD.equals(eventType)) {
                    if (rlAdLayout != null) {
                        rlAdLayout.setVisibility(View.GONE);
                        rlAdLayout.removeAllViews();
                    }
                } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(eventType)) {
                    // A null or empty half-screen URL is ignored; otherwise it opens
                    // HalfWebActivity as an ad with the ad UUID.
                    String url = jsListenerString == null ? null : jsListenerString.getClickUrl();
                    String uuid = jsListenerString == null ? null : jsListenerString.getUuid();
                    if (!TextUtils.isEmpty(url)) {
                        new Router.RouterBuilder()
                                .withPath("/mgtv/HalfWebActivity")
                                .withString("url", url)
                                .withBoolean("isad", true)
                                .withString("adUUID", uuid)
                                .withInt("screenOritention", 1)
                                .build2().navigateFrom(SearchTransferActivity.this);
                    }
                }
            }
        });
        // When loadAd returns null nothing is bound, and later success events have no widget to
        // attach.
        adWidget = MgmiSdk.getInstance().loadAd(this, adsViewBase);
        if (adWidget != null) {
            adWidget.bindAdsView(adsViewBase);
        }
    }

    /**
     * Returns early while the activity is finishing. The right button starts the APK download with
     * the ad UUID and URL; the left button reports a user-cancel conversion to the ad reporter.
     * Any exception while building or showing the dialog is printed and the dialog is not shown.
     */
    private void showDownloadDialog(String url, final String uuid) {
        if (this.isFinishing()) {
            return;
        }
        try {
            final String clickUrl = url;
            DialogUtils.dismissDialog(confirmDialog);
            confirmDialog = new CommonExceptionDialog(this);
            confirmDialog.setTitle((CharSequence) AppContext.getContext().getString(com.teltenix.R.string.confirm_download))
                    .setTitle2(R.string.reboot_app_dlg_btn_cancel)
                    .setBigTitle2(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                    .setOutsideTouchCancelable(true)
                    .setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(confirmDialog) {
                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            confirmDialog.dismiss();
                            DownloaderManager.getInstance().startApkDownload(SearchTransferActivity.this, uuid, clickUrl);
                        }

                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            AdReportManager.getInstance().reportConversion(AppContext.getContext(), uuid, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.showIfAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch extras; fromChatRoom defaults to false when the extra is absent, as with
     * start. An empty URL calls finish, but the method carries on and still assigns both URL
     * fields.
     */
    @WithTryCatchRuntime
    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        entryUrl = intent.getStringExtra(EXTRA_URL);
        pageType = intent.getStringExtra(EXTRA_PAGE_TYPE);
        keyword = intent.getStringExtra(EXTRA_KEYWORD);
        fromChatRoom = intent.getBooleanExtra(EXTRA_IS_FROM_CHAT_ROOM, false);
        if (TextUtils.isEmpty(entryUrl)) {
            finish();
        }
        originalUrl = entryUrl;
        // The raw value is saved in originalUrl before cleaning, since getParamValue needs the URL
        // as received.
        entryUrl = UrlCleaner.clean(entryUrl);
    }

    /**
     * Same as the four-argument start with no keyword.
     */
    public static void start(@NonNull Context context, @Nullable String url, @Nullable String pageType) {
        start(context, url, pageType, null);
    }

    /**
     * An empty URL is ignored without launching anything, and a failure to start the activity is
     * only printed. The chat-room flag is not put in the intent, so it reads as false.
     */
    public static void start(@NonNull Context context, @Nullable String url, @Nullable String pageType, @Nullable String keyword) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SearchTransferActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches with request code 17. The context is cast to Activity inside the try, so a
     * non-Activity context causes a ClassCastException that is printed and no page opens.
     */
    public static void startForResult(@NonNull Context context, @Nullable String url, @NonNull String pageType, @Nullable String keyword, boolean fromChatRoom) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SearchTransferActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_FROM_CHAT_ROOM, fromChatRoom);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        try {
            ContextUtils.startActivityForResult((Activity) context, intent, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

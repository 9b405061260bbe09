/*
 * Hosts one of several channel screens, chosen by a page type in the launch intent's bundle, by
 * placing the matching fragment in the flIndex container. onIntentAction copies the intent extras
 * into fields, onInitializeUI builds the fragment and title controls from them, and onResume sends
 * a page-view report for the index, list and suggest types. Fragments call back through
 * ChannelInfoListener to set the title or an error text and, on the index page, to enable sharing.
 * Choosing another library in the switcher comes back through onActivityResult, which resets the
 * ids and rebuilds the page. A red packet manager built with a reporting listener is offered
 * through getRedPacketManager.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.manager.RedPacketManager2;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.ChannelPvLob;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;

public class ChannelSecondIndexActivity extends BaseActivity implements ChannelInfoListener {


    /**
     * Key in the JumpBundle extras whose value is one of the PAGE_TYPE constants below;
     * onInitializeUI and onResume branch on it.
     */
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";
    /**
     * Default type, used when the bundle lacks the key; pageType also stays 0 when no bundle is
     * passed at all, so the index page is shown.
     */
    public static final int PAGE_TYPE_INDEX = 0;
    public static final int PAGE_TYPE_LIST = 1;
    public static final int PAGE_TYPE_RANK = 2;         // 扩展页：排行榜
    public static final int PAGE_TYPE_LIBRARY = 3;      // 扩展页：分级库
    public static final int PAGE_TYPE_SUGGEST = 4;      // 扩展页：频道聚合页

    /**
     * Both are read from the JumpBundle with an empty string as the default; only the suggest page
     * uses dataUrl.
     */
    public static final String EXTRA_LIB_FILTER = "extra_lib_filter";
    public static final String EXTRA_DATA_URL = "extra_data_url";

    //----------------------------------------------------------------------------------------------------------
    //--   init
    //----------------------------------------------------------------------------------------------------------

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivTitleArrow)
    ImageView ivTitleArrow;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llShare)
    LinearLayout llShare;

    /**
     * The FieldMeta fields hold the launch state set in onIntentAction; jumpId, jumpChildId and
     * jumpFilter are set again after a library switch.
     */
    @FieldMeta
    int        pageType;

    @FieldMeta
    boolean    showSingleContent  = false;

    @FieldMeta
    String libFilter;

    // 仅二级主页有分享信息
    ChannelIndexEntity.ChannelBean channelBean;
    /**
     * Library id for the library page and the numeric fid source for the rank page; jumpChildId is
     * the channel id on the index and list pages and the origin page on the library page.
     */
    @FieldMeta
    String             jumpId;
    @FieldMeta
    String             jumpChildId;
    @FieldMeta
    String             dataUrl;
    /**
     * onResume sends the extra statistics page view only when this is non-empty; each reporting
     * page type sets it to an empty string first.
     */
    @FieldMeta
    private String     mpdtEventName      = "";
    @FieldMeta
    String jumpFilter;

    @Override
    @WithTryCatchRuntime
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        // onInitializeUI builds the page from these fields, so they must be set before it runs.
        jumpId = intent.getStringExtra("JumpId");
        jumpChildId = intent.getStringExtra("JumpChildId");
        // referrer, channelId, sourceTag and pageId are inherited fields; they go both into the
        // fragment arguments and into the page-view reports.
        referrer = intent.getStringExtra("moduleid");
        channelId = intent.getStringExtra("datano");
        sourceTag = intent.getStringExtra("");
        pageId = intent.getStringExtra("sortNo");
        extras = intent.getBundleExtra("JumpBundle");
        jumpFilter = intent.getStringExtra("JumpFilter");
        // Single-content mode is read from the intent itself, not from the bundle; on the library
        // page it keeps search and the title switcher hidden.
        showSingleContent = intent.getBooleanExtra("extra_show_single_content", false);
        // Without a JumpBundle, pageType, libFilter and dataUrl keep their field defaults: 0 (the
        // index page), null and null.
        if (null != extras) {
            pageType = extras.getInt(EXTRA_PAGE_TYPE, PAGE_TYPE_INDEX);
            libFilter = extras.getString(EXTRA_LIB_FILTER, "");
            dataUrl = extras.getString(EXTRA_DATA_URL, "");
        }
    }

    /**
     * Bundle from the JumpBundle extra; null when the launcher passed none.
     */
    Bundle extras;

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // The back control is wired before the switch, so it works for every page type, including
        // an unknown one.
        llBack.setOnClickListener(new ChannelSecondIndexActivity$1(this));

        // Each case replaces the fragment already in flIndex, so a second call after a library
        // switch swaps the page rather than adding another. commitAllowingStateLoss lets the
        // commit go through even after the state was saved, though that change may then be lost
        // when the activity is restored.
        switch (pageType) {
            case PAGE_TYPE_LIST:
                ChannelListPageFragment listPageFragment = new ChannelListPageFragment();
                Bundle b1 = new Bundle();
                b1.putString("bundle_channel_id", jumpChildId);
                listPageFragment.setArguments(b1);
                listPageFragment.setTitleCallback(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.flIndex, listPageFragment).commitAllowingStateLoss();
                break;
            case PAGE_TYPE_RANK:
                ChannelRankFragment listPageFragment1 = new ChannelRankFragment();
                Bundle b2 = new Bundle();
                // The rank fragment takes an int fid, so jumpId is parsed with -1 given as the
                // fallback value.
                b2.putInt("bundle_fid", ParseUtils.parseInt(jumpId, -1));
                b2.putString("moduleid", referrer);
                b2.putString("datano", channelId);
                listPageFragment1.setArguments(b2);
                listPageFragment1.setCallback(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.flIndex, listPageFragment1).commitAllowingStateLoss();
                break;
            case PAGE_TYPE_LIBRARY:
                ChannelLibraryHomeFragment nextLibFRagment = new ChannelLibraryHomeFragment();
                Bundle b3 = new Bundle();
                b3.putString("extra_lib_id", jumpId);
                b3.putString("extra_origin_page", jumpChildId);
                b3.putBoolean("extra_show_single_content", showSingleContent);
                b3.putString("extra_origin_filters", jumpFilter);
                b3.putString("extra_moduleid", referrer);
                nextLibFRagment.setArguments(b3);
                nextLibFRagment.setChannelNameListener(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.flIndex, nextLibFRagment).commitAllowingStateLoss();
                // Search and the title arrow that opens the switcher are set up only outside
                // single-content mode; nothing in this method hides them again.
                if (!showSingleContent) {
                    llSearch.setVisibility(View.VISIBLE);
                    llSearch.setOnClickListener(new ChannelSecondIndexActivity$2(this));
                    ivTitleArrow.setVisibility(View.VISIBLE);
                    llTitle.setOnClickListener(new ChannelSecondIndexActivity$3(this));
                }
                break;
            case PAGE_TYPE_SUGGEST:
                ChannelSecondSuggestFragment suggestFragment = new ChannelSecondSuggestFragment();
                Bundle b4 = new Bundle();
                b4.putString("bundle_dataurl", dataUrl);
                suggestFragment.setArguments(b4);
                suggestFragment.setCallback(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.flIndex, suggestFragment).commitAllowingStateLoss();
                break;
            // The index page is the only type for which onChannelInfo keeps a channel and can show
            // the share control.
            case PAGE_TYPE_INDEX:
                ChannelIndexFragment channelIndexFragment = new ChannelIndexFragment();
                Bundle b5 = new Bundle();
                b5.putString("bundle_channel_id", jumpChildId);
                channelIndexFragment.setArguments(b5);
                channelIndexFragment.setCallback(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.flIndex, channelIndexFragment).commitAllowingStateLoss();
                break;
            // Any other page type leaves flIndex without a fragment; only the back control is
            // wired.
            default:
                break;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is on for every page type.
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_channel_index;
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    @WithTryCatchRuntime
    protected void onResume() {
        String currentJumpId = jumpId;
        super.onResume();
        // Only the index, list and suggest pages send a page view from here; the rank and library
        // pages send none from this activity.
        switch (pageType) {
            case PAGE_TYPE_INDEX:
                mpdtEventName = "";
                ChannelPvLob lob = new ChannelPvLob();
                lob.cpid = jumpChildId;
                lob.refmdid = referrer;
                lob.datano = channelId;
                lob.cid = sourceTag;
                lob.fpos = pageId;
                // 从频道页进入时使用全局记录的 cid
                if (TextUtils.equals(ReportManager.getInstance().pageId, "ch_channel")) {
                    // In that case the global adId replaces sourceTag in cid, so the value from
                    // the intent is dropped.
                    lob.cid = GlobalState.getInstance().adId;
                }
                // The index page reports as ch_secondlist and the list page as ch_listchannel;
                // both carry the same five fields.
                ReportManager.getInstance().reportPv("ch_secondlist", lob);
                break;
            case PAGE_TYPE_LIST:
                mpdtEventName = "";
                ChannelPvLob lob1 = new ChannelPvLob();
                lob1.cpid = jumpChildId;
                lob1.refmdid = referrer;
                lob1.datano = channelId;
                lob1.cid = sourceTag;
                lob1.fpos = pageId;
                ReportManager.getInstance().reportPv("ch_listchannel", lob1);
                break;
            case PAGE_TYPE_SUGGEST:
                mpdtEventName = "";
                OtherPvLob lob2 = new OtherPvLob();
                lob2.cpid = jumpChildId;
                lob2.cid = sourceTag;
                lob2.fpos = pageId;
                // The suggest report uses the global channel id and the push registration id in
                // place of referrer and datano.
                lob2.stid = GlobalState.getInstance().channelId;
                lob2.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
                //更多推荐页
                ReportManager.getInstance().reportPv("recommend_more", lob2);
                break;
            default:
                break;
        }
        // A null jumpChildId is sent as an empty string, while referrer and channelId are passed
        // as they are.
        if (!TextUtils.isEmpty(mpdtEventName)) {
            StatisticsHelper.reportPv(mpdtEventName, jumpChildId == null ? "" : jumpChildId, referrer, channelId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Request code the title listener uses to open the library switcher; the switcher returns the
     * chosen id under EXTRA_SWITCH_SELECTED_ID.
     */
    public static final int REQUEST_CODE_SWITCH = 1;
    public static final String EXTRA_SWITCH_SELECTED_ID = "extra_switch_selected_id";

    @Override
    @WithTryCatchRuntime
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data causes a reload; a cancel, a missing intent or
        // another request code leaves the page unchanged.
        if (requestCode == REQUEST_CODE_SWITCH && resultCode == RESULT_OK && data != null) {
            // The new library id replaces jumpId, and the child id and filter are cleared so the
            // rebuilt library page gets no origin page or filters. pageType is not changed, so
            // onInitializeUI rebuilds the library fragment.
            jumpId = data.getStringExtra(EXTRA_SWITCH_SELECTED_ID);
            jumpChildId = "";
            jumpFilter = "";
            // 切换分级库后重新加载页面
            onInitializeUI(null);
        }
    }

    //----------------------------------------------------------------------------------------------------------
    //--   频道首页相关
    //----------------------------------------------------------------------------------------------------------

    @Override
    public void onLoadError(String message) {
        // Fragments report a load failure by putting the message text in the title.
        if (null != tvTitle) {
            tvTitle.setText(message);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChannelInfo(ChannelIndexEntity.ChannelBean channel) {
        // Share and search are hidden for every page type other than index, and also when the
        // index page passes a null channel.
        if (pageType != PAGE_TYPE_INDEX || null == channel) {
            llShare.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            return;
        }
        // The latest channel is kept, so each later call updates the title and share data.
        channelBean = channel;
        if (null != tvTitle) {
            tvTitle.setText(channelBean.title);
        }
        if (null == llShare || channelBean == null) return;
        final String channelIcon = channelBean.channelIcon;
        final String wechatTitle = channelBean.wechatTitle;
        final String wechatDesc = channelBean.wechatDesc;
        // Share is shown only when the icon, title and description are all non-empty; otherwise
        // its visibility and listener are left as they were.
        if (!TextUtils.isEmpty(channelIcon) && !TextUtils.isEmpty(wechatTitle) && !TextUtils.isEmpty(wechatDesc)) {
            llShare.setVisibility(View.VISIBLE);
            llShare.setOnClickListener(new ChannelSecondIndexActivity$4(this, channelIcon, wechatTitle, wechatDesc));
        }
    }

    //----------------------------------------------------------------------------------------------------------
    //--   红包
    //----------------------------------------------------------------------------------------------------------

    RedPacketCallbacks.ActionListener redPacketListener = new ChannelSecondIndexActivity$5(this);

    /**
     * The manager is created when the fields are initialized, with the reporting listener, and is
     * never reassigned, so getRedPacketManager returns the same instance each time.
     */
    private RedPacketManager2 redPacketManager = new RedPacketManager(redPacketListener);

    @Nullable
    @Override
    public RedPacketManager2 getRedPacketManager() {
        return redPacketManager;
    }
}

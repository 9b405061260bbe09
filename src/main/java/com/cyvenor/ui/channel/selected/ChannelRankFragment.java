/*
 * Fetches ranking groups over HTTP and shows them as tabs, each backed by a vertical list page of
 * ranked items. The work runs as a chain of handler messages: onInitializeData posts a load, a
 * successful response is stored in rankResponse and posts the tab build, and the tab build posts
 * an exposure report. The fid argument picks the initial tab, and currentFid then follows the
 * visible tab, so exposure and click reports name it. Tapping an item reports the click and opens
 * the content through Jumper according to the item's type.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.player.R;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelRankGroupEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.rallerel.imgo.AppContext;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class ChannelRankFragment extends BaseFragment2 {

    /**
     * Steps of the load chain, each posted by the step before it: load, build tabs, report
     * exposure.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_SHOW_TABS = 2;
    private static final int MSG_REPORT_EXPOSURE = 3;

    public static final String BUNDLE_FID = "bundle_fid";

    @BindView(com.rallerel.imgo.activity.R.id.stlChannel)
    SmartTabLayout stlChannel;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(com.rallerel.imgo.activity.R.id.vpRank)
    MgViewPager vpRank;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Read from the moduleid and datano arguments and passed to page tracking in onResume.
     */
    @FieldMeta
    public String moduleId;
    @FieldMeta
    public String dataNo;
    /**
     * fid only picks the first tab shown; currentFid changes on each page change and tags the
     * exposure and click reports.
     */
    @FieldMeta
    private int fid;
    @FieldMeta
    private int currentFid;

    /**
     * Copy of rankResponse.data whose indices match both the tabs and the pages.
     */
    List<ChannelRankGroupEntity.DataBean> rankGroups;
    private ChannelRankGroupEntity rankResponse;
    private RecommendEvent recommendEvent;

    /**
     * One prebuilt RecyclerView per group, in rankGroups order.
     */
    private List<View> pageViews;
    private RankPagerAdapter pagerAdapter;

    private ChannelInfoListener channelInfoListener;
    public void setChannelInfoListener(ChannelInfoListener channelInfoListener){
        this.channelInfoListener=channelInfoListener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_channel_rank;
    }

    @Override
    protected void onInitializeUI(View contentView) {

    }

    @Override
    protected void onInitializeData() {
        recommendEvent = RecommendEvent.getInstance(AppContext.getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            fid = bundle.getInt(BUNDLE_FID);
            moduleId=bundle.getString("moduleid");
            dataNo=bundle.getString("datano");
        }

        // Loading goes through the message handler rather than running here directly.
        postMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_DATA:
                loadRankData();
                break;
            case MSG_SHOW_TABS:
                showRankTabs();
                break;
            case MSG_REPORT_EXPOSURE:
                // rankResponse is only set after a response that has data, so no report is sent
                // before that.
                if (rankResponse != null && recommendEvent != null) {
                    recommendEvent.reportShow(DeviceInfo.getDeviceUuid(), rankResponse.ver, rankResponse.reqid,
                            rankResponse.getRcData(), AppConstants.USE_TEST_ENV, currentFid,rankResponse.getRcType());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsHelper.trackPageWithExtra("","","",moduleId,dataNo);
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.stid = GlobalState.getInstance().channelId;
        // The report carries the global channel id and the push registration id.
        pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("recommend_top", pvLob);
    }

    public void loadRankData() {
        if(channelInfoListener!=null){
            // Before each request, the listener receives the rank title string through
            // onLoadError.
            channelInfoListener.onLoadError(getResources().getString(R.string.rank_title));
        }

        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("", "");
        // The request uses the cache; previewCache passes the cached entity to renderPreview,
        // which does nothing, so only success drives the screen.
        getHttp().setCache(true).get("https://rc.video.example/mobile/rank", imgoHttpParams, new ImgoHttpCallBack() {
            @Override
          public  void previewCache(Object obj) {
                ChannelRankGroupEntity entity = (ChannelRankGroupEntity) obj;
                renderPreview(entity);
            }

            @Override
           public void success(Object obj) {
                ChannelRankGroupEntity rankGroupEntity = (ChannelRankGroupEntity) obj;
                renderRank(rankGroupEntity);
            }

            public void renderRank(ChannelRankGroupEntity rankGroupEntity) {
                // A null entity or null data is dropped: rankResponse keeps its old value and no
                // tabs are built.
                if (rankGroupEntity != null && rankGroupEntity.data != null) {
                    rankResponse = rankGroupEntity;
                    postMessage(MSG_SHOW_TABS);
                }
            }

            public void renderPreview(ChannelRankGroupEntity rankGroupEntity) {

            }
        });
    }

    public void showRankTabs() {
        // An empty group list stops here, so no pages are built and no exposure is reported.
        if (rankResponse.data.isEmpty()) {
            return;
        }
        rankGroups = new ArrayList<>();
        rankGroups.addAll(rankResponse.data);
        RankTabAdapter tabAdapter=new RankTabAdapter(getActivity(), rankGroups);
        stlChannel.setCustomTabView(tabAdapter);

        pageViews = new ArrayList<>();
        // Every group gets a page even when its body is missing or empty, so page i always matches
        // tab i; such pages show an empty list.
        for (ChannelRankGroupEntity.DataBean group : rankGroups) {
            List<ChannelRankGroupEntity.DataBean.BodyBean> rankItems = new ArrayList<>();
            if (group != null && group.body != null && !group.body.isEmpty()) {
                rankItems.addAll(group.body);
            }
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(com.rallerel.imgo.activity.R.layout.layout_channel_item_recyclerview, null);
            RankItemAdapter rankItemAdapter = new RankItemAdapter(rankItems);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(rankItemAdapter);
            pageViews.add(recyclerView);
        }

        pagerAdapter = new RankPagerAdapter(pageViews);
        vpRank.setAdapter(pagerAdapter);

        stlChannel.setViewPager(vpRank);
        // Keeps currentFid in step with the visible page and ignores positions outside rankGroups.
        stlChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > -1 && position < rankGroups.size()) {
                    currentFid = rankGroups.get(position).c;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (!rankGroups.isEmpty()) {
            int index = 0;
            // Picks the first group whose c equals fid and falls back to the first tab: with c
            // values 2, 5 and 9, fid 5 gives index 1 and fid 4 gives index 0.
            for (int position = 0; position < rankGroups.size(); position++) {
                if (rankGroups.get(position).c == fid) {
                    index = position;
                    break;
                }
            }
            vpRank.setCurrentItem(index);
            // Set directly because staying on page 0 fires no page-selected callback.
            currentFid = rankGroups.get(index).c;
        }

        // Exposure is reported only once the initial tab and currentFid are set.
        postMessage(MSG_REPORT_EXPOSURE);
    }

    /**
     * Builds each tab from item_channel_list, whose root must be a TextView for the cast; the
     * group's ctxt becomes the label and the group itself is kept as the tab's tag.
     */
    private static class RankTabAdapter implements SmartTabLayout.TabProvider {
        private final LayoutInflater inflater;
        private List<ChannelRankGroupEntity.DataBean> rankGroups = new ArrayList<>();

        private RankTabAdapter(Context context, List<ChannelRankGroupEntity.DataBean> rankGroups) {
            inflater = LayoutInflater.from(context);
            this.rankGroups = rankGroups;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tabView;
            tabView = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_channel_list, container, false);
            TextView textView = (TextView) tabView;
            ChannelRankGroupEntity.DataBean rankGroup = rankGroups.get(position);
            textView.setText(rankGroup.ctxt);
            tabView.setTag(rankGroup);
            return tabView;
        }
    }

    /**
     * Binds the ranked items of one group, with every row using the same layout.
     */
    private class RankItemAdapter extends CommonRecyclerAdapter {

        public RankItemAdapter(List<ChannelRankGroupEntity.DataBean.BodyBean> data) {
            super(data);
        }

        @Override
        public int obtainLayoutResourceID(int type) {
            return com.rallerel.imgo.activity.R.layout.item_template_rank_item;
        }

        @Override
        public void setUI(ViewHolder viewHolder, int index, Object item, @NonNull List payload) {
            bindRankItem(viewHolder, index, (ChannelRankGroupEntity.DataBean.BodyBean) item, payload);
        }

        public void bindRankItem(ViewHolder holder, final int index, final ChannelRankGroupEntity.DataBean.BodyBean rankItem, @NonNull List<Object> payloads) {
            // The rank comes from the holder's position, not from index; rows 0 to 2 get the first
            // three ranking icons, and later rows hide the icon with INVISIBLE so the layout keeps
            // its space.
            final int rankIndex = holder.getPosition();
            holder.setVisibility(com.rallerel.imgo.activity.R.id.ivRank, View.VISIBLE);
            switch (rankIndex) {
                case 0:
                    holder.setImageResource(com.rallerel.imgo.activity.R.id.ivRank, com.rallerel.imgo.activity.R.drawable.icon_ranking_number1);
                    break;
                case 1:
                    holder.setImageResource(com.rallerel.imgo.activity.R.id.ivRank, com.rallerel.imgo.activity.R.drawable.icon_ranking_number2);
                    break;
                case 2:
                    holder.setImageResource(com.rallerel.imgo.activity.R.id.ivRank, com.rallerel.imgo.activity.R.drawable.icon_ranking_number3);
                    break;
                default:
                    holder.setVisibility(com.rallerel.imgo.activity.R.id.ivRank, View.INVISIBLE);
                    break;
            }
            // 首张封面图
            final String mPostImg = rankItem.image;

            // Only a .gif or .GIF suffix loads as animated; mixed case such as .Gif, and empty
            // URLs, go through the placeholder path.
            if (!TextUtils.isEmpty(mPostImg) && (mPostImg.endsWith(".gif") || mPostImg.endsWith(".GIF"))) {
                holder.setGifUrl(imageContext, com.cyvenor.live.R.id.ivImage, mPostImg);
            } else {
                holder.setImageByUrl(imageContext, com.cyvenor.live.R.id.ivImage, mPostImg, com.teltenix.R.drawable.shape_placeholder);
            }

            // 标题
            holder.setText(com.cyvenor.apm.R.id.tvTitle, rankItem.name);

            // 副标题
            holder.setText(R.id.tvSubTitle, rankItem.title);

            // 播放量
            holder.setText(com.rallerel.imgo.activity.R.id.tvPlayCount, rankItem.info);

            // 右下角播放信息
            if (TextUtils.isEmpty(rankItem.desc)) {
                // An empty desc hides the info area but keeps its space.
                holder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.INVISIBLE);
            } else {
                holder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.VISIBLE);
                holder.setText(com.rallerel.imgo.activity.R.id.tvRightUpdInfo, rankItem.desc);
            }

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click report sends the 1-based rank, so the third row reports "3",
                    // together with currentFid.
                    if (rankResponse != null && recommendEvent != null) {
                        recommendEvent.reportClick(DeviceInfo.getDeviceUuid(), rankResponse.ver, rankResponse.reqid,
                                rankResponse.getRcData(), AppConstants.USE_TEST_ENV, rankItem.videoId + "",
                                DeviceInfo.getPackageName(), String.valueOf(rankIndex + 1),
                                currentFid, rankResponse.getRcType());
                    }

                    ChannelIndexEntity.DataBean.ModuleDataBean moduleData = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    // Type 1 jumps as KIND_SVIDEO by videoId. Type 2 jumps as KIND_PL_VIDEO by
                    // plid, and type 3 as KIND_COLLECT_VIDEO by clipId, both with videoId as
                    // childId. Any other type leaves the fields unset and still passes them to
                    // Jumper.
                    switch (rankItem.type) {
                        case 1:
                            moduleData.jumpKind = String.valueOf(JumpKind.KIND_SVIDEO.getValue());
                            moduleData.jumpId = String.valueOf(rankItem.videoId);
                            moduleData.childId = "";
                            break;
                        case 2:
                            moduleData.jumpKind = String.valueOf(JumpKind.KIND_PL_VIDEO.getValue());
                            moduleData.jumpId = String.valueOf(rankItem.plid);
                            moduleData.childId = String.valueOf(rankItem.videoId);
                            break;
                        case 3:
                            moduleData.jumpKind = String.valueOf(JumpKind.KIND_COLLECT_VIDEO.getValue());
                            moduleData.jumpId = String.valueOf(rankItem.clipId);
                            moduleData.childId = String.valueOf(rankItem.videoId);
                            break;
                    }
                    Jumper.getInstance().
                            jumpFromChannel(getActivity(), moduleData, null);
                }
            });
        }
    }

    /**
     * Pages are the prebuilt views, and each view is its own page key, so isViewFromObject is an
     * identity check.
     */
    private class RankPagerAdapter extends PagerAdapter {
        List<View> pageViews;

        public RankPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed views stay in pageViews and are added again on the next instantiateItem.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}

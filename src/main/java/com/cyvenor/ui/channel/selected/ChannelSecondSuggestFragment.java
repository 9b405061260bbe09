/*
 * Shows a paged set of recommended-item groups, where each group in the fetched response becomes
 * one tab and one two-column grid page. The work runs as a chain of handler messages.
 * Initialization reads the data path from the arguments and posts a load; a successful fetch
 * stores the response and posts a bind; the bind builds the pages and posts an exposure report.
 * currentCid and currentCtxt track the visible group so that exposure and click reports carry it.
 * Tapping an item reports the click and then jumps to a target chosen by the item's jumpkind.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.player.R;
import com.cyvenor.common.jump.JumpParams;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.jump.SuggestJumpKind;
import com.cyvenor.net.entity.ChannelSecondSuggestEntity;
import com.rallerel.imgo.AppContext;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.MgViewPager;
import com.rallerel.imgo.widget.ViewHolder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;

public class ChannelSecondSuggestFragment extends BaseFragment2 {

    /**
     * Argument key read in onInitializeData. Its value is the path that loadSuggestData appends to
     * a fixed prefix to form the request.
     */
    public static final String BUNDLE_DATA_URL = "bundle_dataurl";
    /**
     * Message codes handled in onHandleMessage. They are posted in the order load, bind, report,
     * each one as the step before it completes.
     */
    public static final int MSG_LOAD_DATA = 1;
    public static final int MSG_BIND_VIEWS = 2;
    public static final int MSG_REPORT_SHOW = 3;
    /**
     * A single spacing decoration, 3 dp converted to pixels once, is shared by every grid page of
     * every instance of this fragment.
     */
    private static final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ScreenUtil.dpToPx(AppContextHolder.getContext(), 3.0F));
    @FieldMeta
    private String dataUrl;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager vpPager;
    /**
     * Holds the last successful response. It stays null until a fetch succeeds, and both the bind
     * step and the report step read it.
     */
    private ChannelSecondSuggestEntity suggestEntity;
    private ChannelInfoCallback callback;
    private SuggestPagerAdapter pagerAdapter;
    /**
     * Holds one page view per group, in the same order as suggestEntity.data, so the pager adapter
     * can pair views and groups by position.
     */
    private List<View> pageViews;
    private RecommendEvent recommendEvent;
    /**
     * Identifies the group whose page is showing. It is set to the first group on each bind,
     * updated on page selection, and sent with exposure and click reports.
     */
    @FieldMeta
    private int currentCid;
    @FieldMeta
    private String currentCtxt;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_DATA:
                loadSuggestData();
                break;
            case MSG_BIND_VIEWS:
                setupPages();
                break;
            case MSG_REPORT_SHOW:
                // The report message carries no data and reads whatever response and event object
                // are stored when it runs, so both are null-checked.
                if (suggestEntity != null && recommendEvent != null) {
                    recommendEvent.reportExposure(AppConstants.USE_TEST_ENV, suggestEntity.ver, suggestEntity.reqid, suggestEntity.getRcData(), currentCid, suggestEntity.getRcType());
                }
                break;
        }
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_channel_second_suggest;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        recommendEvent = RecommendEvent.getInstance(AppContext.getContext());
        Bundle args = getArguments();
        if (args != null) {
            dataUrl = args.getString(BUNDLE_DATA_URL);
        }
        // The request is not made here; it is posted and runs when the message is handled.
        sendMessage(MSG_LOAD_DATA);
    }

    private void loadSuggestData() {
        if (callback != null) {
            callback.onLoadError(getResources().getString(R.string.suggest_title));
        }
        // Without a data path nothing is requested, so no bind or exposure message ever follows.
        if (TextUtils.isEmpty(dataUrl)) {
            Logger2.error(TAG, "dataUrl is Empty!");
            return;
        }
        // The path from the arguments is appended as-is to a fixed host prefix.
        String path = "https://rc.videoapp.example" + dataUrl;
        ImgoHttpParams params = new ImgoHttpParams();
        // previewCache ignores its argument, so only the success callback feeds the pages.
        getHttpRequester().setCacheEnabled(true).request(path, params, new ImgoHttpCallBack<ChannelSecondSuggestEntity>() {

            @Override
            public void previewCache(ChannelSecondSuggestEntity data) {
            }

            @Override
            public void success(ChannelSecondSuggestEntity data) {
                // A null response, or one with no group list, keeps the previous state and posts
                // nothing.
                if (data != null && data.data != null) {
                    suggestEntity = data;
                    sendMessage(MSG_BIND_VIEWS);
                }
            }
        });
    }

    private void setupPages() {
        // An empty group list stops here, before any page, adapter or exposure report is made.
        if (suggestEntity.data == null || suggestEntity.data.isEmpty()) {
            return;
        }
        // The list is created once and refilled on each call with one view per group.
        if (pageViews == null) {
            pageViews = new LinkedList<>();
        } else {
            pageViews.clear();
        }

        // With a single group the tab bar is hidden and no custom tab views are set. The pager is
        // still attached to the tab layout further down.
        if (suggestEntity.data.size() == 1) {
            DialogUtils.setViewVisibility(rlTop, View.GONE);
        } else {
            DialogUtils.setViewVisibility(rlTop, View.VISIBLE);
            final SuggestTabViewCreator tabViewCreator = new SuggestTabViewCreator(context, suggestEntity.data);
            tabLayout.setCustomTabView(tabViewCreator);
        }

        for (int index = 0; index < suggestEntity.data.size(); index++) {
            ChannelSecondSuggestEntity.DataBean dataBean = suggestEntity.data.get(index);
            // The pager opens at page 0, so the first group becomes current before any page change
            // is seen.
            if (index == 0) {
                currentCid = dataBean.c;
                currentCtxt = dataBean.ctxt;
            }
            // Inflated without a parent because the pager adapter adds it to and removes it from
            // the container itself.
            RecyclerView subListView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(com.rallerel.imgo.activity.R.layout.layout_channel_item_recyclerview, null);
            // 每行2个元素
            subListView.setLayoutManager(new GridLayoutManagerWrapper(context, 2));
            subListView.setAdapter(new SuggestBodyAdapter(dataBean.body));
            // Removing the decoration before adding it keeps the shared instance from being
            // applied twice to the same list.
            subListView.removeItemDecoration(itemDecoration);
            subListView.addItemDecoration(itemDecoration);
            pageViews.add(subListView);
        }

        // A new adapter is created on each bind over the refilled view list. This keeps the page
        // count and the page lookups working from lists of the same length.
        pagerAdapter = new SuggestPagerAdapter(suggestEntity.data, pageViews);
        vpPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vpPager);
        vpPager.setCurrentItem(0);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside the group list are ignored, which leaves the previous current
                // group in place.
                if (position >= 0 && position < suggestEntity.data.size()) {
                    currentCid = suggestEntity.data.get(position).c;
                    currentCtxt = suggestEntity.data.get(position).ctxt;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Posted once the pages exist. The report uses whichever group is current when the message
        // is handled.
        sendMessage(MSG_REPORT_SHOW);
    }

    public void setCallback(ChannelInfoCallback channelInfoCallback) {
        callback = channelInfoCallback;
    }

    /**
     * Builds each tab as a text label from the group's ctxt. Titles are copied once at
     * construction and read by tab position. The cast requires the tab layout's root view to be a
     * TextView.
     */
    private static class SuggestTabViewCreator implements SmartTabLayout.TabProvider {

        private final LayoutInflater inflater;
        private List<String> tabTitles = new LinkedList<>();

        public SuggestTabViewCreator(Context context, @NonNull List<ChannelSecondSuggestEntity.DataBean> dataList) {
            inflater = LayoutInflater.from(context);
            for (ChannelSecondSuggestEntity.DataBean dataBean : dataList) {
                tabTitles.add(dataBean.ctxt);
            }
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_channel_list, container, false);
            TextView txt = (TextView) tab;
            txt.setText(tabTitles.get(position));
            return tab;
        }

    }

    /**
     * Serves the prebuilt page views. The count comes from the group list and each view from the
     * page list, so both lists must have the same length and order.
     */
    private class SuggestPagerAdapter extends PagerAdapter {
        private List<ChannelSecondSuggestEntity.DataBean> dataList;
        private List<View> pageViews;

        public SuggestPagerAdapter(List<ChannelSecondSuggestEntity.DataBean> dataList, List<View> pageViews) {
            this.dataList = dataList;
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in pageViews and is added again if that page is
            // instantiated again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity is the match test.
            return view == object;
        }

    }

    /**
     * Grid adapter for one group's body items, all drawn from one shared item layout.
     */
    private class SuggestBodyAdapter extends CommonRecyclerAdapter {

        public SuggestBodyAdapter(List<ChannelSecondSuggestEntity.DataBean.BodyBean> objects) {
            super(objects);
        }

        @Override
        public int obtainLayoutResourceID(int type) {
            return com.rallerel.imgo.activity.R.layout.item_template_sugg2_item;
        }

        @Override
        public void setUI(final ViewHolder viewHolder, final int position, final Object data, @NonNull List dataList) {
            bindItem(viewHolder, position, (ChannelSecondSuggestEntity.DataBean.BodyBean) data, dataList);
        }

        public void bindItem(ViewHolder viewHolder, final int position, final ChannelSecondSuggestEntity.DataBean.BodyBean dataBean, @NonNull List<Object> dataList) {
            // The adapter position is captured at bind time for the click report, which sends it
            // 1-based. For example, the third item has position 2 and is reported as "3".
            final int positionX = viewHolder.getPosition();

            String imgUrl = dataBean.image;
            // Only a lowercase or all-uppercase gif suffix takes the animated path. Every other
            // URL loads as a static image with a placeholder.
            if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                viewHolder.setGifUrl(context, com.rallerel.imgo.activity.R.id.ivImage1, imgUrl);
            } else {
                viewHolder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivImage1, imgUrl, com.teltenix.R.drawable.shape_placeholder);
            }
            viewHolder.setVisibility(com.rallerel.imgo.activity.R.id.llRightCorner1, View.GONE);
            if (dataBean.desc != null && dataBean.desc.length() > 0) {
                viewHolder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo1, View.VISIBLE);
                viewHolder.setText(com.rallerel.imgo.activity.R.id.tvRightUpdInfo1, dataBean.desc);
            } else {
                // INVISIBLE rather than GONE keeps the space of the update-info area, so cards
                // with and without a description share the same layout.
                viewHolder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo1, View.INVISIBLE);
            }

            viewHolder.setText(com.teltenix.R.id.tvTitle1, dataBean.name);
            viewHolder.setText(com.rallerel.imgo.activity.R.id.tvSubTitle1, dataBean.info);

            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported before the jump, using the current group's id and
                    // text.
                    if (suggestEntity != null && recommendEvent != null) {
                        recommendEvent.reportClick(AppConstants.USE_TEST_ENV, String.valueOf(dataBean.videoId), suggestEntity.getRcData(), suggestEntity.ver, suggestEntity.reqid, String.valueOf(positionX + 1), currentCid, suggestEntity.getRcType(), currentCtxt);
                    }
                    JumpParams params = new JumpParams();
                    // A jumpkind outside 1 to 5 leaves every parameter unset, but the jump below
                    // is still attempted with that kind.
                    switch (dataBean.jumpkind) {
                        case 1:
                            params.path = String.valueOf(dataBean.clipId);
                            break;
                        case 2:
                            params.title = String.valueOf(dataBean.plid);
                            break;
                        case 3:
                            params.url = String.valueOf(dataBean.videoId);
                            break;
                        case 4:
                            params.path = String.valueOf(dataBean.clipId);
                            params.url = String.valueOf(dataBean.videoId);
                            break;
                        case 5:
                            params.title = String.valueOf(dataBean.plid);
                            params.url = String.valueOf(dataBean.videoId);
                            break;
                    }
                    Jumper.getInstance().jumpFromSuggest(context, SuggestJumpKind.fromInt(dataBean.jumpkind), params, "");
                }
            });
        }
    }
}

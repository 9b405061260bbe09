/*
 * Fills a section's title row: the left title from ltitle, an optional right-side tip text, and a
 * more icon whose area may get a click handler. init first clears the right text's placement rules
 * and the click listener, because the holder may be reused, then sets them again from
 * categoryInfo. A tap filters videoInfo.series in place and then either opens a web page
 * (displayType 19 with tips) or calls the SeriesSelectListener, reporting a click event in each of
 * those branches. getList returns null, so the row provides no list data.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.widget.ListAdapterHost;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Iterator;
import java.util.List;

public class TitleRender extends PlayerRender {
    /**
     * Read inside the click handler at tap time, so a listener set after init still takes effect.
     */
    SeriesSelectListener seriesListener;
    ListAdapterHost.AdapterCallback adapterListener;

    public TitleRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean category, List dataList, RenderListener listener) {
        super(context, viewHolder, videoInfo, category, dataList, listener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        // Only the holder is null-checked; categoryInfo is used directly below.
        if (viewHolder == null) {
            return;
        }
        viewHolder.setText(R.id.tvTitle, TextUtils.isEmpty(categoryInfo.ltitle) ? "" : categoryInfo.ltitle);

        final CategoryBean.RtitleTips rtitleTips = categoryInfo.rtitleTips;
        final TextView tvRtitle = (TextView) viewHolder.getView(R.id.tvRtitle);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRtitle.getLayoutParams();
        // A subject of 0 removes the rule, so both anchors from an earlier bind are cleared before
        // one of them is set again.
        layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        // Null tips or tips with an empty font clear the right text. A
        // non-empty font also places the text left of the more icon.
        if (rtitleTips != null && !TextUtils.isEmpty(rtitleTips.font)) {
            tvRtitle.setText(rtitleTips.font);
            // Opaque 0xFF888888 is passed as the fallback color for the tip color string.
            tvRtitle.setTextColor(ColorUtils.parseColor(rtitleTips.color, 0xFF888888));
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ivMoreIcon);
        } else {
            tvRtitle.setText("");
        }

        // Clearing first means that when the more option is off, a tap on the area does nothing,
        // even if an earlier bind of this holder set a handler.
        viewHolder.setOnClickListener(R.id.rlRtitle, null);
        // The more icon and click handler appear only when isMore is 1 and displayType is not 22.
        if (categoryInfo.isMore == 1 && categoryInfo.displayType != 22) {
            viewHolder.setVisibility(R.id.ivMoreIcon, View.VISIBLE);
            viewHolder.setOnClickListener(R.id.rlRtitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //过滤无用的series剧集数据
                    if (!ListUtil.isEmpty(videoInfo.series)) {
                        Iterator<PlayerInfoEntity.VideoInfo.SeriesBean> iterator = videoInfo.series.iterator();
                        while (iterator.hasNext()) {
                            PlayerInfoEntity.VideoInfo.SeriesBean b = iterator.next();
                            if (b == null || TextUtils.isEmpty(b.title) || TextUtils.isEmpty(b.clipId)) {
                                iterator.remove();
                            }
                        }
                    }
                    // displayType 19 with null tips skips this branch and goes to the listener
                    // branch, if a listener is set.
                    if (categoryInfo.displayType == 19 && rtitleTips != null) {
                        if(!TextUtils.isEmpty(rtitleTips.url)){
                            new RouterBuilder()
                                    .withPath("/mgtv/WebActivity")
                                    .withString("url", rtitleTips.url)
                                    .build().navigateFrom(context);
                        }else{
                            MLog.i("00", "VodPlay-TitleRender", "Related Fantuan url null.");
                        }

                        // The event is reported even when the url is empty and no page opens; it
                        // carries type 73, the dataType and the video id.
                        EventClickData data = new EventClickData("pfc", String.valueOf(73), String.valueOf(categoryInfo.dataType));
                        data.setCpid(videoInfo.videoId);
                        BigDataReporter2.getInstance(context).report(data);
                    } else if (seriesListener != null) {
                        seriesListener.onSeriesSelected(categoryInfo.mtitle, categoryInfo.dataType == 1 ? videoInfo.series : null, dataList, adapterListener);

                        // Same event shape as the web branch but with type 7.
                        EventClickData data = new EventClickData("pfc", String.valueOf(7), String.valueOf(categoryInfo.dataType));
                        data.setCpid(videoInfo.videoId);
                        BigDataReporter2.getInstance(context).report(data);
                    }
                }
            });

            // With no tip text, the right side shows the string resource "more"; no LEFT_OF rule
            // was added in that case.
            if (TextUtils.isEmpty(tvRtitle.getText())) {
                tvRtitle.setText(context.getResources().getString(R.string.more));
            }
        } else {
            viewHolder.setVisibility(R.id.ivMoreIcon, View.GONE);
            // With the icon hidden, a non-empty tip text is pinned to the parent's right edge; an
            // empty one gets no rule.
            if (!TextUtils.isEmpty(tvRtitle.getText())) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
    }

    public void setLoadMoreListener(SeriesSelectListener seriesListener) {
        this.seriesListener = seriesListener;
    }

    public void setAdapterListener(ListAdapterHost.AdapterCallback adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * No list data comes from a title row, so callers get null.
     */
    @Override
    public List getList() {
        return null;
    }


    /**
     * Same method shape as the one in PortPicSixRender, but a separate type, so one implementation
     * does not serve both without implementing each.
     */
    public interface SeriesSelectListener {
        void onSeriesSelected(String title, List<PlayerInfoEntity.VideoInfo.SeriesBean> series, List list, ListAdapterHost.AdapterCallback adapterListener);
    }
}

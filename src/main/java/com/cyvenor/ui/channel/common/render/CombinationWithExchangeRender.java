/*
 * Renders a column card whose list shows at most mobileNumber rows of the combination data. It can
 * add an exchange button that pages through the remaining rows and a more button that opens
 * schemaUrl. initializeUI fills renderDatas with the first page, styles both buttons, wires them
 * to one shared ExchangeClickListener, and builds the adapter only on the first bind. The listener
 * then changes pageIndex and renderDatas on this object and calls exposuredItem, which reports the
 * shown card through channelCallback one second later.
 */
package com.cyvenor.ui.channel.common.render;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.message.ChannelMessage;
import com.cyvenor.ui.channel.utils.ChannelReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏组件带换一换
 */
public class CombinationWithExchangeRender extends BaseCardRender {

    /**
     * Zero-based page of the exchange rotation. Only the click listener changes it, and
     * initializeUI does not reset it, so a click after a rebind continues from the earlier page.
     */
    int pageIndex = 0;

    /**
     * Rows currently shown. The adapter is created with this same list, which initializeUI and the
     * click listener then clear and refill in place.
     */
    List<RenderData> renderDatas = new ArrayList<>();

    RecyclerView recyclerView;

    private final ArrayList<RenderData> lastRenderDatas = new ArrayList<>();

    protected BigDataReporter2 statisticsManager;

    protected EventClickData clickData;

    ChannelReporter channelReporter;

    ChannelIndexAdapter adapter;

    /**
     * Serves both the more button (ll_1) and the exchange button (ll_2), telling them apart by
     * view id.
     */
    private View.OnClickListener clickListener = new ExchangeClickListener(this);

    public CombinationWithExchangeRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull RenderData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Returns false before touching any view, so a card with no combination rows is not bound.
        if (renderData == null || renderData.mCombinationRenderDatas == null || renderData.mCombinationRenderDatas.isEmpty()) {
            return false;
        }
        super.initializeUI();

        int intactDataZone = renderData.mCombinationRenderDatas.size();
        int mobileNumber = renderData.data.mobileNumber;

        // The rows on screen before this bind; a rebind diffs them against the refilled list.
        lastRenderDatas.clear();
        lastRenderDatas.addAll(renderDatas);
        renderDatas.clear();
        // Trims to the first page. With 10 rows and mobileNumber 4, rows 0 to 3 are shown. A
        // mobileNumber of zero or less, or one not below the row count, shows every row.
        if (mobileNumber > 0 && intactDataZone > mobileNumber) {
            renderDatas.addAll(renderData.mCombinationRenderDatas.subList(0, mobileNumber));
        } else {
            renderDatas.addAll(renderData.mCombinationRenderDatas);
        }

        if (TextUtils.isEmpty(renderData.data.moduleTitle)) {
            imageWidget.setVisibility(R.id.tvTitle, View.GONE);
        } else {
            imageWidget.setVisibility(R.id.tvTitle, View.VISIBLE);
            imageWidget.setText(R.id.tvTitle, renderData.data.moduleTitle);
        }

        int moreBtnBg = com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_bg;
        int vipTextColor = com.teltenix.R.color.color_DBB361;
        int textColor = R.color.color_FF4500;
        // 换一换
        if (mobileNumber > 0 && intactDataZone > mobileNumber && intactDataZone / mobileNumber >= 2) {
            imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.ll_2, clickListener);
            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tv_exchange, context.getResources().getColor(clickable ? vipTextColor : textColor));
            imageWidget.setText(com.rallerel.imgo.activity.R.id.tv_exchange, context.getResources().getString(com.rallerel.player.R.string.template_title_replace));
            imageWidget.getView(com.rallerel.imgo.activity.R.id.icon_2).setBackgroundResource(clickable ? com.rallerel.imgo.activity.R.drawable.channel_refreshbutton_vip : com.rallerel.imgo.activity.R.drawable.channel_refreshbutton_orange);
            imageWidget.setBackgroundRes(com.rallerel.imgo.activity.R.id.ll_2, clickable ? com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_vip_bg : com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_bg);
        } else {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.rl_2, View.GONE);
        }
        if (!TextUtils.isEmpty(renderData.data.schemaUrl)) {
            imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.ll_1, clickListener);
            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.title_more, context.getResources().getColor(clickable ? vipTextColor : textColor));
            imageWidget.setBackgroundRes(com.rallerel.imgo.activity.R.id.ll_1, clickable ? com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_vip_bg : moreBtnBg);
            imageWidget.getView(com.rallerel.imgo.activity.R.id.icon_1).setBackgroundResource(clickable ? com.rallerel.imgo.activity.R.drawable.channel_morebutton_vip : com.rallerel.imgo.activity.R.drawable.channel_morebutton_orange);
            imageWidget.setText(com.rallerel.imgo.activity.R.id.title_more, context.getResources().getString(com.rallerel.imgo.activity.R.string.channel_zhuanlan_more));
        } else {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.rl_1, View.GONE);
        }
        // Hides the panel only when both the exchange and the more button were hidden above.
        if (imageWidget.getView(com.rallerel.imgo.activity.R.id.rl_2).getVisibility() == View.GONE && imageWidget.getView(com.rallerel.imgo.activity.R.id.rl_1).getVisibility() == View.GONE) {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.exchange_panel, View.GONE);
        }
        // Set up once per render object. Turning off change animations redraws rows updated in
        // place without the change cross-fade.
        if (adapter == null) {
            adapter = new ChannelIndexAdapter((Activity) context, renderDatas);
            adapter.setItemListener(channelCallback);
            adapter.setLastItemListener(itemClickListener);
            adapter.setVipStyle(clickable);
            recyclerView = (RecyclerView) imageWidget.getView(com.rallerel.player.R.id.recyclerView);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            // The adapter holds renderDatas itself, so it is given the rows shown before this bind.
            final ArrayList<RenderData> dataList = new ArrayList<>(lastRenderDatas);
            adapter.updateData(dataList, true);
        }

        if (channelReporter == null) {
            // Created once and kept. The channel id falls back to an empty string when there is no
            // callback.
            channelReporter = ChannelReporter.getInstance(AppContext.getContext(), channelCallback != null ? channelCallback.getChannelId() : "");
        }
        // Refreshed on each bind. The click listener sets only the position on clickData before
        // sending it.
        statisticsManager = BigDataReporter2.getInstance();
        clickData = new EventClickData();
        clickData.setAct("columnist");
        return true;
    }

    /**
     * Posts the exposure message for index to the main looper after 1000 ms. channelCallback is
     * checked when the delay ends, so nothing is sent if it is null by then.
     */
    @WithTryCatchRuntime
    final void exposuredItem(final int index) {
        new Handler(AppContext.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channelCallback != null) {
                    ChannelMessage message = new ChannelMessage("MSG_COMBINATION_EXPOSURED");
                    message.index = index;
                    message.args = new Object[]{renderData, imageWidget};
                    channelCallback.handleMsg(message);
                }
            }
        }, 1000);
    }
}

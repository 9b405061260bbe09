/*
 * Binds the first programme entry of a playbill module into a card (title, begin time and, for
 * button type 1, a subscribe button) and keeps the button in step with the subscription state.
 * initializeUI paints the button from the cached pd.mIsSubscribe, then asks a
 * PlaybillSubscribeHelper to query the server. The helper's callback rewrites mIsSubscribe and
 * repaints the button when the query returns or a toggle completes. The helper is created on the
 * first successful bind and reused after that, so its callback and the click listeners share the
 * same dataBean and imageWidget.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.PlaybillSubscribeResultEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.playbill.PlaybillSubscribeHelper;
import com.cyvenor.ui.login.compat.LoginEntry;

import java.util.List;

public class PlaybillSsRender extends BaseRender {

    /**
     * Created lazily inside initializeUI and kept across rebinds; it is null only before the first
     * successful bind.
     */
    PlaybillSubscribeHelper subscribeHelper;

    public PlaybillSsRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData dataBean) {
        super(context, imageWidget, dataBean);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {

        // Returns false, leaving the card unbound, when there is no data, no modules, or the first
        // module has no entries.
        if (this.dataBean != null && this.dataBean.pbModuleData != null && !this.dataBean.pbModuleData.isEmpty()) {

            ChannelIndexEntity.PbModuleDataBean pmd = this.dataBean.pbModuleData.get(0);
            if (pmd.pdData == null || pmd.pdData.isEmpty())
                return false;
            // Only module 0 and entry 0 are used, so a module with three entries still shows one
            // card.
            ChannelIndexEntity.PbModuleDataBean.PdDataBean pd = pmd.pdData.get(0); // 只取第一条数据
            imageWidget.setText(R.id.tvTitle, pd.title);
            imageWidget.setText(com.cyvenor.personalcenter.R.id.tvDesc, pd.beginTime);

            // Hidden first so that a recycled holder that last showed a button-type-1 entry does
            // not keep its button for another type.
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.llSubscribe, View.GONE);

            if (pd.buttonType == 1) {
                // 直播预约

                imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.llSubscribe, View.VISIBLE);

                // The selected state, icon, label and colour all follow mIsSubscribe; the same
                // block appears in both callback methods and all three must be changed together.
                imageWidget.getView(com.rallerel.imgo.activity.R.id.llSubscribe).setSelected(pd.mIsSubscribe);
                if (pd.mIsSubscribe) {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.GONE);
                    imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_ordered));
                    imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.teltenix.R.color.color_888888));
                } else {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.VISIBLE);
                    imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_order));
                    imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                }

                imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.llSubscribe, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Without a network connection it only shows a toast and returns, so
                        // nothing is toggled or reported.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            ToastUtils.show(com.teltenix.R.string.network_unavailable);
                            return;
                        }

                        // 记录点击时的状态
                        final boolean isSubscribe = pd.mIsSubscribe;

                        // The state is read before toggleSubscribe, so the report reflects what
                        // the user tapped even if the callback flips pd.mIsSubscribe first.
                        if (UserManager.isLogin()) {

                            if (subscribeHelper != null) {
                                // Position 0 matches the single entry shown; onSubscribeChanged
                                // uses it as the index into pdData.
                                subscribeHelper.toggleSubscribe(0, pd);
                            }
                        } else {
                            // A logged-out user only gets the login screen; the subscription is
                            // left unchanged.
                            LoginEntry.showDefaultLogin();
                        }

                        // 数据上报
                        EventClickData data = new EventClickData("btclick", isSubscribe ? "8" : "7", "");
                        // Sends "8" when the entry was subscribed at click time and "7" otherwise,
                        // whether or not the user was logged in.
                        BigDataReporter2.getInstance().reportClick(data);
                    }
                });
            }

            // A tap anywhere else on the card is forwarded as position 0 with action 0.
            imageWidget.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(0, renderData, 0);
                    }

                }
            });

            // The helper is built with the dataBean current at the first bind and is not rebuilt
            // on later binds.
            if (subscribeHelper == null) {
                subscribeHelper = new PlaybillSubscribeHelper(this.dataBean);

                subscribeHelper.setCallback(new PlaybillSubscribeHelper.SubscribeCallback() {
                    @Override
                    public void onSubscribeChanged(int position, boolean isSubscribe) {
                        // Guards against a negative position and missing module data before
                        // indexing, then stores the new state on the entry so later binds paint it
                        // correctly.
                        if (position < 0 || dataBean == null
                                || dataBean.pbModuleData == null || dataBean.pbModuleData.size() <= 0) {
                            return;
                        }
                        ChannelIndexEntity.PbModuleDataBean pmd = dataBean.pbModuleData.get(0);
                        if (pmd == null || pmd.pdData == null || pmd.pdData.size() <= 0)
                            return;
                        // The entry is looked up by position rather than the pd captured in
                        // initializeUI, so the update lands on whatever list dataBean holds now.
                        ChannelIndexEntity.PbModuleDataBean.PdDataBean pd = pmd.pdData.get(position);
                        pd.mIsSubscribe = isSubscribe;

                        imageWidget.getView(com.rallerel.imgo.activity.R.id.llSubscribe).setSelected(pd.mIsSubscribe);
                        if (pd.mIsSubscribe) {
                            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.GONE);
                            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_ordered));
                            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.teltenix.R.color.color_888888));
                        } else {
                            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.VISIBLE);
                            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_order));
                            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                        }
                    }

                    @Override
                    public void onQuerySuccess(@Nullable List<PlaybillSubscribeResultEntity.DataBean> data) {
                        // The result replaces the cached flag. It is reset to false, then set true
                        // if any returned item has a non-empty aid equal to the entry's aid and a
                        // type equal to its dataType. For example, aid "a1" with type 2 matches
                        // only an item carrying "a1" and 2.
                        if (dataBean == null || dataBean.pbModuleData.size() <= 0)
                            return;
                        ChannelIndexEntity.PbModuleDataBean pmd = dataBean.pbModuleData.get(0);
                        if (pmd == null || pmd.pdData == null || pmd.pdData.size() <= 0) {
                            return;
                        }
                        ChannelIndexEntity.PbModuleDataBean.PdDataBean pd = pmd.pdData.get(0);
                        pd.mIsSubscribe = false;

                        if (data != null && data.size() > 0) {
                            for (PlaybillSubscribeResultEntity.DataBean item : data) {
                                if (!TextUtils.isEmpty(item.aid) && item.aid.equals(pd.aid)
                                        && item.type == pd.dataType) {
                                    pd.mIsSubscribe = true;
                                }
                            }
                        }

                        imageWidget.getView(com.rallerel.imgo.activity.R.id.llSubscribe).setSelected(pd.mIsSubscribe);
                        if (pd.mIsSubscribe) {
                            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.GONE);
                            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_ordered));
                            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.teltenix.R.color.color_888888));
                        } else {
                            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.ivSubscribe, View.VISIBLE);
                            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getString(com.rallerel.imgo.activity.R.string.channel_item_timeline_order));
                            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvSubscribe, context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                        }
                    }

                    // A failed query is shown as not subscribed; through onSubscribeChanged this
                    // also writes false into the entry.
                    @Override
                    public void onQueryFailed() {
                        // 默认未预约
                        onSubscribeChanged(0, false);
                    }
                });
            }

            // Runs on every bind, so the button first shows the cached state and is then corrected
            // by the callback.
            subscribeHelper.querySubscribe();

            return true;
        }

        return false;

    }
}

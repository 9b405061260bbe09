/*
 * Shows a channel module's items as a scrolling marquee, styling each row by its dataStyle and
 * wiring its button to either a subscription toggle or the shared item click listener.
 * initializeUI fills InnerAdapter and creates a PlaybillSubscribeController, whose change callback
 * rewrites an item's btnStatus and rebinds the rows. A countdown is derived from a "style2" item's
 * time and redrawn once per second by CountTimeHandler, which reschedules itself through
 * refreshCountTime while time remains. The adapter and handler hold the render only weakly, and
 * hiding the render cancels the pending tick.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageLoadListener;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.PlaybillSubscribeResultEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.pictext.MarqueeLayout;
import com.cyvenor.ui.channel.playbill.PlaybillSubscribeController;
import com.cyvenor.ui.login.compat.LoginEntry;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class UnifiedWindowRender extends BaseRender {
    /**
     * btnType value that marks a button as a subscribe/unsubscribe toggle instead of a plain item
     * click.
     */
    private static final String moduleAppointmentKey = "appointment";
    /**
     * Only the pattern text is used, as the SimpleDateFormat pattern for parsing timeLineDateTime.
     */
    private static final Pattern dateTimePattern = Pattern.compile("yyyy-MM-dd HH:mm:ss");
    private InnerAdapter adapter;
    /**
     * Created with the render, so it runs on the looper of the thread that constructs the render.
     */
    private final CountTimeHandler countTimeHandler = new CountTimeHandler(this);
    /**
     * Time left until the target time of a "style2" item; zero or negative means no countdown is
     * shown or scheduled.
     */
    private long remainingMillis = 0;
    /**
     * Row most recently bound as "style2"; the countdown digits are written into this view only.
     */
    private View countTimeView;
    /**
     * Created once by the first initializeUI that has data; requestAddRemoveSubscribe relies on
     * it.
     */
    private PlaybillSubscribeController playbillController;

    public UnifiedWindowRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    @Override
    public boolean initializeUI() {
        // With no data nothing is started and no controller is created, so clicks on subscribe
        // buttons must not arrive before a successful call.
        if (dataBean == null || moduleDataList == null || moduleDataList.isEmpty()) {
            return false;
        }
        MarqueeLayout layout = imageWidget.getView(R.id.marqueeLayout);
        // The adapter is built once and attached to the marquee; later calls only swap its data.
        if (adapter == null) {
            adapter = new InnerAdapter(this, moduleDataList);
            adapter.setOnItemClickListener(itemClickListener4);
            layout.setAdapter(adapter);
        } else {
            adapter.setData(moduleDataList);
        }
        layout.start();
        calculationCountTime();
        refreshCountTime();
        // The controller and its listener are created once, bound to the dataBean present at that
        // time.
        if (playbillController == null){
            playbillController = new PlaybillSubscribeController(dataBean);
            playbillController.setOnSubscribeListener(new PlaybillSubscribeController.OnSubscribeListener() {
                @Override
                public void onSubscribeChanged(int position, boolean isSubscribed) {
                    // Positions outside the list, or items without btnStyle, are ignored.
                    if (position < 0){
                        return;
                    }
                    if (moduleDataList != null && moduleDataList.size() > position){
                        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = moduleDataList.get(position);
                        if (moduleDataBean!= null && moduleDataBean.btnStyle != null){
                            // "1" is the subscribed state read back by refreshSubmit and
                            // handlerClick, so rebinding redraws the button as subscribed or not.
                            moduleDataBean.btnStyle.btnStatus = (isSubscribed ? "1":"0");
                            if (adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onSubscribeResult(@Nullable List<PlaybillSubscribeResultEntity.DataBean> list) {

                }

                @Override
                public void onRequestFailed() {

                }
            });
        }
        return true;
    }

    /**
     * 刷新倒计时
     */
    @WithTryCatchRuntime
    private void refreshCountTime() {
        // Recomputed on every tick, so each second uses the current clock instead of counting down
        // a stored value.
        calculationCountTime();
        if (remainingMillis > 0) {
            // Schedules the next call one second later; once remainingMillis drops to zero or
            // below no tick is scheduled and the loop ends.
            countTimeHandler.startCountTimer();
            if (countTimeView != null) {
                View item = countTimeView.findViewById(com.cyvenor.live.R.id.countTime);
                DialogUtils.setViewVisibility(item, View.VISIBLE);
                TextView tvHour = item.findViewById(R.id.hours);
                TextView tvMinu = item.findViewById(R.id.minu);
                TextView tvSend = item.findViewById(com.cyvenor.live.R.id.second);
                // Hours are not wrapped at 24: 3725000 ms gives 3725 s, shown as "01" "02" "05";
                // 100000 s would show "27" hours.
                long updateTime = remainingMillis / 1000;
                int hours = (int) (updateTime / 3600);
                int minu = (int) (updateTime / 60 % 60);
                int second = (int) (updateTime % 60);
                // Values below 10 get a leading zero so each field has at least two digits.
                String strHour = hours <= 9 ? "0" + hours : String.valueOf(hours);
                String strMinu = minu <= 9 ? "0" + minu : String.valueOf(minu);
                String strSend = second <= 9 ? "0" + second : String.valueOf(second);
                tvHour.setText(strHour);
                tvMinu.setText(strMinu);
                tvSend.setText(strSend);
            }
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Becoming visible restarts the per-second loop; hiding removes the pending tick so no
        // redraws happen while hidden.
        if (visible) {
            refreshCountTime();
        } else {
            countTimeHandler.stopCountTimer();
        }
    }

    /**
     * 计算倒计时
     */
    @WithTryCatchRuntime
    private void calculationCountTime() {
        // Reset first so a list without a parsable "style2" time leaves no countdown.
        remainingMillis = 0;
        if (moduleDataList == null || moduleDataList.isEmpty()) {
            return;
        }
        // Every "style2" item is parsed in turn, so the last one that parses decides the target
        // time.
        for (ChannelIndexEntity.DataBean.ModuleDataBean bean : moduleDataList) {
            if (bean == null) {
                continue;
            }
            if (TextUtils.equals(bean.dataStyle, InnerAdapter.styleTwoKey)) {
                // The date is read in the device's default time zone; a null or malformed
                // timeLineDateTime is caught and that item is skipped.
                SimpleDateFormat formatter = new SimpleDateFormat(dateTimePattern.pattern(), Locale.getDefault());
                try {
                    Date date = formatter.parse(bean.timeLineDateTime);
                    if (date != null) {
                        remainingMillis = date.getTime() - System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void requestAddRemoveSubscribe(int position, boolean isSubscribe, String aid, String dataType) {
        playbillController.addRemoveSubscribe(position, isSubscribe, aid, dataType);
    }

    @WithTryCatchRuntime
    final void handlerClick(int position, ChannelIndexEntity.DataBean.ModuleDataBean item){
        // Without a network both subscribe and plain clicks are dropped after a toast.
        if (!NetworkUtil.isNetworkAvailable()){
            ToastUtils.show(com.teltenix.R.string.network_unavailable);
            return;
        }
        // Assumes item.btnStyle is non-null, which holds for clicks wired by refreshSubmit since
        // it only attaches the listener when btnStyle exists.
        if (TextUtils.equals(item.btnStyle.btnType, moduleAppointmentKey) && item.reserveContent != null) {
            //请求登陆
            if (!UserManager.isLogin()){
                LoginEntry.login();
            } else {
                // The current state is passed: true when the item is already subscribed ("1").
                requestAddRemoveSubscribe(position, TextUtils.equals(item.btnStyle.btnStatus, "1"), item.reserveContent.aid, item.reserveContent.type);
            }
            // Reported for both the login path and the request path; "8" when the item was
            // subscribed before the click, "7" otherwise.
            EventClickData data = new EventClickData("btclick", TextUtils.equals(item.btnStyle.btnStatus, "1") ? "8" : "7", "");
            BigDataReporter2.getInstance().reportClick(data);
            return;
        }
        // Items whose button is not an appointment toggle behave like a plain item click.
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(position, renderData);
        }
    }

    /**
     * Click on the marquee row itself, forwarded to the shared item listener with this render's
     * data.
     */
    private com.cyvenor.ui.channel.pictext.OnMarqueeItemClickListener itemClickListener4 = new com.cyvenor.ui.channel.pictext.OnMarqueeItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onItemClicked(position, renderData);
        }
    };

    /**
     * Binds each module item into the item_unifiedwindow layout; the weak reference lets the
     * adapter call back into the render without keeping it alive.
     */
    static class InnerAdapter extends com.cyvenor.ui.channel.pictext.MarqueeAdapter<ChannelIndexEntity.DataBean.ModuleDataBean> {
        final WeakReference<UnifiedWindowRender> renderRef;
        static final String styleOneKey = "style1";
        static final String styleTwoKey = "style2";
        static final String styleThreeKey = "style3";
        static final String styleFourthKey = "style4";

        /**
         * The list is handed to MarqueeAdapter, whose handling of it is not shown here.
         */
        InnerAdapter(UnifiedWindowRender render, List<ChannelIndexEntity.DataBean.ModuleDataBean> data) {
            super(data);
            renderRef = new WeakReference<>(render);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_unifiedwindow;
        }

        @Override
        protected void bindView(View view, int position, ChannelIndexEntity.DataBean.ModuleDataBean item) {
            if (item == null) {
                return;
            }
            // The bitmap arrives through the listener and is set into the avatar of the same row
            // view; a failed load leaves the image as it was.
            ImageLoader.loadBitmap(AppContext.getContext(), (Object) item.getImgUrl(true), new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    ImageView imageView = view.findViewById(R.id.avatarIm);
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onError() {

                }
            });

            // Rows with an empty dataStyle get neither styling nor a button; an unknown non-empty
            // style still gets its button configured.
            if (!TextUtils.isEmpty(item.dataStyle)) {
                switch (item.dataStyle) {
                    case styleOneKey:
                        styleOne(view, item);
                        break;
                    case styleTwoKey:
                        styleTwo(view, item);
                        break;
                    case styleThreeKey:
                        styleThree(view, item);
                        break;
                    case styleFourthKey:
                        styleFourth(view, item);
                        break;
                    default:
                }
                refreshSubmit(position, view, item);
            }
        }

        @WithTryCatchRuntime
        private void styleOne(View view, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean item) {
            // One-line title with subtitle shown; the PK block and countdown are hidden.
            TextView tvContent = view.findViewById(butterknife.R.id.title);
            tvContent.setText(item.name);
            tvContent.setLines(1);
            tvContent.setSingleLine(true);
            DialogUtils.setViewVisibility(view.findViewById(R.id.pkView), View.GONE);
            TextView tvTime = view.findViewById(com.cyvenor.live.R.id.subtitle);
            DialogUtils.setViewVisibility(tvTime, View.VISIBLE);
            tvTime.setText(item.subName);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.countTime), View.GONE);

        }

        @WithTryCatchRuntime
        private void styleTwo(View view, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean item) {
            TextView tvContent = view.findViewById(butterknife.R.id.title);
            tvContent.setSingleLine(true);
            tvContent.setText(item.name);
            tvContent.setLines(1);
            DialogUtils.setViewVisibility(view.findViewById(R.id.pkView), View.GONE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.subtitle), View.GONE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.countTime), View.VISIBLE);
            UnifiedWindowRender render = renderRef.get();
            if (render != null) {
                render.countTimeView = view;
                render.refreshCountTime();
            }
        }


        @WithTryCatchRuntime
        private void styleThree(View view, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean item) {
            TextView tvContent = view.findViewById(butterknife.R.id.title);
            tvContent.setLines(2);
            tvContent.setSingleLine(false);
            tvContent.setText(item.name);
            DialogUtils.setViewVisibility(view.findViewById(R.id.pkView), View.GONE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.subtitle), View.GONE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.countTime), View.GONE);
        }

        @WithTryCatchRuntime
        private void styleFourth(View view, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean item) {
            TextView tvContent = view.findViewById(butterknife.R.id.title);
            tvContent.setSingleLine(true);
            tvContent.setLines(1);
            tvContent.setText(item.name);
            View pkView = view.findViewById(R.id.pkView);
            DialogUtils.setViewVisibility(pkView, View.VISIBLE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.subtitle), View.GONE);
            DialogUtils.setViewVisibility(view.findViewById(com.cyvenor.live.R.id.countTime), View.GONE);
            TextView tvPk1 = pkView.findViewById(R.id.pk_one);
            TextView tvPk2 = pkView.findViewById(R.id.pk_two);
            // With fewer than two entries the two labels are left unchanged.
            if (item.pkItem != null && !item.pkItem.isEmpty() && item.pkItem.size() >= 2) {
                tvPk1.setText(item.pkItem.get(0).item);
                tvPk2.setText(item.pkItem.get(1).item);
            }
        }


        @WithTryCatchRuntime
        private void refreshSubmit(int position, View view, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean item) {
            if (item.btnStyle != null) {
                View submitView = view.findViewById(R.id.llSubmit);
                TextView subTx = view.findViewById(R.id.tvSubmit);
                // A non-empty btnText is shown as given; otherwise a string resource is used.
                if (!TextUtils.isEmpty(item.btnStyle.btnText)) {
                    subTx.setText(item.btnStyle.btnText);
                } else if (TextUtils.equals(item.btnStyle.btnText, styleTwoKey)) {
                    subTx.setText(AppContext.getContext().getString(R.string.topic_join_just_now));
                } else {
                    subTx.setText(AppContext.getContext().getString(R.string.checknow));
                }
                boolean isOrder = false;
                // Appointment buttons override the text: any btnStatus other than "1", including
                // null, counts as not yet subscribed and shows the order text, accent color, icon
                // and submit background.
                if (TextUtils.equals(item.btnStyle.btnType, moduleAppointmentKey)) {
                    isOrder = !TextUtils.equals(item.btnStyle.btnStatus, "1");
                    subTx.setText(isOrder ?
                            AppContext.getContext().getString(R.string.channel_item_timeline_order) :
                            AppContext.getContext().getString(R.string.channel_item_timeline_ordered));

                    subTx.setTextColor(isOrder ?
                            AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_v60_mgtv) :
                            AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));
                    View icon = view.findViewById(R.id.llIcon);
                    icon.setVisibility(isOrder ?
                            View.VISIBLE :
                            View.GONE);
                    submitView.setBackgroundResource(isOrder ? R.drawable.item_unifiedwindow_submit_bg : R.drawable.item_unifiedwindow_unsubmit__bg);
                }
                // The click goes through the render so network, login and subscribe handling live
                // in handlerClick.
                submitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UnifiedWindowRender render = renderRef.get();
                        if (render != null) {
                            render.handlerClick(position,item);
                        }
                    }
                });
            }
        }

    }



    /**
     * 刷新倒计时的handler，onVisibilityChanged(false) 时停止刷新
     */
    private static class CountTimeHandler extends Handler {
        /**
         * Weak so a pending message does not keep the render alive after it is dropped.
         */
        private final WeakReference<UnifiedWindowRender> renderRef;
        private static final int MESSAGE_REFRESH = 1;

        private CountTimeHandler(UnifiedWindowRender render) {
            renderRef = new WeakReference<>(render);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick calls refreshCountTime, which schedules the next tick only while time
            // remains.
            if (msg.what == MESSAGE_REFRESH) {
                UnifiedWindowRender render = renderRef.get();
                if (render != null) {
                    render.refreshCountTime();
                }
            }
        }

        private void startCountTimer() {
            // Clearing first keeps at most one tick pending, even when several binds or visibility
            // changes start the timer within one second.
            removeMessages(MESSAGE_REFRESH);
            sendEmptyMessageDelayed(MESSAGE_REFRESH, 1000);
        }

        private void stopCountTimer() {
            removeMessages(MESSAGE_REFRESH);
        }

    }
}

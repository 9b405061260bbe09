package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.oversea.live.erlang.detail.adapter.ErlangHotChatAdapter;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.erlang.widget.ErlangNoBottomFadgeRecyclerView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;

import joinpoint.JoinPointFactory;

import app.log4.LogController;

import app.util7.DeviceInfo;
import app.util7.Logger2;

import res.AppResources;

import java.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * 直播间弹幕
 *
 * @see ErlangHotChatAdapter
 */

public class ErlangLiveBarrageLayout extends BaseInflatedView implements View.OnClickListener {
    public String logTag = "ErlangLiveBarrageLayout";

    /**
     * chatList is cut back once it grows past 300 entries. The flush code compares against the
     * literal 300 and keeps a literal 25, so change those together with these constants.
     */
    public static final int MAX_CHAT_SIZE = 300;
    public static final int TRIM_CHAT_SIZE = 275;

    /**
     * 弹幕是否开启
     */
    public boolean autoScroll = true;

    /**
     * While true, applyWordNewsUpdate never shows the unread hint. It is set by dismissUnreadHint
     * and cleared only by resumeUnreadHint.
     */
    public boolean unreadDismissed;

    /**
     * RecyclerView 数据
     */
    public List<ErlangLiveChatDataEntity> chatList = new ArrayList<>();

    /**
     * Created during construction, so its 500 ms WHAT_LOOP tick starts as soon as the layout
     * exists and keeps running until release2.
     */
    public final InnerHandler messageHandler = new InnerHandler(this);

    /**
     * Each signature registered in initJoinPoints must match its method's name, modifiers and
     * parameter list, or the join point describes the wrong method.
     */
    public static JoinPoint.StaticPart initDataPoint;
    public static JoinPoint.StaticPart addFullScreenPoint;
    public static JoinPoint.StaticPart scrollToBottomPoint;
    public static JoinPoint.StaticPart handlerUpdatePoint;
    public static JoinPoint.StaticPart forceUpdatePoint;
    public static JoinPoint.StaticPart addNewWordPoint;
    public static JoinPoint.StaticPart onClickPoint;
    public static JoinPoint.StaticPart addBigGiftPoint;
    public static JoinPoint.StaticPart changeBarragePoint;
    public static JoinPoint.StaticPart changeConfigPoint;
    public static JoinPoint.StaticPart barragePrefixPoint;


    static {
        // Runs before any instance exists, so every wrapper method finds its StaticPart already
        // set.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveBarrageLayout.java", ErlangLiveBarrageLayout.class);
        initDataPoint = factory.add("method-execution", factory.sig("2", "initData", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "android.view.ViewGroup", "bigGiftContainer", "", "void"),
                102);
        addFullScreenPoint = factory.add("method-execution", factory.sig("2", "addFullScreenRecycleData", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "", "", "", "void"),
                126);
        changeConfigPoint = factory.add("method-execution", factory.sig("1", "changeConfigChange", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "boolean", "isFull", "", "void"),
                413);
        barragePrefixPoint = factory.add("method-execution", factory.sig("1", "setBarragePrefixType", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "java.lang.String", "type", "", "void"),
                438);
        addNewWordPoint = factory.add("method-execution", factory.sig("1", "addNewWord", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity", "wordNews", "", "void"),
                144);
        handlerUpdatePoint = factory.add("method-execution", factory.sig("2", "handlerUpdateWordNews", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "", "", "", "void"),
                154);
        scrollToBottomPoint = factory.add("method-execution", factory.sig("2", "scrollToBottom", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "", "", "", "void"),
                210);
        forceUpdatePoint = factory.add("method-execution", factory.sig("1", "forceUpdateWordNews", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "boolean", "isSmooth", "", "void"),
                228);
        onClickPoint = factory.add("method-execution", factory.sig("1", "onClick", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "android.view.View", "v", "", "void"),
                257);
        addBigGiftPoint = factory.add("method-execution", factory.sig("1", "addBigGift", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity:com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity$StarEntity:com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity:boolean", "bigGift:starEntity:giftEntity:onlyOneStar", "", "void"),
                377);
        changeBarragePoint = factory.add("method-execution", factory.sig("1", "changeBarrage", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "boolean", "openBarrage", "", "void"),
                385);
        cleanMsgPoint = factory.add("method-execution", factory.sig("1", "cleanMsg", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout", "", "", "", "void"),
                397);
    }

    public ErlangNoBottomFadgeRecyclerView hotChatRecycler;

    //最新一条消息提示
    public TextView unreadNewsView;
    public FrameLayout chatContainer;//整个聊天的容器
    public ErlangHotChatAdapter adapter;
    public FrameLayout barrageContainer;//弹幕容器

    public ErlangLiveBarrageLinearLayoutManager layoutManager;

    //是否跟随最新
    public boolean followingLatest = true;

    /**
     * One shared instance, so removeOnItemTouchListener in unblockTouch detaches exactly what
     * blockTouch added.
     */
    public RecyclerView.OnItemTouchListener touchBlocker = new TouchBlockingListener();

    public ErlangLiveBarrageLayout(@NonNull Context context, boolean full, @NonNull ViewGroup parent) throws Throwable {
        super(context);
        initData(parent);
    }

    public ErlangLiveBarrageLayout(@NonNull Context context, boolean full) throws Throwable {
        super(context);
        initData(null);
    }

    /**
     * bigGiftContainer may be null; the two-argument constructor always passes null.
     */
    @WithTryCatchRuntime
    private void initData(@Nullable ViewGroup bigGiftContainer) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(initDataPoint, this, this, bigGiftContainer);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = bigGiftContainer;
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutInitDataCall(objArr).linkClosureAndJoinPoint(69648));
    }

    /**
     * Requires getView() to be inflated from getLayoutId(). Every findViewById result is used
     * without a null check.
     */
    public static final void bindViews(ErlangLiveBarrageLayout layout, ViewGroup parent, JoinPoint joinPoint) throws Throwable {

        layout.hotChatRecycler = (ErlangNoBottomFadgeRecyclerView) layout.getView().findViewById(AppResources.ViewIds.recycler_hot_chat);
        layout.unreadNewsView = (TextView) layout.getView().findViewById(AppResources.ViewIds.txt_unread_news);
        layout.chatContainer = (FrameLayout) layout.getView().findViewById(AppResources.ViewIds.chat_ll);
        layout.barrageContainer = (FrameLayout) layout.getView().findViewById(AppResources.ViewIds.live_barrage_container);
        layout.unreadNewsView.setOnClickListener(layout);
        layout.layoutManager = new ErlangLiveBarrageLinearLayoutManager(layout.context);
        layout.hotChatRecycler.setLayoutManager(layout.layoutManager);
        LogController.logDebug("170", layout.logTag, "initData ");
        layout.adapter = new ErlangHotChatAdapter(layout.context, layout.chatList);
        layout.hotChatRecycler.setAdapter(layout.adapter);
        // Runs after the adapter is attached, so any rows it adds are bound immediately.
        layout.addFullScreenRecycleData();

        layout.getView().setVisibility(View.VISIBLE);
        layout.hotChatRecycler.addOnScrollListener(new InnerChatScrollChange(layout));

        // Drops the default item animator, so frequent batched inserts and full refreshes appear
        // without item animations.
        if (layout.hotChatRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            layout.hotChatRecycler.setItemAnimator(null);
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.erlang_live_barrage_layout_new;
    }

    @WithTryCatchRuntime
    private void addFullScreenRecycleData() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addFullScreenPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutFullScreenCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeBarragePoint, this, this, ArgConverter.fromBoolean(openBarrage));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = ArgConverter.fromBoolean(openBarrage);
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutChangeBarrageCall(objArr).linkClosureAndJoinPoint(69648));
    }

    /**
     * Invoked on orientation or full-screen change; isFull selects the landscape resources.
     */
    @WithTryCatchRuntime
    public void changeConfigChange(boolean isFull) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeConfigPoint, this, this, ArgConverter.fromBoolean(isFull));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = ArgConverter.fromBoolean(isFull);
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutConfigCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void cleanMsg() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cleanMsgPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutCleanCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void forceUpdateWordNews(boolean isSmooth) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(forceUpdatePoint, this, this, ArgConverter.fromBoolean(isSmooth));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = ArgConverter.fromBoolean(isSmooth);
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutForceUpdateCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable ErlangLiveChatDataEntity bigGift, @Nullable ErlangStarListEntity.StarEntity star, @Nullable ErlangLiveGiftEntity gift, boolean onlyOneStar) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(addBigGiftPoint, this, this, new Object[]{bigGift, star, gift, ArgConverter.fromBoolean(onlyOneStar)});
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[6];
        objArr[0] = this;
        objArr[1] = bigGift;
        objArr[2] = star;
        objArr[3] = gift;
        objArr[4] = ArgConverter.fromBoolean(onlyOneStar);
        objArr[5] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutMultiCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void addNewWord(@Nullable ErlangLiveChatDataEntity wordNews) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addNewWordPoint, this, this, wordNews);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = wordNews;
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutChatCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handlerUpdateWordNews() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handlerUpdatePoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutUpdateCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void scrollToBottom() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(scrollToBottomPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutScrollBottomCall(objArr).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onClickPoint, this, this, v);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[3];
            objArr[0] = this;
            objArr[1] = v;
            objArr[2] = joinPoint;
            aspectOf.excuteWithTryCatch(new BarrageLayoutClickCall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stops the refresh loop and discards pending messages. Messages posted afterwards are still
     * queued but never flushed.
     */
    public void release2() {
        if (this.messageHandler != null) {
            this.messageHandler.release();
        }
    }

    /**
     * Gravity 81 is BOTTOM | CENTER_HORIZONTAL, and the left margin is reset so the hint is truly
     * centred.
     */
    public static final void alignUnreadHint(ErlangLiveBarrageLayout erlangLiveBarrageLayout, JoinPoint joinPoint) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) erlangLiveBarrageLayout.unreadNewsView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.leftMargin = 0;
        erlangLiveBarrageLayout.unreadNewsView.setLayoutParams(lp);
    }

    /**
     * A null entity is dropped here and never reaches the handler.
     */
    public static final void enqueueChatMessage(ErlangLiveBarrageLayout erlangLiveBarrageLayout, ErlangLiveChatDataEntity entity, JoinPoint joinPoint) {
        if (entity != null) {
            erlangLiveBarrageLayout.messageHandler.postChatMessage(entity);
        }
    }

    public static final void ignoreBigGift(ErlangLiveBarrageLayout erlangLiveBarrageLayout, ErlangLiveChatDataEntity dataEntity, ErlangStarListEntity.StarEntity starEntity, ErlangLiveGiftEntity giftEntity, boolean onlyOneStar, JoinPoint joinPoint) {
    }

    /**
     * In full screen the whole chat view is hidden. The hint background and the barrage margin are
     * still switched so they are right when it reappears.
     */
    public static final void applyConfigChange(ErlangLiveBarrageLayout erlangLiveBarrageLayout, boolean isFull, JoinPoint joinPoint) {
        if (erlangLiveBarrageLayout.unreadNewsView != null) {
            erlangLiveBarrageLayout.unreadNewsView.setBackgroundResource(isFull ? AppResources.Drawable2.erlang_live_new_msg_bg : AppResources.Drawable2.erlang_live_new_msg_port_bg);
        }
        erlangLiveBarrageLayout.updateBarrageMargin(isFull);
        erlangLiveBarrageLayout.getView().setVisibility(isFull ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing until bindViews has found barrageContainer.
     */
    public final void updateBarrageMargin(boolean isFull) {
        if (this.barrageContainer == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.barrageContainer.getLayoutParams();
        lp.leftMargin = (int) this.context.getResources().getDimension(isFull ? AppResources.Dimens.erlang_live_land_barrage_left : AppResources.Dimens.erlang_live_port_barrage_left);
        this.barrageContainer.setLayoutParams(lp);
    }

    /**
     * Posted so it runs after pending layout; the runnable itself skips the scroll if the user is
     * dragging.
     */
    public static final void postScrollToLatest(ErlangLiveBarrageLayout erlangLiveBarrageLayout, JoinPoint joinPoint) {
        if (erlangLiveBarrageLayout.hotChatRecycler != null) {
            erlangLiveBarrageLayout.hotChatRecycler.post(new IdleScrollToLatestRunnable(erlangLiveBarrageLayout));
        }
    }

    /**
     * Hides the hint at once and keeps it hidden until resumeUnreadHint.
     */
    public void dismissUnreadHint() {
        this.unreadDismissed = true;
        this.unreadNewsView.setVisibility(View.GONE);
    }

    /**
     * Swallows every touch on the list and disables the hint, so the user can neither scroll nor
     * jump to the latest message.
     */
    public void blockTouch() {
        if (this.hotChatRecycler != null) {
            this.hotChatRecycler.addOnItemTouchListener(this.touchBlocker);
        }
        if (this.unreadNewsView != null) {
            this.unreadNewsView.setEnabled(false);
        }
    }

    /**
     * Assigned by initJoinPoints in the static block above. It must keep having no initializer, or
     * static init would reset it after that assignment.
     */
    public static JoinPoint.StaticPart cleanMsgPoint;

    /**
     * Flushes every pending message whatever the scroll position, unlike applyWordNewsUpdate,
     * which only flushes at the bottom.
     */
    public static final void applyForceUpdate(ErlangLiveBarrageLayout erlangLiveBarrageLayout, boolean isSmooth, JoinPoint joinPoint) {
        erlangLiveBarrageLayout.chatList.addAll(InnerHandler.getChatMessages(erlangLiveBarrageLayout.messageHandler));
        erlangLiveBarrageLayout.chatList.addAll(InnerHandler.getSelfMessages(erlangLiveBarrageLayout.messageHandler));
        InnerHandler.getChatMessages(erlangLiveBarrageLayout.messageHandler).clear();
        InnerHandler.getSelfMessages(erlangLiveBarrageLayout.messageHandler).clear();
        // Past 300 only the newest 25 are kept. For example, 310 entries keep indices 285–309.
        if (erlangLiveBarrageLayout.chatList.size() > 300) {
            ArrayList<ErlangLiveChatDataEntity> tempList = new ArrayList<>(erlangLiveBarrageLayout.chatList.subList(erlangLiveBarrageLayout.chatList.size() - 25, erlangLiveBarrageLayout.chatList.size()));
            erlangLiveBarrageLayout.chatList.clear();
            erlangLiveBarrageLayout.chatList.addAll(tempList);
        }
        erlangLiveBarrageLayout.adapter.notifyDataSetChanged();
        LogController.logDebug("170", erlangLiveBarrageLayout.logTag, "forceUpdateWordNews");
        // The scroll runs 50 ms later, after the full data-set change has had a chance to lay out.
        erlangLiveBarrageLayout.hotChatRecycler.postDelayed(new ScrollToLatestRunnable(erlangLiveBarrageLayout, isSmooth), 50L);
        erlangLiveBarrageLayout.unreadNewsView.setVisibility(View.GONE);
    }

    public void resumeUnreadHint() {
        this.unreadDismissed = false;
    }

    /**
     * Drops both pending queues and the shown list; each part is skipped if not yet created.
     */
    public static final void clearMessages(ErlangLiveBarrageLayout view, JoinPoint joinPoint) {
        if (view.messageHandler != null) {
            InnerHandler.getSelfMessages(view.messageHandler).clear();
            InnerHandler.getChatMessages(view.messageHandler).clear();
        }
        if (view.chatList != null && view.adapter != null) {
            view.chatList.clear();
            view.adapter.notifyDataSetChanged();
            LogController.logDebug("170", view.logTag, "cleanMsg");
        }
        if (view.unreadNewsView != null) {
            view.unreadNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * Turning auto-scroll off hides the hint. The update call then returns early, so pending
     * messages stay queued.
     */
    public static final void setAutoScroll(ErlangLiveBarrageLayout view, boolean autoScroll, JoinPoint joinPoint) throws Throwable {
        view.autoScroll = autoScroll;
        if (!view.autoScroll) {
            view.unreadNewsView.setVisibility(View.GONE);
        }
        view.handlerUpdateWordNews();
    }

    /**
     * Called on each 500 ms tick while messages are pending. New rows are only appended when the
     * last row is visible, so a user reading older messages is not moved.
     */
    public static final void applyWordNewsUpdate(ErlangLiveBarrageLayout erlangLiveBarrageLayout, JoinPoint joinPoint) throws Throwable {
        int expectUpDateLength;
        int currentVisibleSize;
        int oldSize;
        // With autoScroll off nothing is flushed and the hint is left as it is.
        if (erlangLiveBarrageLayout.hotChatRecycler != null && erlangLiveBarrageLayout.autoScroll) {
            expectUpDateLength = erlangLiveBarrageLayout.adapter.getCount() - 1;
            if (erlangLiveBarrageLayout.layoutManager != null) {
                currentVisibleSize = erlangLiveBarrageLayout.layoutManager.findLastVisibleItemPosition();
                // Nothing is laid out yet but the adapter has rows. It only refreshes, and the
                // pending messages wait for the next tick.
                if (currentVisibleSize == -1 && expectUpDateLength != -1) {
                    erlangLiveBarrageLayout.adapter.notifyDataSetChanged();
                    LogController.logDebug("170", erlangLiveBarrageLayout.logTag, "notifyData  --- ");
                } else if (currentVisibleSize == expectUpDateLength || expectUpDateLength == -1) {
                    // Chat messages are appended before the user's own messages in each batch.
                    oldSize = erlangLiveBarrageLayout.chatList.size();
                    erlangLiveBarrageLayout.chatList.addAll(InnerHandler.getChatMessages(erlangLiveBarrageLayout.messageHandler));
                    erlangLiveBarrageLayout.chatList.addAll(InnerHandler.getSelfMessages(erlangLiveBarrageLayout.messageHandler));
                    InnerHandler.getChatMessages(erlangLiveBarrageLayout.messageHandler).clear();
                    InnerHandler.getSelfMessages(erlangLiveBarrageLayout.messageHandler).clear();
                    // Past 300 the list is rebuilt from its newest 25 entries.
                    if (erlangLiveBarrageLayout.chatList.size() > 300) {
                        Logger2.error("BARRAGE_LIVE", "remove");
                        ArrayList<ErlangLiveChatDataEntity> tempList = new ArrayList<>(erlangLiveBarrageLayout.chatList.subList(erlangLiveBarrageLayout.chatList.size() - 25, erlangLiveBarrageLayout.chatList.size()));
                        // The adapter is first told the list is empty, so the insert of 0..25
                        // afterwards matches its count.
                        erlangLiveBarrageLayout.chatList.clear();
                        erlangLiveBarrageLayout.adapter.notifyDataSetChanged();
                        LogController.logDebug("170", erlangLiveBarrageLayout.logTag, "notifyData  > MAX_SIZE_CHAT ");
                        erlangLiveBarrageLayout.chatList.addAll(tempList);
                        erlangLiveBarrageLayout.adapter.notifyItemRangeInserted(0, tempList.size());
                        erlangLiveBarrageLayout.scrollToBottom();
                    } else {
                        // Only the newly appended range is inserted. For example, oldSize 40 plus
                        // 5 new rows gives notifyItemRangeInserted(40, 5).
                        erlangLiveBarrageLayout.adapter.notifyItemRangeInserted(oldSize, erlangLiveBarrageLayout.chatList.size() - oldSize);
                        erlangLiveBarrageLayout.scrollToBottom();
                        LogController.logDebug("170", erlangLiveBarrageLayout.logTag, "notifyItemRangeInserted");
                    }
                } else if (currentVisibleSize != expectUpDateLength && erlangLiveBarrageLayout.followingLatest) {
                    erlangLiveBarrageLayout.scrollToBottom();
                }
            }
            // Messages left pending mean the user is away from the bottom. The hint is shown only
            // when not following and not dismissed.
            if (InnerHandler.getChatMessages(erlangLiveBarrageLayout.messageHandler).size() != 0 || InnerHandler.getSelfMessages(erlangLiveBarrageLayout.messageHandler).size() != 0) {
                if (!erlangLiveBarrageLayout.followingLatest) {
                    if (erlangLiveBarrageLayout.unreadDismissed) {
                        return;
                    }
                    erlangLiveBarrageLayout.unreadNewsView.setVisibility(View.VISIBLE);
                    synchronized (ErlangLiveBarrageLayout.class) {
                        erlangLiveBarrageLayout.unreadNewsView.setText(erlangLiveBarrageLayout.context.getString(AppResources.StringRes2.erlang_live_new_msg));
                    }
                    return;
                }
            }
            // Reached when nothing is pending or the user is following, so the hint is hidden.
            erlangLiveBarrageLayout.unreadNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the hint resumes following and flushes immediately with a smooth scroll.
     */
    public static final void handleUnreadClick(ErlangLiveBarrageLayout erlangLiveBarrageLayout, View v, JoinPoint joinPoint) throws Throwable {
        if (v.getId() == AppResources.ViewIds.txt_unread_news) {
            erlangLiveBarrageLayout.followingLatest = true;
            erlangLiveBarrageLayout.forceUpdateWordNews(true);
        }
    }

    public static final void applyBarragePrefix(ErlangLiveBarrageLayout erlangLiveBarrageLayout, String type, JoinPoint joinPoint) {
        if (erlangLiveBarrageLayout.adapter != null) {
            erlangLiveBarrageLayout.adapter.setMode(type);
        }
    }

    /**
     * Posted so the offset applies after any pending layout pass.
     */
    public void scrollByOffset(int delta) {
        if (this.hotChatRecycler != null) {
            this.hotChatRecycler.post(new Runnable() {
                @Override
                public void run() {
                    ErlangLiveBarrageLayout.this.hotChatRecycler.scrollBy(0, delta);
                }
            });
        }
    }

    @WithTryCatchRuntime
    public void setBarragePrefixType(String type) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(barragePrefixPoint, this, this, type);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = type;
        objArr[2] = joinPoint;
        aspectOf.excuteWithTryCatch(new BarrageLayoutStringCall(objArr).linkClosureAndJoinPoint(69648));
    }

    public final void hideUnreadHint() {
        if (this.unreadNewsView != null && this.followingLatest) {
            this.unreadNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts as at the bottom when views are not bound yet or the list is empty, as well as when
     * the last row is visible.
     */
    public boolean isAtBottom() {
        boolean z = true;
        if (!(this.layoutManager == null || this.adapter == null)) {
            int offPositionLast = this.adapter.getItemCount() - 1;
            if (!(this.layoutManager.findLastVisibleItemPosition() == offPositionLast || offPositionLast == -1)) {
                z = false;
            }
        }
        return z;
    }

    public void unblockTouch() {
        if (this.hotChatRecycler != null) {
            this.hotChatRecycler.removeOnItemTouchListener(this.touchBlocker);
        }
        if (this.unreadNewsView != null) {
            this.unreadNewsView.setEnabled(true);
        }
    }

    // Lets a checked Throwable pass through a method that cannot declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Tracks whether the user is following the newest message from the RecyclerView scroll state.
     */
    public static class InnerChatScrollChange extends RecyclerView.OnScrollListener {
        public static JoinPoint.StaticPart scrollStatePoint;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ErlangLiveBarrageLayout.java", InnerChatScrollChange.class);
            scrollStatePoint = factory.add("method-execution", factory.sig("1", "onScrollStateChanged", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout$InnerChatScrollChange", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"),
                    456);
        }

        /**
         * Weak, so the listener does not keep the layout alive.
         */
        public final WeakReference<ErlangLiveBarrageLayout> layoutRef;

        public InnerChatScrollChange(@NonNull ErlangLiveBarrageLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        @WithTryCatchRuntime
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(scrollStatePoint, this, this, recyclerView, ArgConverter.fromInt(newState));
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = new Object[4];
                objArr[0] = this;
                objArr[1] = recyclerView;
                objArr[2] = ArgConverter.fromInt(newState);
                objArr[3] = joinPoint;
                aspectOf.excuteWithTryCatch(new BarrageLayoutScrollCall(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static final void applyScrollState(InnerChatScrollChange change, RecyclerView recyclerView, int newState, JoinPoint joinPoint) {
            change.callSuperOnScrollStateChanged(recyclerView, newState);
            ErlangLiveBarrageLayout layout = change.layoutRef.get();
            // A user drag stops following.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                setFollowingLatest(layout, false);
            }
            // On idle, following resumes only if the drag ended on the last
            // row.
            if (!isFollowingLatest(layout) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                setFollowingLatest(layout, layout.isAtBottom());
                hideUnreadHintOf(layout);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void callSuperOnScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Buffers incoming messages and flushes them to the list on a fixed 500 ms tick, not once per
     * message.
     */
    public static class InnerHandler extends Handler {
        /**
         * DELAY_MS and MAX_PENDING_SIZE mirror the literals 500 and 200 used in dispatchMessage;
         * keep them in step.
         */
        public static final int DELAY_MS = 500;
        public static final int MAX_PENDING_SIZE = 200;
        public static final int WHAT_ADD_MESSAGE = 1;
        public static final int WHAT_LOOP = 2;
        public static final int WHAT_CLEAR = 3;

        public static JoinPoint.StaticPart handleMessagePoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {

            JoinPointFactory factory = new JoinPointFactory("ErlangLiveBarrageLayout.java", InnerHandler.class);
            handleMessagePoint = factory.add("method-execution", factory.sig("1", "handleMessage", "com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout$InnerHandler", "android.os.Message", "msg", "", "void"),
                    333);
        }

        /**
         * Weak, so queued messages do not keep a discarded layout alive.
         */
        public final WeakReference<ErlangLiveBarrageLayout> layoutRef;
        public final List<ErlangLiveChatDataEntity> chatMessages;
        public final List<ErlangLiveChatDataEntity> selfMessages;
        public boolean released;

        public InnerHandler(@NonNull ErlangLiveBarrageLayout layout) {
            // Each single call is synchronized. Compound steps such as the flush's addAll followed
            // by clear are not atomic together.
            this.chatMessages = Collections.synchronizedList(new ArrayList<>());
            this.selfMessages = Collections.synchronizedList(new ArrayList<>());
            this.layoutRef = new WeakReference<>(layout);
            // Starts the refresh loop; dispatchMessage re-arms it on every tick until release sets
            // released.
            sendEmptyMessageDelayed(WHAT_LOOP, 500L);
        }

        public void postChatMessage(@NonNull ErlangLiveChatDataEntity entity) {
            // Passes the entity through the message queue, so the queues are only changed in
            // handleMessage on this handler's thread.
            Message.obtain(this, WHAT_ADD_MESSAGE, entity).sendToTarget();
        }

        /**
         * released must be set before removing messages, so a tick already running does not re-arm
         * the loop.
         */
        public void release() {
            this.released = true;
            removeCallbacksAndMessages(null);
            if (this.chatMessages != null) {
                this.chatMessages.clear();
            }
            if (this.selfMessages != null) {
                this.selfMessages.clear();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = new Object[3];
                objArr[0] = this;
                objArr[1] = msg;
                objArr[2] = joinPoint;
                aspectOf.excuteWithTryCatch(new BarrageLayoutHandlerCall(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * All work goes through the layout; once it has been collected, every message is ignored.
         */
        public static final void dispatchMessage(InnerHandler innerHandler, Message msg, JoinPoint joinPoint) throws Throwable {
            ErlangLiveBarrageLayout layout = innerHandler.layoutRef.get();
            if (layout == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_ADD_MESSAGE:
                    if (msg.obj instanceof ErlangLiveChatDataEntity) {
                        // Past 200 pending messages the oldest 50 are dropped before adding. For
                        // example, 201 pending leaves 151 and then 152 after the add.
                        if (innerHandler.chatMessages.size() > 200) {
                            ArrayList<ErlangLiveChatDataEntity> tempList = new ArrayList<>(innerHandler.chatMessages.subList(50, innerHandler.chatMessages.size()));
                            innerHandler.chatMessages.clear();
                            innerHandler.chatMessages.addAll(tempList);
                        }
                        // live messages sent by the current user are queued separately
                        if (!TextUtils.equals(((ErlangLiveChatDataEntity) msg.obj).uuid, DeviceInfo.getUserUuid())
                                || ((ErlangLiveChatDataEntity) msg.obj).historyMsg) {
                            innerHandler.chatMessages.add((ErlangLiveChatDataEntity) msg.obj);
                            return;
                        } else {
                            // The user's own live messages have no size cap and are flushed after
                            // the other chat messages.
                            innerHandler.selfMessages.add((ErlangLiveChatDataEntity) msg.obj);
                            return;
                        }
                    }
                    return;
                case WHAT_LOOP:
                    // Refreshes only when something is pending, so an idle room costs one check
                    // per tick.
                    if (innerHandler.chatMessages.size() > 0 || innerHandler.selfMessages.size() > 0) {
                        updateWordNewsOf(layout);
                    }
                    // Clears any duplicate tick first, so at most one loop message is ever queued.
                    innerHandler.removeMessages(WHAT_LOOP);
                    if (!innerHandler.released) {
                        innerHandler.sendEmptyMessageDelayed(WHAT_LOOP, 500L);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        public static List getChatMessages(InnerHandler handler) {
            return handler.chatMessages;
        }

        public static List getSelfMessages(InnerHandler handler) {
            return handler.selfMessages;
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static boolean isFollowingLatest(ErlangLiveBarrageLayout erlangLiveBarrageLayout) {
        return erlangLiveBarrageLayout.followingLatest;
    }

    public static boolean setFollowingLatest(ErlangLiveBarrageLayout layout, boolean followingLatest) {
        layout.followingLatest = followingLatest;
        return followingLatest;
    }

    public static void updateWordNewsOf(ErlangLiveBarrageLayout erlangLiveBarrageLayout) throws Throwable {
        erlangLiveBarrageLayout.handlerUpdateWordNews();
    }

    public static ErlangHotChatAdapter getAdapter(ErlangLiveBarrageLayout layout) {
        return layout.adapter;
    }

    public static void hideUnreadHintOf(ErlangLiveBarrageLayout erlangLiveBarrageLayout) {
        erlangLiveBarrageLayout.hideUnreadHint();
    }

    /**
     * Intercepts every touch and consumes it without acting, so neither rows nor scrolling
     * respond.
     */
    public static class TouchBlockingListener implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

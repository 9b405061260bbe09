package com.cyvenor.ui.liveroom.player.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.config.screen.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.detail.adapter.HotChatAdapter;
import com.cyvenor.ui.liveroom.utils.LiveBigGiftHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 直播间展示弹幕 和 展示 各种类型的礼物的实现类 在横屏 和 竖屏会有不同的展示
 */

public class LiveBarrageLayout extends LiveBaseLayout
        implements View.OnClickListener {

    private static final int MAX_CHAT_SIZE = 300;
    private final boolean fullScreen;
    @BindView(R.id.txt_unread_news)
    TextView txtUnreadNews;
    // 展示聊天信息
    @BindView(R.id.recycler_hot_chat)
    RecyclerView mRecyclerHotChat;
    @BindView(R.id.chat_ll)
    FrameLayout mChatLl;
    private LiveBigGiftHelper bigGiftHelper;
    private LinearLayoutManagerWrapper chatLayoutManager;
    private HotChatAdapter hotChatAdapter;
    private boolean barrageEnabled = true;
    private List<LiveChatDataEntity> chatList = new ArrayList<>(); // 热门弹幕List
    private final InnerHandler innerHandler = new InnerHandler(this);

    public LiveBarrageLayout(@NonNull Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_barrage_layout;
    }

    @WithTryCatchRuntime
    private void initData() {
        bigGiftHelper = new LiveBigGiftHelper((ViewGroup) getView().findViewById(R.id.big_gift_placehodler), fullScreen);
        txtUnreadNews.setOnClickListener(this);
        chatLayoutManager = new LinearLayoutManagerWrapper(mContext);
        mRecyclerHotChat.setLayoutManager(chatLayoutManager);
        hotChatAdapter = new HotChatAdapter(mContext, chatList, fullScreen);
        mRecyclerHotChat.setAdapter(hotChatAdapter);
        addFullScreenRecycleData();
        getView().setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        mRecyclerHotChat.addOnScrollListener(new InnerChatScrollChange(this));


    }

    /**
     * 横屏 聊天消息展示位置
     */
    @WithTryCatchRuntime
    private void addFullScreenRecycleData() {
        if (fullScreen) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mChatLl.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            layoutParams.bottomMargin = ScreenUtil.dip2px(mContext, 69.0F);
            layoutParams.width = ScreenUtil.dip2px(mContext, 330.0F);
            layoutParams.height = ScreenUtil.dip2px(mContext, 180.0F);
            Rect visibleDisplayFrameing = new Rect();
            getView().getWindowVisibleDisplayFrame(visibleDisplayFrameing);
            if (FoldScreenConfig.isFoldScreen) {
                layoutParams.leftMargin = ScreenUtil.getSafeInsetLeft(mContext);
            }
        }
    }

    /***
     * 添加聊天信息(横竖屏共用)
     * @param wordNews 弹幕信息
     */
    @WithTryCatchRuntime
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        if (wordNews != null) {
            // 大礼物展示中时忽略类型 2、3 的消息
            if (bigGiftHelper.isBigGiftShowing() && (wordNews.type == 2
                    || wordNews.type == 3)) {
                return;
            }
            innerHandler.sendWord(wordNews);
        }

    }


    /**
     * 更新消息:底部显示“未读消息”，不一定将新消息加入到消息列表中
     */
    @WithTryCatchRuntime
    private void handlerUpdateWordNews() {
        if (mRecyclerHotChat != null && barrageEnabled && getView().getVisibility() == View.VISIBLE) {
            int size = hotChatAdapter.getCount() - 1;
            //更新弹幕滚动
            if (chatLayoutManager != null) {
                int completelyVisibleItem = chatLayoutManager.findLastCompletelyVisibleItemPosition();
                if (completelyVisibleItem == -1 && size != -1) {
                    hotChatAdapter.notifyDataSetChanged();
                } else if (completelyVisibleItem != size && size != -1) {
                    //未滚动到底部，不需要将弹幕添加到列表中，而是弹出一条“未读弹幕条”
                } else {
                    chatList.addAll(innerHandler.pendingWords);
                    if (chatList.size() > MAX_CHAT_SIZE) {
                        int removeSize = chatList.size() - MAX_CHAT_SIZE;
                        List<LiveChatDataEntity> list = new ArrayList<>(chatList.subList(removeSize, chatList.size()));
                        chatList.clear();
                        chatList.addAll(list);
                    }
                    innerHandler.pendingWords.clear();
                    hotChatAdapter.notifyDataSetChanged();
                    mRecyclerHotChat.scrollToPosition(hotChatAdapter.getCount() - 1);
                }
            }
            //更新新消息展示
            if (innerHandler.pendingWords.size() == 0) {
                txtUnreadNews.setVisibility(View.GONE);
            } else {
                txtUnreadNews.setVisibility(View.VISIBLE);
                synchronized (LiveBarrageLayout.class) {
                    int size1 = innerHandler.pendingWords.size();
                    txtUnreadNews.setText(mContext.getString(R.string.live_unread_msg, (size1 >= 100 ? "99+" : String.valueOf(size1))));
                }
            }
        }
    }

    /**
     * 强制更新弹幕，点击弹出的“未读消息”时强制刷新，将未读消息添加到消息列表中<br/>
     * 添加完毕后隐藏未读消息提示
     */
    @WithTryCatchRuntime
    private void forceUpdateWordNews() {
        chatList.addAll(innerHandler.pendingWords);
        if (chatList.size() > MAX_CHAT_SIZE) {
            List<LiveChatDataEntity> list = new ArrayList<>(chatList.subList(chatList.size() - 250, chatList.size()));
            chatList.clear();
            chatList.addAll(list);
        }
        innerHandler.pendingWords.clear();
        hotChatAdapter.notifyDataSetChanged();
        mRecyclerHotChat.scrollToPosition(hotChatAdapter.getCount() - 1);
        txtUnreadNews.setVisibility(View.GONE);
    }

    /**
     * 点击“未读消息”时强制刷新弹幕
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_unread_news:
                forceUpdateWordNews();
                break;
        }
    }

    /**
     * 添加大礼物
     */
    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity
            starEntity, @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (bigGiftHelper != null) {
            bigGiftHelper.show(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }

    /**
     * 改变弹幕开关
     */
    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) {
        barrageEnabled = openBarrage;
        if (!openBarrage) {
            mRecyclerHotChat.setVisibility(View.GONE);
            txtUnreadNews.setVisibility(View.GONE);
        } else {
            mRecyclerHotChat.setVisibility(View.VISIBLE);
        }
        handlerUpdateWordNews();
    }

    /**
     * 设置礼物展示开关
     *
     * @param show true: 显示礼物
     */
    @WithTryCatchRuntime
    public void showBigGiftView(boolean show) {
        if (show) {
            bigGiftHelper.openBigGift();
        } else {
            bigGiftHelper.closeBigGift();
        }
    }

    /**
     * 释放大礼物
     */
    @WithTryCatchRuntime
    public void cleanBigGift() {
        bigGiftHelper.destory();
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            getView().setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
        } else {
            getView().setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        }
        cleanBigGift();
        forceUpdateWordNews();
    }

    static class InnerChatScrollChange extends RecyclerView.OnScrollListener {


        private final WeakReference<LiveBarrageLayout> layoutRef;

        InnerChatScrollChange(@NonNull LiveBarrageLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @WithTryCatchRuntime
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LiveBarrageLayout layout = layoutRef.get();
            if (null == layout) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layout.handlerUpdateWordNews();
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    static class InnerHandler extends Handler {

        private static final int MSG_ADD_WORD = 1;
        private static final int MSG_UPDATE_WORDS = 2;
        private static final int MSG_FORCE_UPDATE = 3;
        private final List<LiveChatDataEntity> pendingWords = Collections.synchronizedList(new ArrayList<>());
        private final WeakReference<LiveBarrageLayout> layoutRef;

        InnerHandler(@NonNull LiveBarrageLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        void sendWord(@NonNull LiveChatDataEntity wordNews) {
            Message.obtain(this, MSG_ADD_WORD, wordNews).sendToTarget();
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveBarrageLayout layout = layoutRef.get();
            if (null == layout) {
                return;
            }
            switch (msg.what) {
                case MSG_ADD_WORD:
                    if (msg.obj instanceof LiveChatDataEntity) {
                        pendingWords.add((LiveChatDataEntity) msg.obj);
                        removeMessages(MSG_UPDATE_WORDS);
                        removeMessages(MSG_FORCE_UPDATE);
                        int msgId = MSG_UPDATE_WORDS;
                        if (TextUtils.equals(((LiveChatDataEntity) msg.obj).uuid, DeviceUtil.getUuid())) {
                            msgId = MSG_FORCE_UPDATE;
                        }
                        Message msgUpdate = Message.obtain(this, msgId);
                        sendMessageDelayed(msgUpdate, 50);
                    }
                    break;
                case MSG_UPDATE_WORDS:
                    layout.handlerUpdateWordNews();
                    break;
                case MSG_FORCE_UPDATE:
                    layout.forceUpdateWordNews();
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Runs a timed rain of falling red packets. show() resets the round, sends a countdown message at
 * once and queues the first spawn, both through a handler that holds this manager only weakly.
 * Each spawn message reschedules itself, then reuses or creates a RedPacketView, gives it the next
 * unused reward, adds it to the container and animates it falling down a column picked from an
 * icon-sized grid while avoiding recent columns. A tap may swap in a pending redType 3 reward,
 * reports it to the callbacks and runs a timed open, shrink and remove sequence. When the
 * countdown passes zero, spawning stops and gameOver gets the tally built by incrementCount.
 */
package com.rallerel.imgo.redpacket.manager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.redpacket.contract.callback.RedPacketActionListener;
import com.rallerel.imgo.redpacket.contract.callback.RedPacketCallback;
import com.rallerel.imgo.redpacket.entity.RedPacketListEntity;
import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.rallerel.imgo.redpacket.util.RedPacketUtil;
import com.rallerel.imgo.redpacket.view.RedPacketView;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class RedPacketViewManager {
    private static final String TAG = "RedPacketViewManager";

    /**
     * handleMessage switches on these codes, and removeMessages clears each kind on its own, so
     * the two values must stay distinct.
     */
    private static final int MSG_SHOW_RED_PACKET = 274;
    private static final int MSG_COUNT_DOWN = 275;

    //红包视图列表列
    private int levelSize;

    //红包视图列表行
    private int lineSize;

    //红包中间区域起始列
    private int levelCenterLeftX;

    //红包中间区域结束列
    private int levelCenterRightX;

    private Context context;

    /**
     * Pixel sizes from the caller; calcLayout divides them by the icon size to build the column
     * and row grid.
     */
    private int screenWidth;
    private int screenHeight;

    //红包出现的频率
    private int delayPerPacket;

    //屏幕在横屏和竖屏中较大的边
    private int maxScreenSide;

    private TextView countDownText;

    private TextView winCountText;

    /**
     * View pool. initRedPacketViews fills the first coreCount slots, fetchRedPacket reuses them by
     * index and appends a new view when none is free.
     */
    private ArrayList<RedPacketView> redPacketViews = new ArrayList<>();

    //最近出现的红包位置
    private List<Integer> recentXs = new ArrayList<>();

    /**
     * Spawn index, used for pool lookup and the base column; handleMessage wraps it to 0 once it
     * reaches showCount.
     */
    private int nextIndex = 0;

    private Handler handler = new WeakHandler(this);

    /**
     * Last x returned by filterBeforeSame, which compares it with the next candidate so one column
     * is not used twice in a row; it starts at 0.
     */
    private int lastCenterX;

    //红包容器根视图
    RelativeLayout container;

    //红包宽度
    private int iconWidth;

    //红包高度
    private int iconHeight;

    /**
     * Packets per round: the reward list size, or a grid-based fallback. It is the divisor for the
     * spawn interval.
     */
    private int showCount;

    /**
     * Number of pre-created views, lineSize * 2 capped at showCount.
     */
    private int coreCount;

    /**
     * Seconds left, displayed and then decremented on each tick; it ends the round at -1.
     */
    private int countDownSeconds;

    private int winCount;

    @Nullable
    private RedPacketListEntity listEntity;

    RedPacketCallback gameCallback;

    RedPacketActionListener openCallback;

    /**
     * Supplies the theme passed to the views and the reward used when a redType 2 packet opens.
     */
    final RedPacketManager redPacketManager;

    /**
     * Rewards reported through incrementCount, later grouped by mergeWinRedWard.
     */
    private final List<RedPacketResultEntity.RedWard> winRedWards = new ArrayList<>();

    RedPacketViewManager(RedPacketManager redPacketManager) {
        this.redPacketManager = redPacketManager;
    }

    /**
     * Clears the lists from any earlier round, zeroes the win count, starts the countdown, then
     * builds the pool and queues the first spawn.
     */
    public void show(Context context, int screenWidth, int screenHeight, int countDownSeconds, RelativeLayout container, TextView countDownText,
                     TextView winCountText) {
        redPacketViews.clear();
        recentXs.clear();
        winRedWards.clear();
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.container = container;
        this.countDownText = countDownText;
        this.winCountText = winCountText;
        this.container.setVisibility(View.VISIBLE);

        iconWidth = ScreenUtil.dp2px(this.context, 90);
        iconHeight = ScreenUtil.dp2px(this.context, 80);
        winCount = 0;
        this.winCountText.setText(String.valueOf(winCount));
        this.countDownSeconds = countDownSeconds;

        // Removing queued countdown messages first stops a repeated show() from running two
        // countdowns that both decrement countDownSeconds.
        Message message = new Message();
        message.what = MSG_COUNT_DOWN;
        handler.removeMessages(MSG_COUNT_DOWN);
        handler.sendMessage(message);

        if (this.container != null) {
            this.container.removeAllViews();
        }

        // Must run before startAnim, because it computes delayPerPacket, the delay of the first
        // spawn.
        initRedPacketViews();
        startAnim();
    }

    /**
     * Example: screen 1080x1920 px with a 270x240 px icon gives levelSize 4 and lineSize 9. The
     * center range is columns 1 to 3 (4/3 = 1 and 4 - 1 = 3), and maxScreenSide is 1920.
     */
    private void calcLayout() {
        //列数
        levelSize = screenWidth / iconWidth;
        //行数
        lineSize = screenHeight / iconHeight + 1;

        levelCenterLeftX = (levelSize / 3);
        levelCenterRightX = (levelSize - levelSize / 3);

        maxScreenSide = screenHeight;
        if (maxScreenSide < screenWidth) maxScreenSide = screenWidth;
    }

    //初始化红包view
    private void initRedPacketViews() {
        calcLayout();

        // A reward list fixes one spawn per reward. Without one, showCount keeps its current value
        // unless that is not positive.
        if (listEntity != null && listEntity.red_paper_list != null) showCount = listEntity.red_paper_list.size();

        if (showCount <= 0) {
            // Fallback of two packets per grid cell, e.g. 9 * 4 * 2 = 72.
            showCount = lineSize * levelSize * 2;
        }

        coreCount = lineSize * 2;
        if (coreCount >= showCount) coreCount = showCount;

        // Integer milliseconds between spawns, e.g. 30 s * 1000 / 72 = 416 ms.
        delayPerPacket = countDownSeconds * 1000 / showCount;
        for (int i = 0; i < coreCount; i++) {
            RedPacketView redPacketView = new RedPacketView(context);
            redPacketViews.add(redPacketView);
        }
        MLog.d("260", TAG, " lineSize:" + lineSize + " LevelSize:" + levelSize + " mShowRedPacketCount:" + showCount + " coreRedPacketCount:" + coreCount +
                " mLevelCenterLeftX:" + levelCenterLeftX + " mLevelCenterRightX:" + levelCenterRightX);

        nextIndex = 0;
        winCount = 0;
    }

    @WithTryCatchRuntime
    public void onConfigurationChanged(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        calcLayout();
    }

    //开启随机出现红包的回调
    @WithTryCatchRuntime
    private void startAnim() {
        Message message = new Message();
        message.what = MSG_SHOW_RED_PACKET;
        MLog.d("260", TAG, " startAnim oneRedPacketDelayTime:" + delayPerPacket + " listSize:" + redPacketViews.size());
        handler.sendMessageDelayed(message, delayPerPacket);
    }

    @WithTryCatchRuntime
    void hideRedPacket() {
        // Drops every pending message of both kinds. Runnables posted on the container are not on
        // this handler and still run.
        handler.removeCallbacksAndMessages(null);
    }

    //分发红包显示消息 或者 红包倒计时间消息
    @WithTryCatchRuntime
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_RED_PACKET: {//红包显示事件
                // Queuing the next spawn before building this one keeps the spawn rhythm apart
                // from the work below.
                startAnim();
                // With showCount 72, the spawn after index 71 uses index 0 again, so it reclaims
                // the first pooled slot.
                if (nextIndex >= showCount) nextIndex = 0;

                RedPacketView itemView = fetchRedPacket(nextIndex, context);
                itemView.resetView(redPacketManager != null ? "" + redPacketManager.theme : "");
                // getRedWard can return null when there is no list or every eligible reward is
                // used up.
                itemView.setData(getRedWard());
                // A reused view may still have a parent, and ViewGroup.addView throws for a view
                // that has one, so it is detached first.
                removeChildView(itemView);
                container.addView(itemView);
                setItemViewAnim(nextIndex, itemView);
                nextIndex++;
                break;
            }
            case MSG_COUNT_DOWN: {//红包倒计时
                // Shows the value and then decrements it. Starting at 3, the display reads 3, 2,
                // 1, 0, and the tick that shows 0 takes it to -1 and ends the round.
                countDownText.setText(RedPacketUtil.getCountDownTime(countDownSeconds));

                countDownSeconds--;
                Message listenMsg = new Message();
                listenMsg.what = MSG_COUNT_DOWN;
                if (countDownSeconds >= 0) {
                    handler.sendMessageDelayed(listenMsg, 1000);
                } else {
                    handler.removeMessages(MSG_SHOW_RED_PACKET);
                    handler.removeMessages(MSG_COUNT_DOWN);
                    MLog.d("260", TAG, "111111:");
                    if (gameCallback != null) {
                        MLog.d("260", TAG, "22222222222:");
                        // Only when a game callback is set are all messages cleared before
                        // gameOver reports the win count.
                        hideRedPacket();
                        gameCallback.gameOver(winCount);
                    }

                    if (redPacketViews != null) {
                        // Only the pool is emptied; views already in the container keep falling
                        // and can still be tapped.
                        redPacketViews.clear();
                    }
                }
                break;
            }
        }
    }

    /**
     * 本次拿到这个View的机制如下：
     * <p>
     * 大前提是从已有的View容器中找，找到了就用
     * A) 首先按位置从前面coreCount个中找
     * B) 否则从容器中找这个视图是否是没在使用，找到了就用
     * C) 否则创建一个新的使用
     */
    @WithTryCatchRuntime
    private RedPacketView fetchRedPacket(int posX, @NonNull Context context) {
        // A core slot is returned even if its view still holds data and is falling. handleMessage
        // then detaches it before giving it new data.
        if (posX < coreCount && posX < redPacketViews.size()) {
            RedPacketView masterV = redPacketViews.get(posX);
            if (masterV != null) {
                MLog.d("260", TAG, "fetchRedPacket return from mRedPacketListView for index=" + posX);
                return masterV;
            }
        }

        // Scans the whole pool, core slots included, for a view with no data set.
        ListIterator<RedPacketView> re = redPacketViews.listIterator();
        while (re.hasNext()) {
            RedPacketView itemView = re.next();
            if (itemView != null && !itemView.isDataSet()) {
                MLog.d("260", TAG, "fetchRedPacket return from mRedPacketListView'cursorIndex=" +
                        (re.nextIndex() - 1) + " with not using for index=" + posX);
                return itemView;
            }
        }

        // Appended so a later scan can reuse it once removeData has cleared it.
        RedPacketView nv = new RedPacketView(context);
        redPacketViews.add(nv);
        MLog.d("260", TAG, "fetchRedPacket return from new redPacketView for index=" + posX);
        return nv;
    }

    @WithTryCatchRuntime
    final void removeChildView(View view) {
        try {
            view.clearAnimation();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Exception e) {
            MLog.d("260", TAG, "error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private boolean isRandomCenter(int viewx) {
        // The first call of a round only records, so the first packet always keeps its base
        // column.
        if (recentXs.isEmpty()) {
            recordRedPacketX(viewx);
            return false;
        }
        MLog.d("260", TAG, "isRandomCenter size:" + recentXs.size());
        for (int i = 0; i < recentXs.size(); i++) {
            if (isExitCenter(recentXs.get(i) / iconWidth)) {
                recordRedPacketX(viewx);
                return false;
            }
        }
        recordRedPacketX(viewx);
        return true;
    }

    //判断这些X是否有中间区域
    @WithTryCatchRuntime
    private boolean isExitCenter(int viewx) {
        // Takes a column index, not pixels, and includes both ends of the center range.
        return (viewx >= levelCenterLeftX && viewx <= levelCenterRightX);
    }

    //列表中先出现的记录放在第0位，后出现的放在最后(最多3条）
    @WithTryCatchRuntime
    private void recordRedPacketX(int viewx) {
        // Keeps at most three entries, oldest at index 0.
        if (recentXs.size() >= 3) recentXs.remove(0);
        recentXs.add(viewx);
    }

    //避免与上一个位置及最早记录的位置重合
    @WithTryCatchRuntime
    private int filterBeforeSame(int viewx) {
        Random random = new Random();
        if (lastCenterX == viewx) {
            // Up to five draws of a column-aligned x, which has no 10 dp offset, that differs from
            // both the last x and the oldest record.
            for (int t = 0; t < 5; t++) {
                viewx = random.nextInt(levelSize) * iconWidth;
                if (lastCenterX != viewx && recentXs.get(0) != viewx) {
                    // This branch records the previous lastCenterX, not the newly drawn x.
                    recordRedPacketX(lastCenterX);
                    lastCenterX = viewx;
                    return viewx;
                }
            }
        }
        lastCenterX = viewx;
        // Only one redraw here, and the result is not checked again.
        if (lastCenterX == recentXs.get(0)) lastCenterX = random.nextInt(levelSize) * iconWidth;
        recordRedPacketX(lastCenterX);
        return lastCenterX;
    }

    @WithTryCatchRuntime
    private void setItemViewAnim(int postion, RedPacketView view) {
        doWaggleAnimation(view);
        int centerX;
        if (screenWidth == maxScreenSide) {
            // When width is the longer side the base column is shifted by 4, otherwise by 1.
            // Example portrait, levelSize 4, position 5: (5 + 1) % 4 = 2, so x = 10 dp + 2 *
            // iconWidth.
            centerX = ScreenUtil.dp2px(context, 10) + ((postion + 4) % levelSize) * iconWidth;
        } else {
            centerX = ScreenUtil.dp2px(context, 10) + ((postion + 1) % levelSize) * iconWidth;
        }
        boolean iscent = isRandomCenter(centerX);
        int posX = centerX;
        if (iscent) {
            // nextInt(levelCenterRightX) gives columns 0 to right - 1, e.g. 0..2 when the right
            // edge is 3.
            posX = new Random().nextInt(levelCenterRightX) * iconWidth;
        }
        posX = filterBeforeSame(posX);
        MLog.d("260", TAG, "setItemViewAnim postion:" + postion + " mIconWidth:" + iconWidth + " mScreenW:" + screenWidth + " iconLeft:" +
                posX + " need:" + iscent);
        // Start and end x are equal, so x stays pinned while y runs from 100 dp above the top to
        // past the longer side plus four icon widths, off screen in either orientation.
        PropertyValuesHolder animationDY = PropertyValuesHolder.ofFloat("x", posX, posX);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("y", -ScreenUtil.dp2px(context, 100), maxScreenSide + iconWidth * 4),
                animationDY).setDuration(3500);

        // Captured for the tap handler, which cancels the fall at the tapped position.
        ObjectAnimator finalAnim = anim;
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                MLog.d("260", TAG, "onAnimationStart postion:" + postion);
                view.resetAnimationView();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MLog.d("260", TAG, "onAnimationEnd postion:" + postion);
                // cancel() also ends the animator, so this runs after a tap too. The
                // redpaperVisible check then leaves tapped packets to their own removal sequence,
                // and views that fell untouched return to the pool 500 ms later.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!view.redpaperVisible) {
                            removeChildView(view);
                            view.removeData(redPacketManager != null ? "" + redPacketManager.theme : "");
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                MLog.d("260", TAG, "onAnimationCancel postion:" + postion);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                MLog.d("260", TAG, "onAnimationRepeat postion:" + postion);
            }
        });
        anim.setStartDelay(10);
        anim.start();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View itemView) {
                // Set on the first tap, so later taps on the same packet do nothing.
                if (view.redpaperVisible) {
                    return;
                }
                view.redpaperVisible = true;
                RedPacketResultEntity.RedWard mustRedWard = getMustRedWard();
                // The view's own reward is marked unshown and unopened so getNoUserRedWard can
                // hand it out again, and the redType 3 reward is marked shown so it is used only
                // once.
                if (mustRedWard == null)//如果有必中的，显示必中的；否则显示自己的
                {
                    mustRedWard = view.getRedWard();
                } else {
                    view.redWard.show = false;
                    view.redWard.open = false;
                    mustRedWard.show = true;
                    view.redWard = mustRedWard;
                }
                if (mustRedWard == null) return;
                boolean isEmpty = false;
                boolean mustRedPacket = false;
                // redType 0 counts as empty and is not sent to gameCallback; the open listener
                // gets every tap.
                if (mustRedWard.redType != 0) {
                    if (gameCallback != null) {
                        gameCallback.openRedPacket(mustRedWard);
                    }
                } else {
                    isEmpty = true;
                }
                if (openCallback != null) {
                    openCallback.openRedPacket(isEmpty);
                }
                mustRedPacket = (mustRedWard.redType == 2);

                // Timeline with no delay: reveal at 0 ms, shrink from 800 ms for one second,
                // removal at 2000 ms. For redType 2 each step moves 1000 ms later.
                int delay = mustRedPacket ? 1000 : 0; //如果拆的是中的，需要延迟1秒显示

                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyValuesHolder animationDYX = PropertyValuesHolder
                                .ofFloat("scaleX", 1, 0);
                        PropertyValuesHolder animationDYY = PropertyValuesHolder
                                .ofFloat("scaleY", 1, 0);
                        ObjectAnimator openAinm = ObjectAnimator.ofPropertyValuesHolder(
                                view, animationDYY, animationDYX).setDuration(1000);

                        MLog.d("260", TAG, "scaleXY postion:" + postion);
                        openAinm.setStartDelay(10);
                        openAinm.start();
                    }
                }, 800 + delay);
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Detaches the view and clears its data so fetchRedPacket can reuse it.
                        removeChildView(view);
                        view.removeData(redPacketManager != null ? "" + redPacketManager.theme : "");
                    }
                }, 2000 + delay);

                final boolean finalMustRedPacket = mustRedPacket;
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log(TAG, "must redpacket " + finalMustRedPacket + "  ");
                        // For redType 2 the shown content is copied from the manager's win reward,
                        // or from an empty packet when there is none, before the open view
                        // appears.
                        if (finalMustRedPacket) {
                            RedPacketResultEntity.RedWard mustRedWard = null;
                            if (redPacketManager.getWinRedWard() == null) {
                                mustRedWard = view.createEmpptyRedpacket();
                            } else {
                                mustRedWard = redPacketManager.getWinRedWard();
                            }
                            if (mustRedWard != null) {
                                view.redWard.content = mustRedWard.content;
                                view.redWard.redType = mustRedWard.redType;
                                view.redWard.count = mustRedWard.count;
                                view.redWard.reward_id = mustRedWard.reward_id;
                            }
                        }
                        view.showOpenRedPacket(redPacketManager != null ? "" + redPacketManager.theme : "");
                    }
                }, delay);
                // Stops the fall where the packet was tapped. The end listener runs but skips
                // removal because redpaperVisible is now true.
                finalAnim.cancel();
            }

        });


    }

    @WithTryCatchRuntime
    private void doWaggleAnimation(final View view) {
        PropertyValuesHolder animationRR = PropertyValuesHolder.ofFloat("Rotation", 0.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 10.0f, -10.0f, 0f);
        final ObjectAnimator waggle = ObjectAnimator.ofPropertyValuesHolder(view, animationRR).setDuration(5000);
        waggle.setRepeatMode(ValueAnimator.REVERSE);
        waggle.setRepeatCount(ValueAnimator.INFINITE);
        waggle.setAutoCancel(true);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                waggle.cancel();
            }
        });
        waggle.start();
    }

    @WithTryCatchRuntime
    int getRedPacketCountDownSize() {
        // Reports the final -1 as 0.
        return countDownSeconds < 0 ? 0 : countDownSeconds;
    }

    //获得展示红包的数据
    @WithTryCatchRuntime
    private RedPacketResultEntity.RedWard getRedWard() {
        return getNoUserRedWard();
    }

    //取未打开、未展示且非必中的红包用来展示
    @WithTryCatchRuntime
    private RedPacketResultEntity.RedWard getNoUserRedWard() {
        // Returns the first reward, in list order, that is not opened, not shown and not redType
        // 3.
        if (listEntity == null) return null;
        for (int i = 0; i < listEntity.red_paper_list.size(); i++) {
            RedPacketResultEntity.RedWard redWard = listEntity.red_paper_list.get(i);
            if (!redWard.open && !redWard.show && redWard.redType != 3) {
                return listEntity.red_paper_list.get(i);
            }
        }
        return null;
    }

    /**
     * 取必杀的红包水珠
     */
    @WithTryCatchRuntime
    final RedPacketResultEntity.RedWard getMustRedWard() {
        // Returns the first redType 3 reward that is neither opened nor shown, or null.
        if (listEntity == null) return null;
        for (int i = 0; i < listEntity.red_paper_list.size(); i++) {
            RedPacketResultEntity.RedWard redWard = listEntity.red_paper_list.get(i);
            if (redWard.redType == 3 && !redWard.open && !redWard.show) {
                MLog.d("260", TAG, "getMustRedWard=" + redWard.toString());
                return redWard;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    void setRedPacketlistEntity(@Nullable RedPacketListEntity entity) {
        listEntity = entity;
        MLog.d("260", TAG, listEntity == null ? "setRedPacketlistEntity=null" :
                "setRedPacketlistEntity=" + listEntity.toContent());
    }

    @WithTryCatchRuntime
    void incrementCount(RedPacketResultEntity.RedWard redWard) {
        winCount++;
        if (winCountText != null) {
            winCountText.setText(String.valueOf(winCount));
        }
        winRedWards.add(redWard);
    }

    @WithTryCatchRuntime
    void mergeWinRedWard(List<RedPacketResultEntity.RedWard> mergeList) {
        mergeRedWard(mergeList, winRedWards);
    }

    @WithTryCatchRuntime
    private void mergeRedWard(List<RedPacketResultEntity.RedWard> mergeList, List<RedPacketResultEntity.RedWard> src) {
        if (mergeList == null || src == null || src.isEmpty()) {
            return;
        }
        RedPacketResultEntity.RedWard redWard = src.remove(0);
        if (redWard == null) {
            return;
        }
        redWard.count++;
        for (int i = 0; i < src.size(); i++) {
            if (TextUtils.equals(src.get(i).content, redWard.content)) {
                redWard.count++;
                src.remove(i);
                // Steps back because remove(i) shifts the next element into slot i.
                i--;
            }
        }
        mergeList.add(redWard);
        if (!src.isEmpty()) {
            mergeRedWard(mergeList, src);
        }
    }

    void setGameCallback(RedPacketCallback redPacketCallback) {
        gameCallback = redPacketCallback;
    }

    void setOpenCallback(RedPacketActionListener redPacketActionListener) {
        openCallback = redPacketActionListener;
    }

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates the
     * manager. The weak reference keeps queued messages from holding the manager, and messages
     * arriving after it is collected are dropped.
     */
    private static class WeakHandler extends Handler {
        /**
         * 持续引用并重用弱引用
         */
        private final WeakReference<RedPacketViewManager> managerWeakReference;

        WeakHandler(RedPacketViewManager redPacketViewManager) {
            //设置弱引用
            managerWeakReference = new WeakReference<>(redPacketViewManager);
        }

        @Override
        public void handleMessage(Message msg) {
            RedPacketViewManager redPacketViewManager = managerWeakReference.get();
            if (redPacketViewManager != null) {
                //调用外部类的方法
                redPacketViewManager.handleMessage(msg);
            }
        }
    }
}

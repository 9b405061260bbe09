/*
 * Chest icon that counts down from a given number of seconds, shows it as claimable at zero, and
 * on click plays the opening animation before notifying the listener. A handler ticks once a
 * second and derives the remaining time from elapsedRealtime since startCountDown, rather than
 * decrementing a counter. mStatus decides the visibility, the text, and whether clicks or ticks
 * have any effect; only the claimable state reacts to a click.
 */
package com.cyvenor.live.gift.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;

public class ChestIconView extends FrameLayout implements View.OnClickListener{

    public static final int CHEST_STATUS_UNINIT = 0;           //未初始化
    public static final int CHEST_STATUS_COUNT_DOWN = 1;       //倒计时中
    public static final int CHEST_STATUS_OK = 2;               //可领取
    public static final int CHEST_STATUS_OPENING = 3;          //领取中
    public static final int CHEST_STATUS_OPENED = 4;           //已领取
    public static final int CHEST_STATUS_OVER = 5;             //全部领取完毕

    private FrameLayout mChestRoot;
    private TextView mChestInfo;
    private ImageView mChestAnimalView;
    private AnimationDrawable mChestAnimal;

    /**
     * Holds one of the CHEST_STATUS_* values; it is written on the UI thread through updateChest
     * and read by onClick and tick handling.
     */
    private volatile int mStatus = CHEST_STATUS_UNINIT;
    /**
     * Total seconds passed to startCountDown; the remaining time is this value minus the elapsed
     * whole seconds.
     */
    private volatile long mCountDown = 0;

    private final ChestInnerHandler mHandler = new ChestInnerHandler(this);
    private ChestIconListener mListener = null;

    public interface ChestIconListener{
        void onOpenChest();
    }

    public ChestIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChestIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Clears the drawable before setting the resource again, then refetches mChestAnimal so that
     * later start() calls act on the drawable now shown.
     */
    private void resetAnimal(){
        mChestAnimalView.setImageDrawable(null);
        mChestAnimalView.setImageResource(R.drawable.chest_open_anim);
        mChestAnimal = (AnimationDrawable) mChestAnimalView.getDrawable();
    }

    public void initView(Context context){
        inflate(context, R.layout.chest_icon_layout, this);
        mChestRoot = findViewById(R.id.fl_chest_root);
        mChestAnimalView = findViewById(R.id.iv_chest_animal);
        mChestInfo = findViewById(R.id.tv_chest_status_info);

        resetAnimal();
        updateChest(CHEST_STATUS_UNINIT, 0);

        mChestRoot.setOnClickListener(this);
    }

    public void setChestIconListener(ChestIconListener listener){
        mListener = listener;
    }

    public void reset(){
        updateChest(CHEST_STATUS_UNINIT, 0);

        mHandler.stopTick();
    }

    /**
     * The uninitialised state hides both the animation and the text; every other state shows them.
     */
    private void updateChest(int chestStatus, int countDownTime){
        mStatus = chestStatus;
        if(mStatus != CHEST_STATUS_UNINIT){
            mChestAnimalView.setVisibility(VISIBLE);
            mChestInfo.setVisibility(VISIBLE);
        }else {
            mChestAnimalView.setVisibility(INVISIBLE);
            mChestInfo.setVisibility(INVISIBLE);
        }

        updateChestInfo(chestStatus, countDownTime);
    }

    /**
     * Only the claimable, all-claimed and countdown states change the text, so opening and opened
     * keep the previous text. Seconds are not zero-padded: 125 shows as "2:5".
     */
    private void updateChestInfo(int chestStatus, int countDownTime){
        if(chestStatus == CHEST_STATUS_OK){
            resetAnimal();
            mChestRoot.setSelected(true);
            mChestInfo.setText("免费领取");
        }else if(chestStatus == CHEST_STATUS_OVER){
            resetAnimal();
            mChestRoot.setSelected(false);
            mChestInfo.setText("已领完");
        }else if(chestStatus == CHEST_STATUS_COUNT_DOWN){
            resetAnimal();

            mChestRoot.setSelected(false);
            int min = countDownTime/60;
            int second = countDownTime % 60;

            mChestInfo.setText(min + ":" + second);
        }
    }

    /**
     * 开始倒计时
     * @param countDown 剩余时间
     */
    public void startCountDown(int countDown){
        // Stores the total before startTick, which resets the tick origin to now.
        mCountDown = countDown;

        updateChest(CHEST_STATUS_COUNT_DOWN, countDown);

        mHandler.startTick();

    }

    /**
     * 所有宝箱都被领完了
     */
    public void setChestOver(){
        updateChest(CHEST_STATUS_OVER, 0);
    }

    /**
     * Sum of all frame durations in milliseconds.
     */
    public int getTotalDuring(AnimationDrawable drawable){
        int sumDuring = 0;
        for(int i = 0; i < drawable.getNumberOfFrames(); i++){
            sumDuring += drawable.getDuration(i);
        }

        return sumDuring;
    }

    @Override
    public void onClick(View v) {
        if(v.equals(mChestRoot)){
            if(mStatus == CHEST_STATUS_OK){
                updateChest(CHEST_STATUS_OPENING, 0);

                if(mChestAnimal != null){
                    mChestAnimal.setOneShot(true);
                    mChestAnimal.start();
                    // The listener fires 500 ms after the one-shot animation's total duration.
                    mHandler.invokeOpenChest(getTotalDuring(mChestAnimal) + 500);
                }
            }
        }
    }

    private void updateTime(long time){
        if(mStatus != CHEST_STATUS_COUNT_DOWN){
            return;
        }

        // Example: with a countdown of 90, after 30 s the text shows "1:0", and at 90 s it
        // switches to claimable. Once the status leaves countdown, later ticks still run but
        // change nothing.
        if(mCountDown <= time){
            updateChest(CHEST_STATUS_OK, 0);
        }else {
            updateChest(CHEST_STATUS_COUNT_DOWN, (int)(mCountDown - time));
        }
    }

    public void release(){
        mHandler.stopTick();
    }


    /**
     * Messages are ignored once getTarget returns null.
     */
    private static class ChestInnerHandler extends BaseInnerHandler<ChestIconView>{
        public static final int INVOKE_OPEN_CHEST = 1;
        public static final int TIME_TICK = 2;

        private long mStartTick = 0;
        private volatile boolean mStopCount = true;

        public ChestInnerHandler(ChestIconView target) {
            super(target);
        }

        public void invokeOpenChest(int time){
            // Dropping any pending open message leaves at most one scheduled.
            removeMessages(INVOKE_OPEN_CHEST);

            sendEmptyMessageDelayed(INVOKE_OPEN_CHEST, time);
        }

        public void startTick(){
            // Removing queued ticks first keeps a restart from running two tick chains at once.
            removeMessages(TIME_TICK);

            mStopCount = false;

            mStartTick = SystemClock.elapsedRealtime();
            sendEmptyMessage(TIME_TICK);
        }

        public void stopTick(){
            mStopCount = true;

            removeMessages(TIME_TICK);
        }

        @Override
        public void handleMessage(Message msg) {
            ChestIconView target = getTarget();
            if(target == null){
                return;
            }

            switch (msg.what){
                case INVOKE_OPEN_CHEST:
                    // Without a listener the state stays in opening and nothing else happens.
                    if(target.mListener != null){
                        target.updateChest(CHEST_STATUS_OPENED, 0);
                        target.mListener.onOpenChest();
                    }
                    break;

                case TIME_TICK:
                    if(!mStopCount){
                        // Integer division gives whole elapsed seconds since startTick.
                        long time = (SystemClock.elapsedRealtime() - mStartTick)/1000;

                        target.updateTime(time);
                        // The tick re-queues itself every second until stopTick sets the flag and
                        // removes the pending message.
                        sendEmptyMessageDelayed(msg.what, 1000);
                    }
                    break;
                    default:
                        break;

            }
        }
    }
}

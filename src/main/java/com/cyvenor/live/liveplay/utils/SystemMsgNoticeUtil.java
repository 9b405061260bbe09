/*
 * Shows system chat messages one at a time in a notice TextView inside a LinearLayout, queueing
 * any that arrive while one is showing. A message narrower than the layout stays still for
 * MIN_DISPLAY_TIME. A wider one slides left by its own width from the layout's right edge, then
 * waits DELAY_TIME after the animation ends. Both paths end with a message to InnerHandler, which
 * calls displayEnd to clear the view and show the next queued message.
 */
package com.cyvenor.live.liveplay.utils;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息显示
 */
public class SystemMsgNoticeUtil implements Animation.AnimationListener {
    /**
     * 最短动画时间
     */
    private static final int MIN_ANIMATION_TIME = 300;
    /**
     * 最短显示时间
     */
    private static final int MIN_DISPLAY_TIME = 5 * 1000;
    /**
     * Pause in milliseconds after a scroll animation ends before the notice is cleared.
     */
    private static final int DELAY_TIME = 800;
    /**
     * FIFO queue; every access is synchronized on the list itself.
     */
    private List<ChatData> mListMsg = new ArrayList<>();
    private Context mContext;
    private LinearLayout mLlViewGroup;
    private TextView mTvNotice;
    private boolean mIsDisplay; //正在显示为true
    private final Handler mHandler = new InnerHandler(this);

    public SystemMsgNoticeUtil(Context context,TextView tvNotice, LinearLayout llViewGroup) {
        this.mContext = context;
        this.mTvNotice = tvNotice;
        this.mLlViewGroup = llViewGroup;
    }

    /**
     * Clears the view, then shows the oldest queued message, if any.
     */
    private void displayEnd() {
        mTvNotice.setText("");
        mTvNotice.clearAnimation();
        mIsDisplay = false;
        mLlViewGroup.setTag(null);
        synchronized (mListMsg) {
            if (!mListMsg.isEmpty()) {
                showMsg(mListMsg.remove(0));
            }
        }
    }

    public void startDisPlayMsg(ChatData chatMsg) {
        synchronized (mListMsg) {
            // Also queues when nothing is showing but the queue is non-empty, so arrival order is
            // kept.
            if (mIsDisplay||!mListMsg.isEmpty()) {
                mListMsg.add(chatMsg);
            } else {
                showMsg(chatMsg);
            }
        }

    }

    private void showMsg(ChatData chatMsg) {
        mIsDisplay = true;
        //过滤转行符
        String text = "";
        if(!StringUtil.isNullorEmpty(chatMsg.getContent())){
            text = chatMsg.getContent();
        }
        text = text.replace("\n", "").replace("\r", "");

        // Relies on the layout already being measured; a width of 0 sends every message down the
        // scrolling path.
        int viewWidth = mLlViewGroup.getMeasuredWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvNotice.getLayoutParams();
        //通知显示的宽度
        text = setColorText(text,mTvNotice);//设置字体颜色
        int textLength = (int) getTextViewLength(mTvNotice,text);//消息的显示长度
        if (textLength < viewWidth) {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mTvNotice.setLayoutParams(lp);
            mTvNotice.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(0, MIN_DISPLAY_TIME);//5秒后执行
        } else {
            lp.width = textLength;
            mTvNotice.setLayoutParams(lp);
            // 300 ms per character, not per pixel, for example 40 characters scroll for 12000 ms.
            int time = text.length() * MIN_ANIMATION_TIME;
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, viewWidth, Animation.ABSOLUTE,
                    viewWidth - textLength, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setInterpolator(new LinearInterpolator());
            // Keeps the view at its final offset until displayEnd clears the animation.
            animation.setFillAfter(true);
            animation.setDuration(time);
            animation.setAnimationListener(SystemMsgNoticeUtil.this);
            mTvNotice.startAnimation(animation);
        }
    }

    public float getTextViewLength(TextView textView,String str) {
        Paint paint = textView.getPaint();
        float textLength = paint.measureText(str);
        // Adding 0.5 makes the later int cast round to nearest, for example 99.6 becomes 100.
        return textLength + 0.5f;
    }

    /**
     * 按"{#颜色}文本"的格式给文本设置颜色并显示，返回显示的文本
     */
    private String setColorText(String str,TextView TextView) {
        // For example "ab{#ff0000}red" appends "ab", then "red" colored by "#ff0000", since the
        // color name keeps the '#' that follows the opening brace. With marks present, text is
        // appended to what the view already holds; displayEnd empties it first.
        int index = str.indexOf("{#");
        int index2 = str.indexOf("}");
        String next = str;
        if (index != -1 && index2 != -1) {
            if (index > 0) {
                TextView.append(str.substring(0, index));
            }
            while (index != -1 && index2 != -1) {
                String colorName = str.substring(index + 1, index2);//获取颜色代码
                String mystr = "";
                int index3 = next.indexOf("{#", index2);
                if (index3 != -1) {
                    mystr = next.substring(index2 + 1, index3);
                    next = next.substring(index3);
                } else {
                    mystr = next.substring(index2 + 1);
                    next = "";
                }
                SpannableString spStr = null;
                spStr = new SpannableString(mystr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        StringUtil.HextoColor(colorName));
                spStr.setSpan(colorSpan, 0, mystr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView.append(spStr);

                str = next;
                index = str.indexOf("{#");
                index2 = str.indexOf("}");
            }
        } else {
            //未找到
            TextView.setText(str);
        }

        str = TextView.getText().toString();
        return str;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Waits DELAY_TIME after the scroll finishes before ending the display.
        mHandler.sendEmptyMessageDelayed(0, DELAY_TIME);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Ends the current display on any message, but only when getTarget returns an owner.
     */
    private static class InnerHandler extends BaseInnerHandler<SystemMsgNoticeUtil> {
        public InnerHandler(SystemMsgNoticeUtil owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SystemMsgNoticeUtil owner = getTarget();
            if (owner != null) {
                owner.displayEnd();
            }
        }
    }
}

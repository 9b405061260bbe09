/*
 * Shows grade banners one at a time: each slides in, stays for three seconds and fades out, and
 * then the next queued banner starts. showGradeAnimView either starts a banner through mHandler or
 * queues it in mGradeAnimList. The handler calls showGradeAnim, and its animation chain ends in
 * showNextGrade, which sends the next entry or clears mGradeBusy. The list and the busy flag are
 * read and written only under the list's lock, so adding and taking entries cannot interleave.
 */
package com.cyvenor.live.msg.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;

import java.util.ArrayList;
import java.util.List;

public class GradeHelper {
    private Context mContext;
    private View mGradeAnimView;
    private TextView mGradeAnimText;
    private Animation mGradeAnim;
    private static final int CHAT_SHOW_GRADE = 1;
    /**
     * Banner requests reach showGradeAnim through this handler, and handleMessage drops them once
     * isValidTarget reports false.
     */
    private Handler mHandler = new InnerHandler(this);
    private static class InnerHandler extends BaseInnerHandler<GradeHelper> {
        public InnerHandler(GradeHelper target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isValidTarget()) {
                return;
            }
            GradeHelper ui = getTarget();
            // Only CHAT_SHOW_GRADE messages that carry a ChatData start a banner.
            if (msg.what == CHAT_SHOW_GRADE && msg.obj != null) {
                ChatData chatData = (ChatData) msg.obj;
                ui.showGradeAnim(chatData);
            }
        }
    }
    private List<ChatData> mGradeAnimList = new ArrayList<>();
    /**
     * True from dispatching a banner until the queue is found empty. Guarded by mGradeAnimList.
     */
    private boolean mGradeBusy;

    public GradeHelper(Context context, View gradeAnimView, TextView gradeAnimText) {
        this.mContext = context;
        this.mGradeAnimView = gradeAnimView;
        this.mGradeAnimText = gradeAnimText;
        mGradeAnim = getGradeShowAnim();
    }

    private Animation getGradeShowAnim() {
        // Slides in from one view width to the left over 300 ms; fill-after holds the final
        // position until the fade starts.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mGradeAnimView.setVisibility(View.VISIBLE);
            }

            // After the slide the banner waits 3000 ms, fades over 600 ms and is set GONE, and
            // only then is the next banner requested; mGradeBusy stays true until this chain ends,
            // so no new banner starts earlier.
            @Override
            public void onAnimationEnd(Animation animation) {

                //延迟3秒渐隐
                ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(600);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mGradeAnimView.setVisibility(View.GONE);
                                showNextGrade();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        if (null != mGradeAnimView)
                            mGradeAnimView.startAnimation(alphaAnimation);
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return translateAnimation;
    }


    private void showNextGrade() {
        synchronized (mGradeAnimList) {
            // The head entry is sent and then removed; when the queue is empty the busy flag is
            // cleared so the next showGradeAnimView call starts at once.
            if (mGradeAnimList.size() > 0) {
                ChatData chatData = mGradeAnimList.get(0);
                Message message = mHandler.obtainMessage(CHAT_SHOW_GRADE, chatData);
                mHandler.sendMessage(message);
                mGradeAnimList.remove(chatData);
            } else {
                mGradeBusy = false;
            }
        }
    }


    public void showGradeAnimView(ChatData chatData) {
        synchronized (mGradeAnimList) {
            // A banner starts at once only when nothing is busy, showing or queued; otherwise it
            // is queued, so with three quick calls the first plays and the other two follow in
            // order.
            if (!mGradeBusy && mGradeAnimView.getVisibility() != View.VISIBLE && mGradeAnimList.size() == 0) {
                mGradeBusy = true;
                Message message = mHandler.obtainMessage(CHAT_SHOW_GRADE, chatData);
                mHandler.sendMessage(message);
            } else {
                mGradeAnimList.add(chatData);
            }
        }
    }

    private void showGradeAnim(ChatData chatData) {
        // Missing views skip straight to the next banner so the queue keeps moving.
        if (null == mGradeAnimText || null == mGradeAnimView) {
            showNextGrade();
            return;
        }

        // Types 5 and 333 set the banner text; other types keep the previous text.
        if (5 == chatData.getType()) {
            mGradeAnimText.setText(ChatListFactory.getGradeJoinStyle(mContext, chatData));
        } else if (333 == chatData.getType()) {
            mGradeAnimText.setText(ChatListFactory.getGradePayStyle(mContext, chatData));
        }

        // Grade 0 or below gets no background and no animation, so the chain is continued
        // directly; without this, mGradeBusy would stay true and later banners would only queue.
        if ((chatData.getGrade() > 0)) {
            mGradeAnimView.setBackgroundResource(getGradeAnimBg(chatData.getGrade()));
            mGradeAnimView.startAnimation(mGradeAnim);
        } else {
            showNextGrade();
        }
    }

    /**
     * Unknown ids return a transparent color resource; showGradeAnim calls this only for grades
     * above 0.
     */
    private int getGradeAnimBg(int id) {
        int ret = R.color.transparent;
        if (id == 1) {
            ret = R.drawable.grade_qt_join_bg;
        } else if (id == 2) {
            ret = R.drawable.grade_by_join_bg;
        } else if (id >= 3) {
            ret = R.drawable.grade_hj_join_bg;
        }

        return ret;
    }

}

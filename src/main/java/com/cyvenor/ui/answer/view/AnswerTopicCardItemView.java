/*
 * Drives one quiz question card: it shows the question text, a coloured "current/total" counter
 * and up to three option rows, runs an 11-second countdown and marks the tapped option right or
 * wrong. setData stores the TopicMsg and posts a UI reset; 500 ms later runnable sets ready and
 * restarts the countdown, and taps are ignored until then. A tap compares the option key with the
 * answer, updates the streak counter kept in AnswerDataManager and reports the option index
 * through the AnswerListener. updateResult later applies the server verdict, and countdown
 * completion closes the question and reveals the correct option if nothing was tapped.
 */
package com.cyvenor.ui.answer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;
import com.cyvenor.ui.answer.controller.MqttProtocolController;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.answer.entity.AnswerQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class AnswerTopicCardItemView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = AnswerTopicCardItemView.class.getName();

    private AnswerTopicCountDownView countDownView;
    /**
     * Passed to countDownView, whose step delay is this divided by 100, so 110 ms per step and
     * about 11 s from full to completion.
     */
    private static final long COUNT_DOWN_MILLIS = 11000;
    private TextView timeOkView;
    private TextView timeZeroView;
    private TextView pageView;
    private TextView titleView;
    private AnswerTopicItemView optionOneView;
    private AnswerTopicItemView optionTwoView;
    private AnswerTopicItemView optionThreeView;

    /**
     * Question currently shown; onClick, showDefaultQuestion and updateResult all read it, so
     * setData must have run with a non-null message first.
     */
    private MqttProtocolController.TopicMsg topicMsg;
    private AnswerEventCallbacks.AnswerListener answerCallback;
    /**
     * Option rows in on-screen order, so index i here lines up with topicMsg.o.get(i) and with the
     * index passed to onAnswer.
     */
    private List<AnswerTopicItemView> optionViews = new ArrayList<>();
    /**
     * Set by the first accepted tap and cleared in the reset posted by setData, so only one tap
     * per question counts.
     */
    private boolean answered;
    /**
     * True only from runnable firing until the countdown completes; onClick drops every tap while
     * it is false.
     */
    private boolean ready = false;

    public AnswerTopicCardItemView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerTopicCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerTopicCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerTopicCardItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.mgtv_answer_topic_card_view, this);
        countDownView = view.findViewById(R.id.answer_count_down);
        timeOkView = view.findViewById(R.id.answer_time_ok);
        timeZeroView = view.findViewById(R.id.answer_time_zero);
        pageView = view.findViewById(R.id.answer_option_page);
        titleView = view.findViewById(R.id.answer_option_title);
        optionOneView = view.findViewById(R.id.answer_option_one);
        optionTwoView = view.findViewById(R.id.answer_option_two);
        optionThreeView = view.findViewById(R.id.answer_option_three);

        // Set once here; the restart in runnable reuses this length for every question.
        countDownView.setTimeMillis(COUNT_DOWN_MILLIS);
        optionViews.clear();
        optionViews.add(optionOneView);
        optionViews.add(optionTwoView);
        optionViews.add(optionThreeView);

        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);
        optionThreeView.setOnClickListener(this);

        countDownView.setOnProgressComplete(new AnswerTopicCountDownView.OnProgressCompleteListener() {

            @Override
            public void onComplete() {
                // The countdown calls this once, when its tick chain ends. Clearing ready blocks
                // any late click.
                ready = false;
                showDefaultQuestion();
                timeOkView.setText(R.string.answer_topic_time_end_txt);
                timeZeroView.setText(String.valueOf(0));
                timeOkView.setVisibility(View.VISIBLE);
                timeZeroView.setVisibility(View.VISIBLE);
            }
        });
        setBackgroundResource(R.drawable.answer_card_bg);
    }

    /**
     * Runs 500 ms after setData, after the posted reset has filled the options: opens the card to
     * taps, hides the time-up labels and starts a fresh countdown from full.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ready = true;
            timeOkView.setVisibility(GONE);
            timeZeroView.setVisibility(GONE);
            countDownView.restart();
        }
    };

    /**
     * Runs when time is up. If the player tapped, nothing changes here; otherwise the streak in
     * AnswerDataManager drops to 0 and each option whose key equals answer.msg is marked right,
     * limited to the three existing rows.
     */
    private void showDefaultQuestion() {
        LogUtil.log(TAG, "showDefaultQuestion isAlreadyClick:" + answered);
        if (answered)
            return;
        AnswerDataManager.getInstance().setDoubleNumber(0);
        if (topicMsg.o == null || topicMsg.answer == null)
            return;
        for (int i = 0; i < topicMsg.o.size(); i++) {
            if (TextUtils.equals(topicMsg.o.get(i).k, topicMsg.answer.msg)
                    && i < optionViews.size()) {
                optionViews.get(i).showRightAnswer();
            }
        }
    }


    /**
     * Renders e.g. current 3 and total 10 as "3/10", with the 3 coloured by the font tag through
     * Html.fromHtml.
     */
    private void showProgress(int current, int total) {
        String content = "<font color=\"#2D6EFF\">" + current + "</font>/" + total;
        pageView.setText(Html.fromHtml(content));
    }

    /**
     * ready is cleared before the null check so no tap counts while a new question is pending; a
     * null message changes nothing else.
     */
    public void setData(final MqttProtocolController.TopicMsg data) {
        ready = false;
        if (data == null)
            return;
        this.topicMsg = data;
        // Posting queues the reset on the view's UI thread ahead of runnable, which is posted with
        // a 500 ms delay below.
        this.post(new Runnable() {
            @Override
            public void run() {
                answered = false;
                LogUtil.log(TAG, " setData  AnswertopicCardItem ");
                timeOkView.setText(null);
                timeZeroView.setText(null);
                timeOkView.setVisibility(GONE);
                timeZeroView.setVisibility(GONE);
                // Every row starts hidden and only as many as there are options are shown, e.g.
                // two options leave the third row GONE so it cannot be tapped.
                optionOneView.setVisibility(GONE);
                optionTwoView.setVisibility(GONE);
                optionThreeView.setVisibility(GONE);

                titleView.setText(topicMsg.q);
                showProgress(topicMsg.i, topicMsg.all);

                if (topicMsg.o == null || topicMsg.o.isEmpty()) {
                    return;
                }

                if (topicMsg.o.size() > 0) {
                    optionOneView.setVisibility(View.VISIBLE);
                    // The row's setData also clears any right, wrong, combo or score look left
                    // from the previous question.
                    optionOneView.setData(topicMsg.o.get(0));
                }

                if (topicMsg.o.size() > 1) {
                    optionTwoView.setVisibility(View.VISIBLE);
                    optionTwoView.setData(topicMsg.o.get(1));
                }

                if (topicMsg.o.size() > 2) {
                    optionThreeView.setVisibility(View.VISIBLE);
                    optionThreeView.setData(topicMsg.o.get(2));
                }
            }
        });
        postDelayed(runnable, 500);
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        if (topicMsg == null || topicMsg.answer == null || topicMsg.o == null || !ready) {
            return;
        }
        LogUtil.log(TAG, " onClick   " + answered);
        if (i == R.id.answer_option_one) {
            if (answered)
                return;
            // answered is set before the answer is checked, so a second tap on any option returns
            // early.
            answered = true;
            // A match on the key k is a right answer: getDoubleState bumps the streak, and from
            // the second right answer in a row the row shows the combo count, e.g. 3 on the third,
            // instead of the plain right mark.
            if (TextUtils.equals(topicMsg.answer.msg, topicMsg.o.get(0).k)) {
                int doNumber = getDoubleState();
                if (doNumber > 1) {
                    optionOneView.setDoubleOk(doNumber);
                } else {
                    optionOneView.showRightAnswer();
                }
            } else {
                // A wrong tap resets the streak to 0, so the next right answer counts from 1
                // again.
                AnswerDataManager.getInstance().setDoubleNumber(0);
                optionOneView.showWrongAnswer();
            }
            if (answerCallback != null) {
                // The zero-based option index sent here is the same index updateResult takes as
                // position.
                answerCallback.onAnswer(0, topicMsg);
            }

        } else if (i == R.id.answer_option_two) {
            if (answered)
                return;
            answered = true;
            if (TextUtils.equals(topicMsg.answer.msg, topicMsg.o.get(1).k)) {
                int doNumber = getDoubleState();
                if (doNumber > 1) {
                    optionTwoView.setDoubleOk(doNumber);
                } else {
                    optionTwoView.showRightAnswer();
                }
            } else {
                AnswerDataManager.getInstance().setDoubleNumber(0);
                optionTwoView.showWrongAnswer();
            }
            if (answerCallback != null) {
                answerCallback.onAnswer(1, topicMsg);
            }
        } else if (i == R.id.answer_option_three) {
            if (answered)
                return;
            answered = true;
            if (TextUtils.equals(topicMsg.answer.msg, topicMsg.o.get(2).k)) {
                int doNumber = getDoubleState();
                if (doNumber > 1) {
                    optionThreeView.setDoubleOk(doNumber);
                } else {
                    optionThreeView.showRightAnswer();
                }
            } else {
                AnswerDataManager.getInstance().setDoubleNumber(0);
                optionThreeView.showWrongAnswer();
            }
            if (answerCallback != null) {
                answerCallback.onAnswer(2, topicMsg);
            }
        }

    }

    /**
     * Reads the streak from AnswerDataManager, adds one, writes it back and returns it, e.g. 2
     * stored becomes 3. The count lives in that single instance, so it carries over from one
     * question to the next.
     */
    private int getDoubleState() {
        int doNumber;
        doNumber = AnswerDataManager.getInstance().getDoubleNumber() + 1;
        AnswerDataManager.getInstance().setDoubleNumber(doNumber);
        LogUtil.log(TAG, " getDoubleState  doubleNumber:" + doNumber);
        return doNumber;
    }


    /**
     * position must be 0 to 2 and topicMsg must be set, or the list lookups throw; the work runs
     * on the UI thread through post.
     */
    public void updateResult(final int position, final AnswerQuestionEntity entity) {
        LogUtil.log(TAG, "updateResult   postion:" + position + "  entity:" + entity);
        AnswerTopicCardItemView.this.post(new Runnable() {
            @Override
            public void run() {
                // A missing result or result data is shown as a wrong answer on the tapped row.
                if (entity == null || entity.data == null) {
                    optionViews.get(position).showWrongAnswer();
                } else {
                    MqttProtocolController.QuestionMsg curQuestion = topicMsg.o.get(position);
                    LogUtil.log(TAG, "updateResult   mQuestionList.size:" + optionViews.size() + "  curQuestion:" + curQuestion);
                    if (TextUtils.equals(curQuestion.k, entity.data.right_answer)) {
                        // When the answer was right, "+score" appears only for a positive
                        // add_score; otherwise the row keeps the look set at tap time.
                        if (entity.data.add_score > 0) {
                            optionViews.get(position).setAddScore(entity.data.add_score);
                        }
                    } else {
                        // For a wrong answer the tapped row is marked wrong and the row whose key
                        // equals right_answer is marked right, skipping options beyond the three
                        // rows.
                        optionViews.get(position).showWrongAnswer();
                        for (int i = 0; i < topicMsg.o.size(); i++) {
                            if (TextUtils.equals(topicMsg.o.get(i).k, entity.data.right_answer)
                                    && i < optionViews.size()) {
                                optionViews.get(i).showRightAnswer();
                            }
                        }
                    }
                }
            }
        });
    }

    public void setOnAnswerCallback(AnswerEventCallbacks.AnswerListener callback) {
        this.answerCallback = callback;
    }
}

/*
 * Shows one answer option: its text, a flag icon for right or wrong, a combo count and a score
 * badge, each look picked by switching child visibility and the background drawable. setData fills
 * in the text and returns to the default look; the card then calls showRightAnswer,
 * showWrongAnswer, setDoubleOk or setAddScore as the answer is checked. The answered flag is set
 * only by showRightAnswer and blocks a later showWrongAnswer until the next setData.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.ui.answer.controller.MqttProtocolController;

public class AnswerTopicItemView extends LinearLayout {

    private static final String TAG = AnswerTopicItemView.class.getName();
    private TextView titleView;
    private ImageView flagImageView;
    private ImageView comboIconView;
    private TextView doubleNumView;
    private TextView scoreView;
    private RelativeLayout comboView;
    private boolean answered;

    public AnswerTopicItemView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerTopicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerTopicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerTopicItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.mgtv_answer_topic_item_view, this);
        titleView = view.findViewById(R.id.answer_content_title);
        flagImageView = view.findViewById(R.id.answer_flag_pic);
        comboIconView = view.findViewById(R.id.answer_combo_icon);
        doubleNumView = view.findViewById(R.id.answer_content_double_num);
        scoreView = view.findViewById(R.id.answer_content_score);
        comboView = view.findViewById(R.id.answer_combo_view);
        // Applies the default look before any data arrives.
        resetState();
    }

    public void setData(MqttProtocolController.QuestionMsg msg) {
        // msg must not be null; its v text is read here and below.
        LogUtil.debug(getClass().getSimpleName()," setData msg:"+msg.v);
        resetState();
        answered = false;
        titleView.setText(msg.v);
        titleView.setTextColor(getContext().getResources().getColor(R.color.answer_question_default_text_color));
    }

    /**
     * size is the streak count shown in the combo badge, e.g. 3; this look does not set answered,
     * so a later showWrongAnswer can still replace it.
     */
    public void setDoubleOk(int size) {
        LogUtil.log(TAG, "1 updateResult   setDoubleOk.size:" + size);
        flagImageView.setVisibility(GONE);
        comboView.setVisibility(VISIBLE);
        doubleNumView.setText(size + "");
        setBackgroundResource(R.drawable.pairing_answer_option_double_bg);
    }

    /**
     * Hides the flag and combo so only the score badge shows, e.g. 20 renders "+20" in white on
     * the double background.
     */
    public void setAddScore(int score) {
        flagImageView.setVisibility(GONE);
        comboView.setVisibility(GONE);
        scoreView.setVisibility(VISIBLE);
        scoreView.setText("+" + score);
        scoreView.setTextColor(getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
        setBackgroundResource(R.drawable.pairing_answer_option_double_bg);
    }

    /**
     * Returns early once showRightAnswer has run on this row, so a right mark is never turned red
     * before the next setData.
     */
    public void showWrongAnswer() {
        if (answered)
            return;
        comboView.setVisibility(GONE);
        flagImageView.setVisibility(VISIBLE);
        titleView.setTextColor(getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
        flagImageView.setImageResource(R.drawable.answer_incorrectly_icon);
        setBackgroundResource(R.drawable.pairing_answer_option_red_bg);
    }

    public void showRightAnswer() {
        answered = true;
        comboView.setVisibility(GONE);
        flagImageView.setVisibility(VISIBLE);
        titleView.setTextColor(getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
        flagImageView.setImageResource(R.drawable.answer_right_key_icon);
        setBackgroundResource(R.drawable.pairing_answer_option_ok_bg);
    }

    private void resetState() {
        // The flag is INVISIBLE rather than GONE, so it keeps its layout space while hidden,
        // unlike the combo and score views.
        flagImageView.setVisibility(INVISIBLE);
        comboView.setVisibility(GONE);
        scoreView.setVisibility(GONE);
        setBackgroundResource(R.drawable.pairing_answer_option_default_bg);
    }
}

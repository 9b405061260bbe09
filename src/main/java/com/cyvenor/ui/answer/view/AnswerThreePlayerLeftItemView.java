/*
 * Shows the leading player in the three-player match layout: avatar, nickname and total score from
 * one UserInfo. Passing null to setData returns early and keeps whatever was shown before.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;
import com.cyvenor.widget.CircleImageView;

/**
 * @功能:三人PK左侧bean对象
 *
 */
public class AnswerThreePlayerLeftItemView extends RelativeLayout {
    private ImageView crownIcon;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView scoreText;

    public AnswerThreePlayerLeftItemView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerThreePlayerLeftItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerThreePlayerLeftItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerThreePlayerLeftItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Only looks up the child views; they keep the layout's content until setData runs.
     */
    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.mgtv_answer_three_player_left_item_view, this);
        crownIcon = (ImageView) parent.findViewById(R.id.answer_huangguan);
        avatarImage = (CircleImageView) parent.findViewById(R.id.answer_onwer_pic);
        nameText = (TextView) parent.findViewById(R.id.answer_owner_name);
        scoreText = (TextView) parent.findViewById(R.id.answer_owner_score);

    }

    /**
     * The avatar loads with a default icon as placeholder, and the score is written as plain text
     * through String.valueOf; for example, a score of 120 shows "120".
     */
    public void setData(AnswerMainPageEntity.UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        ImageLoader.load(avatarImage, userInfo.avatar, R.drawable.answer_head_portrait_icon);
        nameText.setText(userInfo.nickname);
        scoreText.setText(String.valueOf(userInfo.answer_sum_score));
    }
}

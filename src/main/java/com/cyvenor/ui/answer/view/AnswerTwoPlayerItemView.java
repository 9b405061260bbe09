/*
 * Shows one player's avatar, nickname and total score inside a RelativeLayout. Every constructor
 * goes through initView, which inflates the item layout into this view and keeps the three child
 * views. setData then fills those views from a UserInfo, so it works only after construction has
 * finished.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;
import com.cyvenor.widget.CircleImageView;

/**
 * @Description : 用户信息 Item 布局
 */
public class AnswerTwoPlayerItemView extends RelativeLayout {

    private static final String TAG = AnswerTwoPlayerItemView.class.getName();
    private CircleImageView answerOwnerPic; // 用户头像
    private TextView answerUserName; // 用户名称
    private TextView answerOnwerScore; // 用户得分数
    public AnswerTwoPlayerItemView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerTwoPlayerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerTwoPlayerItemView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerTwoPlayerItemView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children to it, so rootView
        // is this view and the lookups below search those new children.
        View rootView = View.inflate(context, R.layout.mgtv_answer_two_player_item_view, this);
        answerOwnerPic = (CircleImageView) rootView.findViewById(R.id.answer_onwer_pic);
        answerUserName = (TextView) rootView.findViewById(R.id.answer_owner_name);
        answerOnwerScore = (TextView) rootView.findViewById(R.id.answer_owner_score);
    }

    /**
     * data must not be null, because its fields are read without a check; the whole object is
     * logged through string concatenation before the views are filled.
     */
    public void setData(AnswerMainPageEntity.UserInfo data) {
        LogUtil.info(TAG,"player:"+data);
        ImageLoader.load(answerOwnerPic, data.avatar,R.drawable.answer_head_portrait_icon);
        answerUserName.setText(data.nickname);
        // String.valueOf turns the score into text; if the field is an int, passing it to setText
        // directly would be read as a string resource id.
        answerOnwerScore.setText(String.valueOf(data.answer_sum_score));
    }
}

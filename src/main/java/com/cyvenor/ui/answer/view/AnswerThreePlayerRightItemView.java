/*
 * Shows one player's row in a three-player ranking: a rank number, a round avatar, a nickname and
 * a total answer score. Every constructor inflates the same layout into this view, and bindData
 * then copies one UserInfo entry and its rank into the four child views. The row keeps no other
 * state, so it can be rebound to another player at any time.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;
import com.cyvenor.widget.CircleImageView;

public class AnswerThreePlayerRightItemView extends LinearLayout {

    private CircleImageView playerPicView;
    private TextView playerNameView;
    private TextView playerScoreView;
    private TextView ownerNumView;

    public AnswerThreePlayerRightItemView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerThreePlayerRightItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerThreePlayerRightItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerThreePlayerRightItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout, so the returned view is this view and the lookups below search its own
     * children.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.mgtv_answer_three_player_right_item_view ,this);
        ownerNumView = view.findViewById(R.id.answer_owner_num);
        playerPicView = view.findViewById(R.id.answer_player_pic);
        playerNameView = view.findViewById(R.id.answer_player_name);
        playerScoreView = view.findViewById(R.id.answer_player_score);
    }

    /**
     * rank is shown exactly as passed, e.g. 1 shows "1"; the nickname and score are turned into
     * text with String.valueOf, so a null String nickname appears as the text "null" rather than
     * blank.
     */
    public void bindData(AnswerMainPageEntity.UserInfo data,int rank){
        ownerNumView.setText(String.valueOf(rank));
        ImageLoader.load(playerPicView,data.avatar,R.drawable.answer_head_portrait_icon);
        playerNameView.setText(String.valueOf(data.nickname));
        playerScoreView.setText(String.valueOf(data.answer_sum_score));
    }
}

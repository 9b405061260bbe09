/*
 * Fills the three-player match layout from a player list. The first player goes to the left item,
 * and up to three more go to the right items, each along with a position number. The fourth right
 * item appears only when a fourth player exists.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;

import java.util.List;

/**
 * Holds one left item for the first player and three right items for players two to four.
 */
public class AnswerThreePlayerPkView extends LinearLayout {
    private AnswerThreePlayerLeftItemView leftPlayer;
    private AnswerThreePlayerRightItemView rightPlayerTwo;
    private AnswerThreePlayerRightItemView rightPlayerThree;
    private AnswerThreePlayerRightItemView rightPlayerFour;
    private RelativeLayout userMsgLayout;

    public AnswerThreePlayerPkView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerThreePlayerPkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerThreePlayerPkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerThreePlayerPkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.mgtv_answer_three_player_pk_view, this);
        leftPlayer = (AnswerThreePlayerLeftItemView) parent.findViewById(R.id.answer_player_one);
        rightPlayerTwo = (AnswerThreePlayerRightItemView) parent.findViewById(R.id.answer_player_two);
        rightPlayerThree = (AnswerThreePlayerRightItemView) parent.findViewById(R.id.answer_player_three);
        rightPlayerFour = (AnswerThreePlayerRightItemView) parent.findViewById(R.id.answer_player_four);
        userMsgLayout = (RelativeLayout) parent.findViewById(R.id.pairing_user_msg_layout);
        // The panel background is set in code after inflation.
        userMsgLayout.setBackgroundResource(R.drawable.pairing_user_msg_layout_bg);

    }

    /**
     * players must not be null, because size() is called without a check; AnswerPlayerPkView
     * passes lists of three or more players. Slot four is hidden first, so a list shorter than the
     * previous one hides it again. Each right item gets the player's list index plus one; for
     * example, with three players, index 1 is bound with 2 and index 2 with 3, and slot four stays
     * hidden.
     */
    public void setData(List<AnswerMainPageEntity.UserInfo> players) {
        rightPlayerFour.setVisibility(GONE);
        if(players.size() > 0){
            leftPlayer.setData(players.get(0));
        }
        if(players.size() > 1){
            rightPlayerTwo.bindData(players.get(1),2);
        }
        if(players.size() > 2){
            rightPlayerThree.bindData(players.get(2),3);
        }
        if(players.size() > 3){
            rightPlayerFour.setVisibility(VISIBLE);
            rightPlayerFour.bindData(players.get(3),4);
        }
    }
}

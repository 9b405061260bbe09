/*
 * Picks one of two child views for a match. Lists of up to two players go to the two-player view
 * and lists of three or more go to the three-player view, while the other child is hidden. The
 * chosen view receives the whole list.
 */
package com.cyvenor.ui.answer.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;

import java.util.List;

/**
 * @功能:对战方与邀请列表
 *
 */
public class AnswerPlayerPkView extends LinearLayout {
    private AnswerTwoPlayerPkView twoPlayerPk;
    private AnswerThreePlayerPkView threePlayerPk;
    public AnswerPlayerPkView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerPlayerPkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerPlayerPkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerPlayerPkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }
    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.mgtv_answer_player_pk_view, this);
        twoPlayerPk = (AnswerTwoPlayerPkView) parent.findViewById(R.id.pk_player2);
        threePlayerPk = (AnswerThreePlayerPkView) parent.findViewById(R.id.pk_player3);
    }

    public void setData(final List<AnswerMainPageEntity.UserInfo> userInfoList) {
        // A null or empty list returns before anything is posted, leaving whichever child was
        // visible before.
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        // Posting moves the work to the UI thread; the list is read when the runnable runs, so
        // changes made to it in between are seen.
        post(new Runnable() {
            @Override
            public void run() {
                int count = userInfoList.size();
                // For example, 2 players show the two-player view, while 3 or 4 players show the
                // three-player view.
                if (count <= 2) {   /*去二人对战*/
                    twoPlayerPk.setVisibility(View.VISIBLE);
                    threePlayerPk.setVisibility(View.GONE);
                    twoPlayerPk.setData(userInfoList);
                }else {             /*进三人对战*/
                    threePlayerPk.setVisibility(View.VISIBLE);
                    twoPlayerPk.setVisibility(View.GONE);
                    threePlayerPk.setData(userInfoList);
                }
            }
        });
    }
}

/*
 * Shows a message area and two player items inflated from one layout, and spreads a user list over
 * the two items. The first user goes to the left item and the second to the right, each filled by
 * the item's own setData; every constructor ends in initView.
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

public class AnswerTwoPlayerPkView extends LinearLayout {

    private RelativeLayout msgLayout;
    private AnswerTwoPlayerItemView leftItem;
    private AnswerTwoPlayerItemView rightItem;

    public AnswerTwoPlayerPkView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerTwoPlayerPkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerTwoPlayerPkView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnswerTwoPlayerPkView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.mgtv_answer_two_player_pk_view, this);
        msgLayout = rootView.findViewById(R.id.pairing_user_msg_layout);
        // The generic findViewById casts to the field type, so these ids must point at
        // AnswerTwoPlayerItemView elements in the layout or a ClassCastException follows.
        leftItem = rootView.findViewById(R.id.answer_player_left_pk);
        rightItem = rootView.findViewById(R.id.answer_player_right_pk);

        // Set in code after inflation, this replaces any background the layout gave the message
        // area.
        msgLayout.setBackgroundResource(R.drawable.pairing_user_msg_layout_bg);
    }

    /**
     * data must not be null. An empty list leaves both items unchanged, a one-entry list fills
     * only the left item, and entries after the second are ignored.
     */
    public void setData(List<AnswerMainPageEntity.UserInfo> data) {
        if (data.size() > 0) {
            leftItem.setData(data.get(0));
        }
        if(data.size() > 1) {
            rightItem.setData(data.get(1));
        }
    }
}

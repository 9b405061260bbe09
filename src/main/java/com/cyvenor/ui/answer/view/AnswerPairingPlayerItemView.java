/*
 * Shows one player slot of the matching screen. setData(null) returns it to an empty placeholder,
 * while a user fills in avatar, nickname and level and removes the placeholder background. The
 * share prompt is handled on its own: showShareText turns it on, and only a non-null setData turns
 * it off.
 */
package com.cyvenor.ui.answer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;
import com.cyvenor.widget.CircleImageView;

/**
 * 类名称：AnswerPairingPlayerItemView
 * 类描述：用户头像与用户名
 */

public class AnswerPairingPlayerItemView extends RelativeLayout{
    private ImageView bgImage;
    private CircleImageView avatarImage;
    private ImageView flagImage;
    private TextView nameText;
    private TextView levelText;
    private TextView shareText;

    public AnswerPairingPlayerItemView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerPairingPlayerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerPairingPlayerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerPairingPlayerItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.mgtv_answer_pairing_player_item_view, this);
        bgImage = (ImageView) parent.findViewById(R.id.answer_player_bg);
        avatarImage = (CircleImageView) parent.findViewById(R.id.answer_player_pic);
        flagImage = (ImageView) parent.findViewById(R.id.answer_player_biaoji);
        nameText = (TextView) parent.findViewById(R.id.answer_player_name);
        levelText = (TextView) parent.findViewById(R.id.answer_player_level);
        shareText = (TextView) parent.findViewById(R.id.answer_player_share);
        // Starts empty, with the user views hidden and the placeholder background set; shareText
        // keeps the visibility the layout gives it.
        bgImage.setVisibility(GONE);
        avatarImage.setVisibility(GONE);
        flagImage.setVisibility(GONE);
        nameText.setVisibility(GONE);
        levelText.setVisibility(GONE);
        setBackgroundResource(R.drawable.answer_head_portrait_poto);
    }

    /**
     * Null clears the slot the same way initViews does and leaves shareText as it was. Otherwise
     * the share prompt is hidden, the avatar loads with a default icon as placeholder, and the
     * level gets a prefix; for example, level 5 shows "LV 5".
     */
    public void setData(AnswerMainPageEntity.UserInfo userInfo) {
        if (userInfo == null) {
            bgImage.setVisibility(GONE);
            avatarImage.setVisibility(GONE);
            flagImage.setVisibility(GONE);
            nameText.setVisibility(GONE);
            levelText.setVisibility(GONE);
            setBackgroundResource(R.drawable.answer_head_portrait_poto);
        } else {
            if(nameText != null) {
                nameText.setText(userInfo.nickname);
                nameText.setVisibility(VISIBLE);
                // A background id of 0 removes the placeholder background once a name is shown.
                setBackgroundResource(0);
            }
            shareText.setVisibility(GONE);
            ImageLoader.load(avatarImage, userInfo.avatar, R.drawable.answer_head_portrait_icon);
            levelText.setText("LV " + userInfo.level);

            bgImage.setVisibility(VISIBLE);
            avatarImage.setVisibility(VISIBLE);
            flagImage.setVisibility(VISIBLE);
            levelText.setVisibility(VISIBLE);
        }
    }

    public void showShareText() {
        shareText.setVisibility(VISIBLE);
    }
}

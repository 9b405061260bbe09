/*
 * Lays out up to four player slots for matching and fills them from a user list. setPlayers
 * decides whether slots three and four are shown from needShare and AnswerDataManager's maximum
 * online player count. When needShare is set, it adds share prompts and this view's click listener
 * to every slot; it then clears all four slots and fills them in list order. A filled slot loses
 * its click listener, and a tap on any slot that still has it is reported through the
 * AnswerListener.
 */
package com.cyvenor.ui.answer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;

import java.util.List;

/**
 * 类名称：AnswerPairingPlayerView
 * 类描述：用户头像集合
 */

public class AnswerPairingPlayerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Slots in display order; list index 0 goes into playerOne, index 1 into playerTwo, and so on.
     */
    private AnswerPairingPlayerItemView playerOne;
    private AnswerPairingPlayerItemView playerTwo;
    private AnswerPairingPlayerItemView playerThree;
    private AnswerPairingPlayerItemView playerFour;

    /**
     * Receives onAnswer(0, null) for a tap on any slot that has the click listener; may be null.
     */
    AnswerEventCallbacks.AnswerListener answerCallback;

    public AnswerPairingPlayerView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerPairingPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerPairingPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerPairingPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View parent = View.inflate(context, R.layout.mgtv_answer_pairing_player_view, this);
        playerOne = (AnswerPairingPlayerItemView) parent.findViewById(R.id.answer_player_one);
        playerTwo = (AnswerPairingPlayerItemView) parent.findViewById(R.id.answer_player_two);
        playerThree = (AnswerPairingPlayerItemView) parent.findViewById(R.id.answer_player_three);
        playerFour = (AnswerPairingPlayerItemView) parent.findViewById(R.id.answer_player_four);
    }

    public void setPlayers(final List<AnswerMainPageEntity.UserInfo> playerList, final boolean needShare) {
        // Logs 0 for a null list, so building the message cannot throw.
        LogUtil.log(getClass().getName(), " players:" + (playerList == null ? 0 : playerList.size()) + " maxPlayer:" + AnswerDataManager.getInstance().getMaxOnlinePlayer() + " needShare:"+needShare);
        // All view changes are posted to the UI thread, and the list is read when the runnable
        // runs, not when setPlayers is called.
        post(new Runnable() {
            @Override
            public void run() {
                // Without sharing, a maximum below 4 hides slot four and a maximum below 3 hides
                // slot three, so a maximum of 2 leaves only slots one and two. A maximum above 3,
                // or above 2, shows those slots again whatever needShare is.
                if (!needShare && AnswerDataManager.getInstance().getMaxOnlinePlayer() < 4) {
                    if (playerFour.getVisibility() == VISIBLE) {
                        playerFour.setVisibility(GONE);
                    }
                }
                if (!needShare && AnswerDataManager.getInstance().getMaxOnlinePlayer() < 3) {
                    if (playerThree.getVisibility() == VISIBLE) {
                        playerThree.setVisibility(GONE);
                    }
                }

                LogUtil.log(getClass().getName(), " getMaxOnlinePlayer:" + AnswerDataManager.getInstance().getMaxOnlinePlayer());
                if (AnswerDataManager.getInstance().getMaxOnlinePlayer() > 3) {
                    playerFour.setVisibility(VISIBLE);
                }
                if (AnswerDataManager.getInstance().getMaxOnlinePlayer() > 2) {
                    playerThree.setVisibility(VISIBLE);
                }
                // Share mode makes every slot tappable and shows its share text before any data is
                // set.
                if (needShare) {
                    playerOne.setOnClickListener(AnswerPairingPlayerView.this);
                    playerOne.showShareText();

                    playerTwo.setOnClickListener(AnswerPairingPlayerView.this);
                    playerTwo.showShareText();

                    playerThree.setOnClickListener(AnswerPairingPlayerView.this);
                    playerThree.showShareText();

                    playerFour.setOnClickListener(AnswerPairingPlayerView.this);
                    playerFour.showShareText();
                }
                // Every slot is cleared first, so players from an earlier call do not stay on
                // screen when the new list is shorter. The share text stays, because setData(null)
                // leaves it alone.
                playerOne.setData(null);
                playerTwo.setData(null);
                playerThree.setData(null);
                playerFour.setData(null);

                // A null or empty list leaves all four slots as empty placeholders.
                if (playerList == null || playerList.isEmpty()) {
                    return;
                }


                // Each present player overrides the visibility decided above; for example, three
                // players show slot three even when the maximum is 2. The data set here also hides
                // that slot's share text.
                if (playerList.size() > 0) {
                    playerOne.setOnClickListener(null);
                    playerOne.setData(playerList.get(0));
                    playerOne.setVisibility(VISIBLE);
                }
                if (playerList.size() > 1) {
                    playerTwo.setOnClickListener(null);
                    playerTwo.setData(playerList.get(1));
                    playerTwo.setVisibility(VISIBLE);
                }
                if (playerList.size() > 2) {
                    playerThree.setOnClickListener(null);
                    playerThree.setData(playerList.get(2));
                    playerThree.setVisibility(VISIBLE);
                }
                if (playerList.size() > 3) {
                    playerFour.setOnClickListener(null);
                    playerFour.setData(playerList.get(3));
                    playerFour.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All four slots share this listener, and the tapped view is not checked, so every tap
        // gives the same callback.
        LogUtil.logForClass(AnswerPairingPlayerView.class, "1 onClick " + (answerCallback));
        if (answerCallback == null) {
            return;
        }
        answerCallback.onAnswer(0, null);
    }

    public void setOnAnswerCallback(AnswerEventCallbacks.AnswerListener callback) {
        answerCallback = callback;
    }
}

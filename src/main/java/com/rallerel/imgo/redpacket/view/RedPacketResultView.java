/*
 * Shows the result panel of a red-packet round in one of three states: a list of won awards, a
 * prompt for users who are not logged in, or a no-prize panel. Each showRedPacketView call
 * inflates the layout again, loads themed background images for the current orientation, fills
 * themed texts in which "${count}" is replaced by a highlighted count, and then switches panel
 * visibility. setData fills the award list the adapter reads, and bindManager supplies the manager
 * whose theme picks skin assets and whose landscape flag picks sizes. Clicks go to a
 * RedPacketClickListener as a theme, an action code and the count.
 */
package com.rallerel.imgo.redpacket.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter;
import com.rallerel.imgo.redpacket.callback.listener.RedPacketClickListener;
import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.redpacket.manager.RedPacketSkinManger;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.redpacket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包结果页
 */
public class RedPacketResultView extends RelativeLayout implements View.OnClickListener {

    private ImageView closeButton;
    /**
     * The three panels below are the states this view switches between; each show path makes one
     * of them visible and sets the other two to GONE.
     */
    private View gameOverBg;
    private View noLoginBg;  //未登录
    private View noPrizeBg;  //没有抽到紅包
    private MgFrescoImageView gameOverBgImage;
    private MgFrescoImageView noLoginBgImage;  //未登录
    private MgFrescoImageView noPrizeBgImage;  //没有抽到紅包
    private TextView titleText;
    private TextView contentText;
    private RecyclerView recyclerView;
    private MgFrescoImageView actionButton;

    private TextView noLoginContentText;
    private TextView noLoginBottomContentText;

    /**
     * Replaced on every initView call, so every view field here points into the most recently
     * inflated tree.
     */
    private View rootView;
    final String logTag = getClass().getName();
    private Context context;
    private RedPacketListAdapter adapter;
    /**
     * Handed to each new adapter in initView, and setData changes it in place rather than
     * reassigning it, so awards set before a later re-inflation are still listed.
     */
    public List<RedPacketResultEntity.RedWard> redWards = new ArrayList<>();
    /**
     * May stay null when bindManager is never called; each use checks it, falling back to an empty
     * theme key for skin lookups, theme 0 for click callbacks and portrait layout.
     */
    @Nullable
    RedPacketManager manager;
    /**
     * Kept together with isLogin so setPortrait can replay the last showRedPacketView call with
     * the same values.
     */
    public int redPacketCount;

    private RedPacketClickListener clickListener;

    boolean isLogin;

    public RedPacketResultView(Context context) {
        super(context);
        init(context);
    }

    public RedPacketResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPacketResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Images are not loaded here because no manager is bound yet and its theme is unknown;
     * bindManager loads them afterwards.
     */
    private void init(Context context) {
        this.context = context;
        initView(true,false);
    }

    @WithTryCatchRuntime
    private void initView(boolean isPortrait, boolean updateIcon) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.mgtv_red_packet_result_view, null);
        closeButton = rootView.findViewById(R.id.red_packet_result_dialog_gameover_close);
        gameOverBg = rootView.findViewById(R.id.red_packet_result_dialog_gameover_bg);
        noLoginBg = rootView.findViewById(R.id.red_packet_result_dialog_no_login_gameover_bg);
        noPrizeBg = rootView.findViewById(R.id.red_packet_result_dialog_no_prize_gameover_bg);

        gameOverBgImage = rootView.findViewById(R.id.red_packet_result_dialog_gameover_bg_iv);
        noLoginBgImage = rootView.findViewById(R.id.red_packet_result_dialog_no_login_gameover_bg_iv);
        noPrizeBgImage = rootView.findViewById(R.id.red_packet_result_dialog_no_prize_gameover_bg_iv);

        titleText = rootView.findViewById(R.id.red_packet_result_dialog_gameover_title);
        contentText = rootView.findViewById(R.id.red_packet_result_dialog_gameover_content_center);
        recyclerView = rootView.findViewById(R.id.mgtv_red_packet_item_recycelerview);
        actionButton = rootView.findViewById(R.id.red_packet_result_dialog_gameover_button);

        noLoginContentText = rootView.findViewById(R.id.red_packet_result_dialog_no_login_gameover_content_center);
        noLoginBottomContentText = rootView.findViewById(R.id.red_packet_result_dialog_no_login_gameover_bottom_content_center);

        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        noPrizeBg.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RedPacketListAdapter(context, redWards);
        recyclerView.setAdapter(adapter);
        this.removeAllViews();
        this.addView(rootView);
        if (updateIcon)
            updateIcon(isPortrait);

    }

    /**
     * Loads the background images right away with the new manager's theme, since the initial
     * inflation skipped them.
     */
    public void bindManager(RedPacketManager manager,boolean isPortrait) {
        this.manager = manager;
        updateIcon(isPortrait);
    }

    @WithTryCatchRuntime
    private void showEmptyRedPacketView() {
        showHasRedPacketView(false);
        // 15秒后自动隐藏
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (manager != null) {
                    manager.hideRedPacketView(true);
                }
            }
        }, 15000L);
    }

    @WithTryCatchRuntime
    private void showNoLoginRedPacketView(int redPacketCount) {
        MLog.d("260", logTag, "showNoLoginRedPacketView  redPacketCount:" + redPacketCount);

        // Stays empty without a manager, and TextUtils.isEmpty also treats a null result as empty,
        // so the text view is blanked instead of keeping old text.
        String contentText = "";
        if (manager != null) {
            contentText = RedPacketSkinManger.getInstance().getText(getContext(), manager.theme + "", "notlogged_result_content_fst");
        }
        if (TextUtils.isEmpty(contentText)) {
            noLoginContentText.setText("");
        } else {
            if (contentText.contains("${count}")) {
                String count = String.valueOf(redPacketCount);
                contentText = contentText.replace("${count}", count);
                int index = contentText.indexOf(count);
                SpannableString spannableString = new SpannableString(contentText);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd66e")), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                noLoginContentText.setText(spannableString);
            } else {
                noLoginContentText.setText(contentText);
            }
        }

        // Same placeholder handling as above, for the second line of the panel.
        String bottomText = "";
        if (manager != null) {
            bottomText = RedPacketSkinManger.getInstance().getText(getContext(), manager.theme + "", "notlogged_result_content_snd");
        }
        if (TextUtils.isEmpty(bottomText)) {
            noLoginBottomContentText.setText("");
        } else {
            if (bottomText.contains("${count}")) {
                String count = String.valueOf(redPacketCount);
                bottomText = bottomText.replace("${count}", count);
                int index = bottomText.indexOf(count);
                SpannableString spannableString = new SpannableString(bottomText);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd66e")), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                noLoginBottomContentText.setText(spannableString);
            } else {
                noLoginBottomContentText.setText(bottomText);
            }
        }
        noLoginBg.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        gameOverBg.setVisibility(View.GONE);
        noPrizeBg.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    public void setData(List<RedPacketResultEntity.RedWard> red_paper_list) {
        redWards.clear();
        if (red_paper_list != null && !red_paper_list.isEmpty()) {
            redWards.addAll(red_paper_list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    public void showRedPacketView(int redPacketCount, boolean isLogin) {
        boolean isLand = manager != null && manager.isLandscape();
        MLog.d("260", logTag, "showRedPacketView  redPacketCount:" + redPacketCount + " isLogin:" + isLogin + " isLand:" + isLand);

        // A fresh inflation also resets any height the previous call set on the award list.
        initView(!isLand,true);

        // Stored before the early returns so setPortrait replays the same case even for the empty
        // and logged-out paths.
        this.isLogin = isLogin;
        this.redPacketCount = redPacketCount;
        if (redPacketCount == 0) {
            showEmptyRedPacketView();
            return;
        }
        // The action button image is chosen per login state before the panel is filled, because
        // both the prompt and the award panel show that button.
        if (!isLogin) {
            //未登录
            RedPacketSkinManger.getInstance().loadImage(actionButton, getContext(), manager == null ? "" : manager.theme + "", "notlogged_btn.png");
            showNoLoginRedPacketView(redPacketCount);
            return;
        } else {
            RedPacketSkinManger.getInstance().loadImage(actionButton, getContext(), manager == null ? "" : manager.theme + "", "prize_btn");
        }


        // The title and the second line follow the same template rules as the not-logged-in texts,
        // but read the logged-in text keys.
        String titleTextString = "";

        titleTextString = RedPacketSkinManger.getInstance().getText(getContext(), manager == null ? "" : manager.theme + "", "logged_result_content_fst");
        if (TextUtils.isEmpty(titleTextString)) {
            titleText.setText("");
        } else {
            if (titleTextString.contains("${count}")) {
                String count = String.valueOf(redPacketCount);
                titleTextString = titleTextString.replace("${count}", count);
                int index = titleTextString.indexOf(count);
                SpannableString spannableString = new SpannableString(titleTextString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd66e")), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setText(spannableString);
            } else {
                titleText.setText(titleTextString);
            }
        }

        String contentTextString = RedPacketSkinManger.getInstance().getText(getContext(), manager == null ? "" : manager.theme + "", "logged_result_content_snd");
        if (TextUtils.isEmpty(contentTextString)) {
            contentText.setText("");
        } else {
            if (contentTextString.contains("${count}")) {
                String count = String.valueOf(redPacketCount);
                contentTextString = contentTextString.replace("${count}", count);
                int index = contentTextString.indexOf(count);
                SpannableString spannableString = new SpannableString(contentTextString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd66e")), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), index, index + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
            } else {
                contentText.setText(contentTextString);
            }
        }

        // With exactly one award the list height is set to dp_60 in landscape or dp_70 in
        // portrait; with any other count the height from the layout is kept.
        if (redWards.size() == 1) {
            if (isLand) {
                recyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_60);
            } else {
                recyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_70);
            }
        }
        showHasRedPacketView(true);
    }

    @WithTryCatchRuntime
    private void showHasRedPacketView(boolean hasRedPackets) {
        noLoginBg.setVisibility(View.GONE);
        if (hasRedPackets) {
            noPrizeBg.setVisibility(View.GONE);
            gameOverBg.setVisibility(View.VISIBLE);
            noLoginBg.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            noPrizeBg.setVisibility(View.VISIBLE);
            gameOverBg.setVisibility(View.GONE);
            noLoginBg.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    public void setPortrait(final boolean setPortrait) {
        MLog.d("260", logTag, "setPortrait  setPortrait:" + setPortrait);
        post(new Runnable() {
            @Override
            public void run() {
                MLog.d("260", logTag, "setPortrait  run :" + setPortrait);
                showRedPacketView(redPacketCount, isLogin);
            }
        });
    }

    @WithTryCatchRuntime
    private void updateIcon(boolean setPortrait) {
        if (setPortrait) {
            float width = 320.0F;
            float height = 434.0F;
            int widthPx = ScreenUtil.dpToPx(getContext(), width);
            int heightPx = ScreenUtil.dpToPx(getContext(), height);
            RedPacketSkinManger.getInstance().loadImage(gameOverBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "logged_vertical");
            RedPacketSkinManger.getInstance().loadImage(noLoginBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "notlogged_vertical");
            RedPacketSkinManger.getInstance().loadImage(noPrizeBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "no_prize_vertical");
        } else {
            float width = 295.0F;
            float height = 280.0F;
            int widthPx = ScreenUtil.dpToPx(getContext(), width);
            int heightPx = ScreenUtil.dpToPx(getContext(), height);
            RedPacketSkinManger.getInstance().loadImage(gameOverBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "logged_horizontal");
            RedPacketSkinManger.getInstance().loadImage(noLoginBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "notlogged_horizontal");
            RedPacketSkinManger.getInstance().loadImage(noPrizeBgImage, widthPx, heightPx, null, getContext(), manager == null ? "" : manager.theme + "", "no_prize_horizontal");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        MLog.d("260", logTag, "onClick " + getClass().getName());
        if (v.getId() == R.id.red_packet_result_dialog_gameover_close) {
            if (clickListener != null) {
                clickListener.click(manager == null ? 0 : manager.theme, 2, redPacketCount);
            }
        } else if (v.getId() == R.id.red_packet_result_dialog_gameover_button) {
            if (clickListener != null) {
                clickListener.click(manager == null ? 0 : manager.theme, 1, redPacketCount);
            }
        } else if (v.getId() == R.id.red_packet_result_dialog_no_prize_gameover_bg) {
            if (clickListener != null) {
                clickListener.click(manager == null ? 0 : manager.theme, 2, redPacketCount);
            }
        }
    }

    /**
     * Kept in a field that onClick reads, so it stays in effect across re-inflations; passing null
     * stops the callbacks.
     */
    public void setOnRedPacketClick(RedPacketClickListener listener) {
        clickListener = listener;
    }
}

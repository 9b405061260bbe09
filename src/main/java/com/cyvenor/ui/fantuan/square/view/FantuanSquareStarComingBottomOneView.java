/*
 * Binds one entry of the star list to a single card and changes the card's layout according to the
 * entry's live state. Each constructor calls init, which inflates the layout into this view and
 * looks up the child views. setData then stores the entry and position and hides anything a
 * previous entry turned on. Next it picks a branch for liveState 0, 1 or 2, styles the booking
 * button from bookState and loads the round avatar only if it is visible. A click on the centre
 * text sends a click report and opens the entry's jump target; a click on the booking button goes
 * to the listener with child position 0.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.nightmode.DayNightAware;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;
import com.cyvenor.ui.fantuan.square.shadow.ShadowAware;
import com.cyvenor.ui.fantuan.utils.BreathView;
import com.cyvenor.widget.shadow.ShadowLayout;

public class FantuanSquareStarComingBottomOneView extends LinearLayout implements DayNightAware, ShadowAware {

    /**
     * Plain round avatar, shown for states 0 and 2 and hidden for state 1, where the breathing
     * avatar takes its place; setData loads an image into it only while it is visible.
     */
    ImageView avatar;
    /**
     * Read at click time, not at bind time, so it may be set before or after setData; while it is
     * null, booking clicks do nothing.
     */
    ItemClickListener listener;
    private TextView nameView;
    private TextView timeView;
    private TextView centerTxt;
    private TextView checkText;
    private TextView yuyueView;
    private TextView yuyueBtn;
    private View buttonView;
    private View nameFlagView;
    private TextView liveInfoView;
    private BreathView breathAvatar;
    private View bottomView;
    /**
     * Assigned before setData's null check, so after a null bind it holds null even though the
     * views still show the earlier entry.
     */
    public FantuanSquareStarListEntity.DataBean data;
    private View itemView;
    public int position;
    private ShadowLayout shadowHelper;
    /**
     * Only stored and returned through the ShadowAware methods; nothing in this class changes its
     * drawing from it.
     */
    boolean shadow = false;

    public FantuanSquareStarComingBottomOneView(Context context) {
        super(context);
        init(context);
    }

    public FantuanSquareStarComingBottomOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FantuanSquareStarComingBottomOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this view as the root attaches the layout to it, so itemView is this view
     * itself and all lookups search its new children.
     */
    @WithTryCatchRuntime
    public void init(Context context) {
        itemView = View.inflate(context, R.layout.item_fantuan_star_comming_one_item, this);
        avatar = itemView.findViewById(R.id.ivAvatar);
        nameView = itemView.findViewById(R.id.name);
        timeView = itemView.findViewById(R.id.time);
        centerTxt = itemView.findViewById(R.id.center_txt);
        checkText = itemView.findViewById(R.id.ivCheckText);
        yuyueView = itemView.findViewById(R.id.yuyue_view);
        yuyueBtn = itemView.findViewById(R.id.yuyue_btn);
        buttonView = itemView.findViewById(R.id.button_view);
        nameFlagView = itemView.findViewById(R.id.name_flag);
        liveInfoView = itemView.findViewById(R.id.ivLiveInfo);
        breathAvatar = itemView.findViewById(R.id.ivBreathAvatar);
        bottomView = itemView.findViewById(R.id.bottom_id);
        // Both live-only elements start hidden, so a card that has never been bound shows neither.
        breathAvatar.setVisibility(GONE);
        liveInfoView.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    public void setData(FantuanSquareStarListEntity.DataBean data, int position) {
        this.position = position;
        this.data = data;
        if (!TextUtils.equals(GlobalConfig3.getInstance().channelId, "7248")) {
            bottomView.setVisibility(GONE);
        } else {
            bottomView.setVisibility(GONE);
        }


        // A null entry returns before the reset below, so every view keeps the content and
        // listeners from the last bind.
        if (data == null) {
            return;
        }

        //重置数据
        if (nameFlagView.getVisibility() == View.VISIBLE) {
            // Cards are reused for different entries, so anything one state turns on is hidden
            // first. Without this, a card that showed a live entry would keep its live info when
            // it is rebound to an entry that has not started.
            nameFlagView.setVisibility(View.GONE);
        }
        if (liveInfoView.getVisibility() == View.VISIBLE) {
            liveInfoView.setVisibility(View.GONE);
        }
        if (breathAvatar.getVisibility() == View.VISIBLE) {
            breathAvatar.setVisibility(View.GONE);
        }

        if (timeView.getVisibility() == View.VISIBLE) {
            timeView.setVisibility(View.GONE);
        }

        buttonView.setVisibility(View.GONE);

        // An empty desc leaves the old text in place, and that text may belong to an earlier
        // entry.
        if (!TextUtils.isEmpty(data.desc)) {
            centerTxt.setText(data.desc);
        }

        // The handler is replaced on every bind so that it captures the current entry.
        centerTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    return;
                }

                // With fpid X and params "a=1", the report string is "X&fpid=X&a=1"; empty params
                // add nothing.
                String url = "" + GlobalConfig3.getInstance().fpid

                        + "&fpid=" + GlobalConfig3.getInstance().fpid;


                if (!TextUtils.isEmpty(data.params)) {
                    url = url + "&" + data.params;
                }

                EventClickData dt = new EventClickData("fantuan", "120", url);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(dt);

                // The click is reported before this check, so a click is reported even when there
                // is no jump target.
                if (!TextUtils.isEmpty(data.jump)) {
                    ImgoOpenActivity.open(AppContext.getContext(), data.jump);
                }
            }
        });

        // For a liveState other than 0, 1 or 2, no branch runs: the time, live info and button
        // stay hidden, and the avatar keeps whatever visibility it had before.
        if (data.liveState == 0) {
//            0:未开播
            avatar.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);
            checkText.setVisibility(View.GONE);
            timeView.setVisibility(VISIBLE);
            // startTime is in seconds; the long literal 1000L keeps the product in long, so a
            // value such as 1,700,000,000 does not overflow as an int product would.
            timeView.setText(AppContext.getContext().getResources().getString(R.string.item_timeline_start_txt) + "  " + DateUtil.formatTime(data.startTime * 1000L, DateUtil.DEFAULT_FORMAT));
        } else if (data.liveState == 1) {
//            1： 已开播
            nameFlagView.setVisibility(View.VISIBLE);
            checkText.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            // Live entries show their icon through the breathing avatar, so the plain avatar load
            // at the end is skipped.
            breathAvatar.setVisibility(View.VISIBLE);
            breathAvatar.setImage(data.icon);
            liveInfoView.setVisibility(VISIBLE);

            String number = String.format(getResources().getString(R.string.fantuan_starcoming_liveinfo_join_num), data.interactNum);
            liveInfoView.setText(number);

        } else if (data.liveState == 2) {
//            2： 已直播结束
            avatar.setVisibility(View.VISIBLE);
            liveInfoView.setVisibility(VISIBLE);
            String reprtNum = String.format(getResources().getString(R.string.fantuan_starcoming_liveinfo_reply_num), data.openCardNum);
            String joinNum = String.format(getResources().getString(R.string.fantuan_starcoming_liveinfo_join_num), data.interactNum);
            String showText = "";
            // openCardNum is compared as a string. "0" shows only the join count; any other value,
            // null included, shows "join, reply".
            if (!TextUtils.equals(data.openCardNum, "0")) {
                showText = reprtNum;
                if (!TextUtils.isEmpty(joinNum)) {
                    showText = joinNum + ", " + reprtNum;
                }
            } else {
                showText = joinNum;
            }

            liveInfoView.setText(showText);
            timeView.setVisibility(VISIBLE);
            // Unlike state 0, the time is shown here without the start label.
            timeView.setText(DateUtil.formatTime(data.startTime * 1000L, DateUtil.DEFAULT_FORMAT));
        }


        // Only bookState 1 gets the booked look; every other value, 0 or unknown, shows the
        // bookable look.
        if (data.bookState == 1) {
            yuyueBtn.setBackgroundResource(R.drawable.bg_fantuan_button);
            yuyueBtn.setText(R.string.item_timeline_ordered);
            yuyueBtn.setTextColor(AppContext.getContext().getResources().getColor(R.color.base_middle_gray));
        } else {
            yuyueBtn.setBackgroundResource(R.drawable.bg_fantuan_feed_item_follow_card_add_follow);
            yuyueBtn.setText(R.string.item_timeline_order);
            yuyueBtn.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_v60_mgtv));
        }

        // Child position 0 marks a click from this single card.
        yuyueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data, position, 0);
                }
            }
        });
        nameView.setText(data.title);
        // The count and the label are joined with no space, for example 12 plus the label.
        yuyueView.setText(data.bookNum + AppContext.getContext().getResources().getString(R.string.item_timeline_order));

        // True for states 0 and 2, and also for an unknown state if the avatar was left visible by
        // an earlier bind.
        if (avatar.getVisibility() == View.VISIBLE) {
            ImageLoader.loadImage(avatar, data.icon,
                    ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                            .setCircleCrop(true)
                            .setAnimate(true)
                            .setPlaceholder(R.drawable.icon_default_avatar_90).build(),
                    new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            avatar.setImageResource(0);
                        }

                        @Override
                        public void onError() {
                            // A failed load is reported together with the icon address.
                            BigDataErrorReporter.getInstance().report("load avatar ImageView ", data.icon);
                        }
                    });
        }


    }

    @Override
    public boolean isShadow() {
        return shadow;
    }

    @Override
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }


    /**
     * Sets the shadow flag on v once, and only if v is ShadowAware and not already flagged. A null
     * or non-ShadowAware view is ignored, and this card's own flag changes only when v is this
     * view.
     */
    public void setShadowState(View v) {
        if (v == null) {
            return;
        }
        ShadowAware shadowAware = v instanceof ShadowAware ? (ShadowAware) v : null;
        if (shadowAware != null && shadowAware.isShadow()) {
            return;
        }
        if (shadowAware != null) {
            shadowAware.setShadow(true);
        }

    }

    public void clearShadow() {
        if (shadowHelper != null) {
        }
    }


    /**
     * Replaces any earlier listener; passing null stops booking clicks from being forwarded.
     */
    public void setLinstener(ItemClickListener linstener) {
        this.listener = linstener;
    }

    @Override
    public void applyDayNight() {
        // Guards against a call made before init has set itemView.
        if (itemView == null) {
            return;
        }
        itemView.setBackgroundResource(R.color.skin_color_card_shadow_gb);
    }

    /**
     * childPostion is 0 from the single card; from the two-item row view it is whatever value was
     * passed to that view's setData.
     */
    public interface ItemClickListener {
        void onItemClick(FantuanSquareStarListEntity.DataBean eachBean, int postion, int childPostion);
    }


}
